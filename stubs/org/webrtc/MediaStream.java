/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A stream is a label with lists of audio and video tracks;
 * the stand-in PeerConnection describes a local stream's tracks in its SDP and builds remote
 * streams from the remote SDP.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {

    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    String id() {
        return id;
    }

    public synchronized boolean addTrack(AudioTrack track) {
        if (audioTracks.contains(track)) return false;
        track.checkAlive();
        return audioTracks.add(track);
    }

    public synchronized boolean addTrack(VideoTrack track) {
        if (videoTracks.contains(track)) return false;
        track.checkAlive();
        return videoTracks.add(track);
    }

    public synchronized boolean removeTrack(AudioTrack track) {
        return audioTracks.remove(track);
    }

    public synchronized boolean removeTrack(VideoTrack track) {
        return videoTracks.remove(track);
    }

    /** The live tracks of one kind, copied so the caller can iterate without the lock. */
    synchronized List<MediaStreamTrack> liveTracks(String kind) {
        List<MediaStreamTrack> result = new ArrayList<>();
        List<? extends MediaStreamTrack> tracks =
                MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind) ? audioTracks : videoTracks;
        for (MediaStreamTrack track : tracks) {
            if (!track.isDisposed()) result.add(track);
        }
        return result;
    }

    /** Disposes every track of the stream and empties it. */
    synchronized void dispose() {
        for (AudioTrack track : audioTracks) track.disposeIfAlive();
        for (VideoTrack track : videoTracks) track.disposeIfAlive();
        audioTracks.clear();
        videoTracks.clear();
    }

    @Override
    public synchronized String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
