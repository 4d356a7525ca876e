/*
 * Empty marker type for audio encoders; it declares no methods.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder;

public interface IAudioEncoder {
}
