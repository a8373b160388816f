/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The factory makes peer connections, sources, tracks and
 * local streams. It must be preceded by initialize, as the real one must; the video codecs its
 * connections offer are those named by both of its codec factories.
 */
package org.webrtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeerConnectionFactory {

    public static class InitializationOptions {
        final Context applicationContext;
        final String fieldTrials;

        private InitializationOptions(Context applicationContext, String fieldTrials) {
            this.applicationContext = applicationContext;
            this.fieldTrials = fieldTrials;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private String fieldTrials = "";

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext, fieldTrials);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
    }

    public static class Builder {
        private Options options;
        private DefaultVideoEncoderFactory videoEncoderFactory;
        private DefaultVideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        /** Throws IllegalStateException when initialize has not been called. */
        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initializationOptions() == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a "
                        + "PeerConnectionFactory.");
            }
            // A codec is offered only if it can be both sent and received.
            List<VideoCodecInfo> codecs = new ArrayList<>();
            if (videoEncoderFactory != null && videoDecoderFactory != null) {
                for (VideoCodecInfo codec : videoEncoderFactory.getSupportedCodecs()) {
                    if (videoDecoderFactory.getSupportedCodecs().contains(codec)) codecs.add(codec);
                }
            }
            return new PeerConnectionFactory(options, codecs);
        }
    }

    private static InitializationOptions initialized;

    private final Options options;
    private final List<VideoCodecInfo> videoCodecs;

    private PeerConnectionFactory(Options options, List<VideoCodecInfo> videoCodecs) {
        this.options = options;
        this.videoCodecs = Collections.unmodifiableList(videoCodecs);
    }

    /** Stores the options (application context and field trials) for the factories made later. */
    public static synchronized void initialize(InitializationOptions options) {
        initialized = options;
    }

    private static synchronized InitializationOptions initializationOptions() {
        return initialized;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Nothing native is held here, so there is nothing to free. */
    public void dispose() {
    }

    List<VideoCodecInfo> videoCodecs() {
        return videoCodecs;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(this, rtcConfig, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        source.checkAlive();
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        source.checkAlive();
        return new VideoTrack(id);
    }
}
