/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A codec entry is the rtpmap name and the fmtp parameters
 * that the stand-in PeerConnection writes into its SDP; nothing encodes or decodes.
 */
package org.webrtc;

final class VideoCodecInfo {

    /** The rtpmap encoding, e.g. "H264/90000". */
    final String rtpmap;
    /** The fmtp parameters, or null when the codec has none. */
    final String fmtp;

    VideoCodecInfo(String rtpmap, String fmtp) {
        this.rtpmap = rtpmap;
        this.fmtp = fmtp;
    }

    /** The encoding name alone, e.g. "H264". */
    String name() {
        int slash = rtpmap.indexOf('/');
        return slash < 0 ? rtpmap : rtpmap.substring(0, slash);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VideoCodecInfo)) return false;
        VideoCodecInfo that = (VideoCodecInfo) other;
        return rtpmap.equalsIgnoreCase(that.rtpmap)
                && (fmtp == null ? that.fmtp == null : fmtp.equals(that.fmtp));
    }

    @Override
    public int hashCode() {
        return rtpmap.toLowerCase(java.util.Locale.US).hashCode();
    }
}
