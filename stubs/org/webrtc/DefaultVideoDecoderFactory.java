/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The decoder factory only names the codecs it would decode
 * (VP8, VP9, H264 baseline and high profile); nothing is decoded.
 */
package org.webrtc;

import java.util.Arrays;
import java.util.List;

public class DefaultVideoDecoderFactory {

    static final String H264_BASELINE =
            "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f";
    static final String H264_HIGH =
            "level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=640c1f";

    private final List<VideoCodecInfo> codecs = Arrays.asList(
            new VideoCodecInfo("VP8/90000", null),
            new VideoCodecInfo("VP9/90000", null),
            new VideoCodecInfo("H264/90000", H264_BASELINE),
            new VideoCodecInfo("H264/90000", H264_HIGH));

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    List<VideoCodecInfo> getSupportedCodecs() {
        return codecs;
    }
}
