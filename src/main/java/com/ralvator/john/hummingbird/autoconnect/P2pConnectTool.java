package com.ralvator.john.hummingbird.autoconnect;

/**
 * Holder for a Wi-Fi Direct connection to the device; MainActivityScience keeps a field of this
 * type and calls nothing on it.
 */
public class P2pConnectTool {
}
