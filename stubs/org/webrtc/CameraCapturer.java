/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The capturer opens no camera and makes no frames: it keeps
 * the device name, tells its video source and events handler when capture starts and stops, and
 * switches among the devices its enumerator lists (with a single device it reports an error).
 */
package org.webrtc;

import android.content.Context;

/**
 * Imitates WebRTC's camera capturer without opening any camera: startCapture ignores the requested
 * size and frame rate, reports a successful start at once and never delivers a frame, whereas the
 * library opens the device on its camera thread and passes captured frames to the observer.
 */
final class CameraCapturer implements CameraVideoCapturer {

    private final CameraEventsHandler eventsHandler;
    private final CameraEnumerator enumerator;

    private String deviceName;
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;
    private boolean capturing;
    private boolean disposed;

    CameraCapturer(String deviceName, CameraEventsHandler eventsHandler, CameraEnumerator enumerator) {
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
        this.enumerator = enumerator;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                                        CapturerObserver capturerObserver) {
        checkNotDisposed();
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    /** Throws IllegalStateException before initialize or after dispose. */
    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        checkNotDisposed();
        if (capturerObserver == null) {
            throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        }
        if (capturing) return;
        capturing = true;
        if (eventsHandler != null) eventsHandler.onCameraOpening(deviceName);
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        if (!capturing) return;
        capturing = false;
        capturerObserver.onCapturerStopped();
        if (eventsHandler != null) eventsHandler.onCameraClosed();
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        String next;
        synchronized (this) {
            if (disposed) {
                report(switchEventsHandler, null, "Camera capturer has been disposed.");
                return;
            }
            if (names.length < 2) {
                report(switchEventsHandler, null, "No camera to switch to.");
                return;
            }
            int index = 0;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(deviceName)) index = i;
            }
            next = names[(index + 1) % names.length];
            deviceName = next;
        }
        // The switch result is reported at once on the caller's thread, while the library runs the
        // switch on its camera thread.
        report(switchEventsHandler, next, null);
    }

    private void report(CameraSwitchHandler handler, String newDevice, String error) {
        if (handler == null) return;
        if (error != null) {
            handler.onCameraSwitchError(error);
        } else {
            handler.onCameraSwitchDone(enumerator.isFrontFacing(newDevice));
        }
    }

    @Override
    public void dispose() {
        synchronized (this) {
            if (disposed) return;
            if (capturing) {
                capturing = false;
                capturerObserver.onCapturerStopped();
                if (eventsHandler != null) eventsHandler.onCameraClosed();
            }
            disposed = true;
            surfaceTextureHelper = null;
            capturerObserver = null;
        }
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("Camera capturer has been disposed.");
    }
}
