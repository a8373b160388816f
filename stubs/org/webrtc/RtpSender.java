/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A sender made by PeerConnection.createSender has a kind and
 * a stream id but no track; it makes the connection's offer carry a sending section of its kind.
 */
package org.webrtc;

public class RtpSender {

    final String kind;
    final String streamId;

    RtpSender(String kind, String streamId) {
        this.kind = kind;
        this.streamId = streamId;
    }
}
