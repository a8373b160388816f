/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A source only knows whether it has been disposed; tracks
 * cannot be made from a disposed source.
 */
package org.webrtc;

public class MediaSource {

    private boolean disposed;

    MediaSource() {
    }

    public synchronized void dispose() {
        if (disposed) throw new IllegalStateException("MediaSource has been disposed.");
        disposed = true;
    }

    synchronized void checkAlive() {
        if (disposed) throw new IllegalStateException("MediaSource has been disposed.");
    }
}
