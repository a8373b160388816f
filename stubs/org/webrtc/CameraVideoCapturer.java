/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A camera capturer is a capturer that can switch to the next
 * camera its enumerator lists and reports the outcome to a switch handler.
 */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraSwitchHandler {
        /** isFrontCamera tells whether the camera switched to is front facing. */
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Told when the camera of a capturer opens and closes. */
    interface CameraEventsHandler {
        void onCameraOpening(String cameraName);

        void onCameraClosed();
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
