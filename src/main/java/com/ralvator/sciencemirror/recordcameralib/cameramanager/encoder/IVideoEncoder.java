package com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder;

/**
 * Contract for a video encoder that is notified of pending frames.
 */
public interface IVideoEncoder {

    /**
     * Called when a frame is available.
     */
    boolean frameAvailableSoon();
}
