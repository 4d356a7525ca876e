package com.renrotor.sdk;

import com.renrotor.sdk.dto.AdInfo;

/**
 * The ad configuration in use; empty (no units) until one is delivered.
 */
public class AdInfoHolder {
    public static AdInfo adInfo = new AdInfo();
}
