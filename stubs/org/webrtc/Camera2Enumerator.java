/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. It lists a single front-facing camera, named by a camera2
 * id, and makes frameless capturers for it.
 */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator implements CameraEnumerator {

    static final String FRONT_CAMERA = "1";

    public Camera2Enumerator(Context context) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{FRONT_CAMERA};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT_CAMERA.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName,
                                              CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        if (!FRONT_CAMERA.equals(deviceName)) return null;
        return new CameraCapturer(deviceName, eventsHandler, this);
    }
}
