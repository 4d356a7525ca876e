// Stand-in for the SosoCam IP camera SDK (com.sosocam.ipcam): no IP camera is attached here, so
// nothing ever calls these listeners; they only give impl/IpcamImpl its types.
package com.sosocam.ipcam;

import com.sosocam.rcipcam.IR_FRAME;
import com.sosocam.rcipcam.VIDEO_FRAME;

public class IPCam {
    public enum ERROR {}

    public interface IPCam_Listener {
        void on_video_status_changed(IPCam cam);

        void on_audio_status_changed(IPCam cam);

        void on_camera_wifi_changed(IPCam cam);

        void on_camera_recording_changed(IPCam cam);

        void on_camera_alarm_changed(IPCam cam);

        void on_camera_arm_changed(IPCam cam);

        void on_camera_power_down_changed(IPCam cam);

        void on_camera_motor_changed(IPCam cam);

        void on_local_record_status_changed(IPCam cam);

        void on_camera_tf_changed(IPCam cam);

        void on_camera_bell_changed(IPCam cam);

        void on_speak_status_changed(IPCam cam);

        void on_camera_dijia_status_changed(IPCam cam);

        void on_camera_dijia_power_changed(IPCam cam);

        void on_camera_dijia_speed_changed(IPCam cam);

        void on_camera_dijia_mute_changed(IPCam cam);

        void on_camera_meijing_led_changed(IPCam cam);

        void on_camera_meijing_play_changed(IPCam cam);

        void on_camera_juyang_led_changed(IPCam cam);

        void on_camera_working_scenes_changed(IPCam cam);

        void on_camera_temperature_changed(IPCam cam);

        void on_camera_rf_changed_changed(IPCam cam);

        void on_comm_data(IPCam cam, byte[] data);

        void on_alias_changed(IPCam cam);

        void on_cover_changed(IPCam cam);

        void on_ir_video_status_changed(IPCam cam);

        void on_statistic(IPCam cam);

        void on_camera_ir_frame(IPCam cam, IR_FRAME frame);

        void on_camera_video_yuv420p(IPCam cam, byte[] data, int width, int height);

        void on_camera_video_bgra(IPCam cam, int[] data, int width, int height);

        void on_tf_record_event(IPCam cam, boolean first, int value, boolean second);

        void on_tf_record2_progress(IPCam cam, int progress);

        void on_write_comm_result(IPCam cam, IPCam.ERROR error, int value);

        void on_register_comm_data_event_result(IPCam cam, IPCam.ERROR error);

        void on_camera_sessions_changed(IPCam cam);

        void on_monitored_status_changed(IPCam cam, String text, int value);

        void on_camera_can_upgrade(IPCam cam);

        void on_camera_tf_capacity(IPCam cam);

        void on_tf_record_status_changed(IPCam cam);

        void on_status_changed(IPCam cam);

        void on_camera_ewig_status_changed(IPCam cam);

        void on_camera_video_data(IPCam cam, VIDEO_FRAME frame);
    }
}
