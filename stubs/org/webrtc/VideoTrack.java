/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A video track carries no frames; it holds its id, enabled
 * state and the sinks attached to it.
 */
package org.webrtc;

import java.util.LinkedHashSet;
import java.util.Set;

public class VideoTrack extends MediaStreamTrack {

    private final Set<VideoSink> sinks = new LinkedHashSet<>();

    VideoTrack(String id) {
        super(id);
    }

    @Override
    String kind() {
        return VIDEO_TRACK_KIND;
    }

    /** Attaches a sink; throws IllegalStateException once the track is disposed. */
    public synchronized void addSink(VideoSink sink) {
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        checkAlive();
        sinks.add(sink);
    }

    /** Detaches a sink; a sink that is not attached (or null) is ignored. */
    public synchronized void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    void release() {
        sinks.clear();
        super.release();
    }
}
