/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. It lists a single front-facing camera, named the way the
 * camera1 API names cameras, and makes frameless capturers for it.
 */
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {

    static final String FRONT_CAMERA = "Camera 0, Facing front, Orientation 270";

    public Camera1Enumerator(boolean captureToTexture) {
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
