/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The encoder factory only names the codecs a device with
 * hardware H264 would encode (VP8, VP9, H264 baseline and, when enabled, H264 high profile); the
 * factory offers those of them that the decoder factory also lists.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class DefaultVideoEncoderFactory {

    private final List<VideoCodecInfo> codecs = new ArrayList<>();

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
        codecs.add(new VideoCodecInfo("VP8/90000", null));
        codecs.add(new VideoCodecInfo("VP9/90000", null));
        codecs.add(new VideoCodecInfo("H264/90000", DefaultVideoDecoderFactory.H264_BASELINE));
        if (enableH264HighProfile) {
            codecs.add(new VideoCodecInfo("H264/90000", DefaultVideoDecoderFactory.H264_HIGH));
        }
    }

    List<VideoCodecInfo> getSupportedCodecs() {
        return codecs;
    }
}
