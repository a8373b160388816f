/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. An audio track carries no sound; it holds its id and
 * enabled state.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }

    @Override
    String kind() {
        return AUDIO_TRACK_KIND;
    }
}
