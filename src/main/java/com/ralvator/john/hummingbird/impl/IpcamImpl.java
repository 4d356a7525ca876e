/*
 * Receives camera events from the IPCam SDK as both a camera listener and a video-view listener,
 * and passes a few of them on to two optional callbacks set by the app. Status changes go to both
 * callbacks, while touch events, video frames and the dijia power change go only to IpcamCallback.
 * All other events are accepted and dropped. Each forward is a direct call made only when the
 * target callback is non-null, so either callback may be left unset or cleared with null.
 */
package com.ralvator.john.hummingbird.impl;

import android.util.Log;

import com.sosocam.ipcam.IPCam;
import com.sosocam.ipcam.IPCamVideoView;
import com.sosocam.rcipcam.IR_FRAME;
import com.sosocam.rcipcam.VIDEO_FRAME;

public class IpcamImpl implements IPCam.IPCam_Listener, IPCamVideoView.IPCamVideoView_Listener {

    private String remainingPower;
    /**
     * Receives only connection-status changes, so a caller can watch the connection without
     * handling video or touch events.
     */
    public IpcamConnectedCallback ipcamConnectedCallback;
    /**
     * Receives the full forwarded set; each field holds one listener, so calling a setter again
     * replaces the previous one.
     */
    public IpcamCallback ipcamCallback;

    public void setIpcamConnectedCallback(IpcamConnectedCallback ipcamConnectedCallback) {
        this.ipcamConnectedCallback = ipcamConnectedCallback;
    }

    public void setIpcamCallback(IpcamCallback ipcamCallback) {
        this.ipcamCallback = ipcamCallback;
    }

    @Override
    public void on_video_status_changed(IPCam cam) {

    }

    @Override
    public void on_audio_status_changed(IPCam cam) {

    }

    @Override
    public void on_camera_wifi_changed(IPCam cam) {

    }

    @Override
    public void on_camera_recording_changed(IPCam cam) {

    }

    @Override
    public void on_camera_alarm_changed(IPCam cam) {

    }

    @Override
    public void on_camera_arm_changed(IPCam cam) {

    }

    @Override
    public void on_camera_power_down_changed(IPCam cam) {

    }

    @Override
    public void on_camera_motor_changed(IPCam cam) {

    }

    @Override
    public void on_local_record_status_changed(IPCam cam) {

    }

    @Override
    public void on_camera_tf_changed(IPCam cam) {

    }

    @Override
    public void on_camera_bell_changed(IPCam cam) {

    }

    @Override
    public void on_speak_status_changed(IPCam cam) {

    }

    @Override
    public void on_camera_dijia_status_changed(IPCam cam) {

    }

    @Override
    public void on_camera_dijia_power_changed(IPCam cam) {
        // The null check lets events arrive before any callback is set without failing.
        if (ipcamCallback != null) {
            ipcamCallback.on_camera_dijia_power_changed(cam);
        }
    }

    @Override
    public void on_camera_dijia_speed_changed(IPCam cam) {

    }

    @Override
    public void on_camera_dijia_mute_changed(IPCam cam) {

    }

    @Override
    public void on_camera_meijing_led_changed(IPCam cam) {

    }

    @Override
    public void on_camera_meijing_play_changed(IPCam cam) {

    }

    @Override
    public void on_camera_juyang_led_changed(IPCam cam) {

    }

    @Override
    public void on_camera_working_scenes_changed(IPCam cam) {

    }

    @Override
    public void on_camera_temperature_changed(IPCam cam) {

    }

    @Override
    public void on_camera_rf_changed_changed(IPCam cam) {

    }

    @Override
    public void on_comm_data(IPCam cam, byte[] data) {

    }

    @Override
    public void on_alias_changed(IPCam cam) {

    }

    @Override
    public void on_cover_changed(IPCam cam) {

    }

    @Override
    public void on_ir_video_status_changed(IPCam cam) {

    }

    @Override
    public void on_statistic(IPCam cam) {

    }

    @Override
    public void on_camera_ir_frame(IPCam cam, IR_FRAME frame) {

    }

    @Override
    public void on_camera_video_yuv420p(IPCam cam, byte[] data, int width, int height) {
        Log.e("TAG", data.toString());
    }

    @Override
    public void on_camera_video_bgra(IPCam cam, int[] data, int width, int height) {

    }

    @Override
    public void on_tf_record_event(IPCam cam, boolean first, int value, boolean second) {

    }

    @Override
    public void on_tf_record2_progress(IPCam cam, int progress) {

    }

    @Override
    public void on_write_comm_result(IPCam cam, IPCam.ERROR error, int value) {

    }

    @Override
    public void on_register_comm_data_event_result(IPCam cam, IPCam.ERROR error) {

    }

    @Override
    public void on_camera_sessions_changed(IPCam cam) {

    }

    @Override
    public void on_monitored_status_changed(IPCam cam, String text, int value) {

    }

    @Override
    public void on_camera_can_upgrade(IPCam cam) {

    }

    @Override
    public void on_camera_tf_capacity(IPCam cam) {

    }

    @Override
    public void on_tf_record_status_changed(IPCam cam) {

    }

    @Override
    public void on_status_changed(IPCam cam) {
        // IpcamCallback is notified before IpcamConnectedCallback for the same event, and both
        // receive the same cam object.
        if (ipcamCallback != null) {
            ipcamCallback.on_status_changed(cam);
        }
        if (ipcamConnectedCallback != null) {
            ipcamConnectedCallback.on_status_changed(cam);
        }
    }

    @Override
    public void on_camera_ewig_status_changed(IPCam cam) {

    }

    @Override
    public void on_camera_video_data(IPCam cam, VIDEO_FRAME frame) {
        // The frame object is handed on as received, inside this listener call.
        if (ipcamCallback != null) {
            ipcamCallback.on_camera_video_data(cam, frame);
        }
    }


    /**
     * Touch events come from the video-view listener interface rather than the camera one, and
     * reach only IpcamCallback.
     */
    @Override
    public void on_touch_event(IPCamVideoView.IPCamVideoView_Listener.TOUCH_EVENT event) {
        if (ipcamCallback != null) {
            ipcamCallback.on_touch_event(event);
        }
    }

    /**
     * Narrow callback for code that only needs the connection status.
     */
    public interface IpcamConnectedCallback {
        void on_status_changed(IPCam cam);
    }

    /**
     * Mirrors the four events this class forwards; each method name matches the listener method
     * that calls it.
     */
    public interface IpcamCallback {
        void on_status_changed(IPCam cam);

        void on_touch_event(IPCamVideoView.IPCamVideoView_Listener.TOUCH_EVENT event);

        void on_camera_video_data(IPCam cam, VIDEO_FRAME frame);

        void on_camera_dijia_power_changed(IPCam cam);
    }

}
