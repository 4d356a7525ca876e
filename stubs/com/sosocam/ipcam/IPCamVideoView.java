// Stand-in for the SosoCam IP camera SDK's video view listener (no IP camera is attached here).
package com.sosocam.ipcam;

public class IPCamVideoView {
    public interface IPCamVideoView_Listener {
        enum TOUCH_EVENT {}

        void on_touch_event(TOUCH_EVENT event);
    }
}
