/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A track is an id, a kind and an enabled flag; once disposed
 * it refuses further use with an IllegalStateException, as the real track does.
 */
package org.webrtc;

public abstract class MediaStreamTrack {

    static final String AUDIO_TRACK_KIND = "audio";
    static final String VIDEO_TRACK_KIND = "video";

    private final String id;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    /** "audio" or "video". */
    abstract String kind();

    String id() {
        return id;
    }

    public synchronized boolean setEnabled(boolean enable) {
        checkAlive();
        enabled = enable;
        return true;
    }

    synchronized boolean enabled() {
        return enabled;
    }

    public synchronized void dispose() {
        checkAlive();
        release();
    }

    /** Disposes the track unless it already is; used when a stream or connection goes away. */
    synchronized void disposeIfAlive() {
        if (!disposed) release();
    }

    synchronized boolean isDisposed() {
        return disposed;
    }

    /** Drops what the track holds; subclasses extend it. Called with the lock held. */
    void release() {
        disposed = true;
    }

    void checkAlive() {
        if (disposed) throw new IllegalStateException("MediaStreamTrack has been disposed.");
    }
}
