// Stand-in for the SosoCam IP camera SDK's frame type (no IP camera is attached here).
package com.sosocam.rcipcam;

public class IR_FRAME {
}
