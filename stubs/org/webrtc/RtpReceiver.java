/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A receiver holds the remote track that the stand-in
 * PeerConnection made from the remote SDP; it is disposed with the connection.
 */
package org.webrtc;

public class RtpReceiver {

    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    MediaStreamTrack track() {
        return track;
    }
}
