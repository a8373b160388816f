/*
 * Manages WebRTC peer connections for a call, keyed by channel name, all sharing one
 * PeerConnectionFactory, one local MediaStream and one camera capturer. Many public methods post
 * their work to a single-thread executor, so changes to the factory, stream, tracks and capturer
 * run one at a time in submission order. The expected order is createPeerConnectionFactory first,
 * which also builds a probe connection that makes one offer. Then come createPeerConnection per
 * channel, initLocalStream or updateStreamRenderer for local sinks, then offers, answers, remote
 * descriptions and ICE candidates, and close last. Only the SENDER channel gets the local media
 * stream. Remote SDP is rewritten for codec preference and start bitrates, and parseSDP is used to
 * report missing video support through events.
 */
package com.galrinex.sdk.api.peerConnection

import android.content.Context
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logDebug
import com.galrinex.sdk.extensions.logError
import com.galrinex.sdk.fragments.CallFragment
import com.galrinex.sdk.helpers.MySharedPrefs
import com.galrinex.sdk.interfaces.PeerConnectionEvents
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.connection.ParsedSessionDescription
import com.galrinex.sdk.model.connection.PeerConnectionParameters
import com.galrinex.sdk.model.connection.PeerConnectionWrapper
import com.galrinex.sdk.utils.SessionDescriptionParser
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.voiceengine.WebRtcAudioManager
import org.webrtc.voiceengine.WebRtcAudioUtils
import timber.log.Timber

/**
 * Peer connection client implementation.
 *
 *
 * Most of the work is run on a single-thread executor.
 **/
class PeerConnectionClient private constructor() {
    /**
     * Shared constants plus the process-wide closing flag and the single instance.
     */
    companion object {
        /**
         * Set by close(false) on the caller's thread and cleared by createPeerConnectionFactory.
         * initMediaStream, initLocalStream, updateLocalStream and createPeerConnection skip their
         * work while it is true.
         */
        var isClosing = false
        /**
         * Channel key of the probe connection built together with the factory; its offer is used
         * to detect H264 support.
         */
        internal val TRANSCEIVER = "transceiver"
        internal val AUDIO_CODEC_ISAC = "ISAC"
        private val VIDEO_TRACK_ID = "ARDAMSv0"
        private val AUDIO_TRACK_ID = "ARDAMSa0"
        private val FIELD_TRIAL_AUTOMATIC_RESIZE = "WebRTC-MediaCodecVideoEncoder-AutomaticResize/Enabled/"
        internal val VIDEO_CODEC_VP8 = "VP8"
        internal val VIDEO_CODEC_VP9 = "VP9"
        internal val VIDEO_CODEC_H264 = "H264"
        internal val AUDIO_CODEC_OPUS = "opus"
        private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
        private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
        private val DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement"
        private val ICE_RESTART = "IceRestart"
        private val OFFER_TO_RECEIVE_AUDIO = "OfferToReceiveAudio"
        private val OFFER_TO_RECEIVE_VIDEO = "OfferToReceiveVideo"
        /**
         * Passed to SessionDescriptionParser.setStartBitrate for opus and for the VP8, VP9 and
         * H264 video codecs when a remote description is applied.
         */
        internal val AUDIO_START_BITRATE = 32
        internal val VIDEO_START_BITRATE = 1000
        /**
         * Copied into videoWidth, videoHeight and videoFps by createMediaConstraintsInternal only
         * when video is enabled.
         */
        private val DEFAULT_VIDEO_WIDTH = 640
        private val DEFAULT_VIDEO_HEIGHT = 480
        private val DEFAULT_VIDEO_FPS = 30

        /**
         * The constructor is private, so this is the only instance; all channels share its
         * executor, factory and stream.
         */
        val instance = PeerConnectionClient()
    }

    /**
     * An entry can exist with a null peerConnection: initNewPeerConnection creates the wrapper
     * first, and the connection is attached later on the executor. A concurrent map is used
     * because entries are also added and removed from the caller's thread.
     */
    var peerConnections: MutableMap<String, PeerConnectionWrapper> = ConcurrentHashMap()
    /**
     * One worker thread, so queued tasks never overlap. For example, a close queued after
     * createPeerConnection runs only after that connection has been built.
     */
    private val executor: ExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Every sink ever attached to a local video track, keyed by itself. createVideoTrack uses it
     * to detach sinks from the old track before disposing it.
     */
    private val videoRenderers: MutableMap<VideoSink, VideoSink> = ConcurrentHashMap()
    /**
     * Sinks that each newly created local video track is attached to. initLocalStream replaces the
     * whole set, and updateLocalStream adds to it or replaces it.
     */
    private val localRenderers: MutableSet<VideoSink> = ConcurrentHashMap.newKeySet()

    private var factory: PeerConnectionFactory? = null
    private var mediaStream: MediaStream? = null
    private var videoCapturer: CameraVideoCapturer? = null
    /**
     * Enabled state given to each new local video track; createPeerConnectionFactory sets it to
     * true.
     */
    private var renderVideo: Boolean = false
    /**
     * Remembered mute state, reapplied by initMediaStream to every rebuilt audio track.
     */
    private var audioEnabled: Boolean = false
    private var localVideoTrack: VideoTrack? = null
    private var localAudioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    /**
     * Keeps stopVideoSource and startVideoSource from stopping or starting the capturer twice in a
     * row.
     */
    private var videoCapturerStopped: Boolean = false
    /**
     * Set by reportError and cleared when the factory is created. While set, it blocks offers,
     * answers, remote descriptions, renegotiation, camera switching and new connections.
     */
    internal var isError = false
    private var peerConnectionParameters: PeerConnectionParameters? = null
    private var pcConstraints: MediaConstraints? = null
    /**
     * Capture size and rate; these stay 0 until createMediaConstraintsInternal runs with video
     * enabled.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var videoFps: Int = 0
    private var audioConstraints: MediaConstraints? = null
    /**
     * Used for createOffer and createAnswer. Note that getRTCConfig replaces it with pcConstraints
     * each time it runs.
     */
    private var sdpMediaConstraints: MediaConstraints? = null
    private var options: PeerConnectionFactory.Options? = null
    private var context: Context? = null
    internal var events: PeerConnectionEvents? = null
    private var audioSource: AudioSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * Set to H264 when the factory is created. It is preferred in non-Mozilla remote SDP and
     * passed to every SDP observer.
     */
    var preferredVideoCodec = ""

    /**
     * Ensures a wrapper exists for the channel. For SENDER only, it attaches the shared local
     * stream (creating it on first use) and flags the SDP observer's streamChanged; other channels
     * get nothing more. For SENDER, the wrapper's peerConnection must already be set, which both
     * callers do first.
     */
    private fun addTrackToPeerConnection(channel: String) {
        logDebug("PeerConnectionClient addTrackToPeerConnection $mediaStream")
        if (peerConnections[channel] == null) {
            initNewPeerConnection(channel)
        }

        if (channel == SENDER) {
            if (mediaStream == null) {
                initMediaStream()
            }
            val channelSdpObserver = peerConnections[channel]!!.sdpObserver
            peerConnections[channel]!!.peerConnection!!.addStream(mediaStream!!)
            channelSdpObserver.streamChanged = true
        }
    }

    /**
     * Does nothing for audio-only calls. Otherwise it opens a camera on first use and swaps a
     * fresh local video track into mediaStream, which must already exist.
     */
    private fun addVideoTrack() {
        if (!peerConnectionParameters!!.videoCallEnabled) return

        logDebug("PeerConnectionClient addVideoTrack")
        if (videoCapturer == null) {
            if (peerConnectionParameters!!.useCamera2) {
                // With Camera2 selected but captureToTexture off, the method returns here. No
                // capturer is created and no error is reported, so the call continues without
                // local video.
                if (!peerConnectionParameters!!.captureToTexture) return

                Timber.d("Creating capturer using camera2 API.")
                createCapturer(Camera2Enumerator(context!!))
            } else {
                Timber.d("Creating capturer using camera1 API.")
                createCapturer(Camera1Enumerator(peerConnectionParameters!!.captureToTexture))
            }
        }

        // reportError sets isError, which then stops later offers and answers from being created.
        if (videoCapturer == null) {
            reportError("Failed to open camera")
            return
        }

        // The old track is removed before createVideoTrack replaces localVideoTrack; otherwise the
        // stream would keep the stale track.
        if (localVideoTrack != null) mediaStream!!.removeTrack(localVideoTrack!!)

        createVideoTrack()
        mediaStream!!.addTrack(localVideoTrack!!)
    }

    /**
     * Runs on the executor. With releaseSenderOnly, only the SENDER connection is disposed and
     * removed, and the factory, sources and capturer stay usable. Otherwise every connection is
     * disposed, then the audio source, capturer, texture helper, video source and factory. The
     * callback receives releaseSenderOnly on the executor thread.
     */
    private fun closeInternal(releaseSenderOnly: Boolean, callback: (Boolean) -> Unit) {
        val peerConnectionNames = ArrayList<String>()
        logDebug("PeerConnectionClient closing internal $releaseSenderOnly")

        for (channelName in peerConnections.keys) {
            try {
                if (releaseSenderOnly && channelName != SENDER) continue

                logDebug("PeerConnectionClient close internal $channelName")
                // The name is recorded before disposal, so the entry is still removed at the end
                // even if dispose throws. The catch below keeps one failing channel from stopping
                // the others.
                peerConnectionNames.add(channelName)

                peerConnections[channelName]?.let { peerConnection ->
                    if (peerConnection.peerConnection != null) {
                        if (mediaStream != null) {
                            // Detaches the shared local stream; the stream itself is not disposed
                            // here and mediaStream keeps pointing to it.
                            peerConnection.peerConnection!!.removeStream(mediaStream)
                        }
                        peerConnection.peerConnection!!.dispose()
                        peerConnections[channelName]?.peerConnection = null
                    }
                }
            } catch (e: Exception) {
                logDebug("PeerConnectionClient close error")
                e.printStackTrace()
            }
        }

        if (!releaseSenderOnly) {
            logDebug("PeerConnectionClient closing audio source")
            audioSource?.dispose()
            audioSource = null

            logDebug("PeerConnectionClient stopping capture")
            if (videoCapturer != null) {
                try {
                    videoCapturer!!.stopCapture()
                } catch (e: InterruptedException) {
                    logError("PeerConnectionClient videocapturer stop $e")
                    logCs(e)
                    // The wrapped rethrow ends this task. The video source and factory are then
                    // not disposed, no map entries are removed and the callback does not run.
                    throw RuntimeException(e)
                }

                videoCapturer?.dispose()
                videoCapturer = null
                surfaceTextureHelper?.dispose()
                surfaceTextureHelper = null
            }

            logDebug("PeerConnectionClient closing video source")
            videoSource?.dispose()
            videoSource = null

            logDebug("PeerConnectionClient closing peer connection factory")

            // The factory is disposed only after the sources and connections it created.
            factory?.dispose()
            factory = null
            options = null
        }

        // Entries are removed only after all disposals, using the names gathered in the loop.
        logDebug("PeerConnectionClient clearing peer connections holder")
        for (channelName in peerConnectionNames) {
            peerConnections.remove(channelName)
        }

        logDebug("PeerConnectionClient closing peer connection done")
        callback(releaseSenderOnly)
    }

    /**
     * Replaces the audio source with one built from audioConstraints and creates a new local audio
     * track on it. The previous track reference is overwritten, not disposed.
     */
    private fun createAudioTrack() {
        logDebug("PeerConnectionClient createAudioTrack")
        audioSource?.dispose()
        audioSource = factory!!.createAudioSource(audioConstraints)
        localAudioTrack = factory!!.createAudioTrack(AUDIO_TRACK_ID, audioSource!!)
    }

    /**
     * Two passes over the device names: front-facing cameras first, then the rest. The first
     * capturer that is not null wins. For example, with [back0, front1], front1 is picked in the
     * first pass. If no capturer is created, videoCapturer keeps its old value, which is null for
     * addVideoTrack's caller.
     */
    private fun createCapturer(enumerator: CameraEnumerator) {
        val deviceNames = enumerator.deviceNames

        // First, try to find front facing camera
        Timber.d("Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                logDebug("peerConnectionClient createCapturer front")
                videoCapturer = enumerator.createCapturer(deviceName, null)

                if (videoCapturer != null) return
            }
        }

        // Front facing camera not found, try something else
        Timber.d("Looking for other cameras.")
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                logDebug("peerConnectionClient createCapturer back")
                videoCapturer = enumerator.createCapturer(deviceName, null)

                if (videoCapturer != null) return
            }
        }
    }

    /**
     * Rebuilds all three constraint sets from scratch on every call, so any IceRestart pair added
     * by createOffer is dropped. When video is disabled, the capture size is not reset and keeps
     * any earlier values.
     */
    private fun createMediaConstraintsInternal() {
        logDebug("PeerConnectionClient createMediaConstraintsInternal")

        // Create peer connection constraints.

        pcConstraints = MediaConstraints().apply {
            this.optional.add(MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"))
            this.optional.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_AUDIO, "true"))
            this.optional.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_VIDEO, "true"))

            // Inside apply, these names resolve to this class's fields, not to MediaConstraints.
            if (peerConnectionParameters!!.videoCallEnabled) {
                videoWidth = DEFAULT_VIDEO_WIDTH
                videoHeight = DEFAULT_VIDEO_HEIGHT
                videoFps = DEFAULT_VIDEO_FPS
            }
        }

        audioConstraints = MediaConstraints()
        audioConstraints!!.mandatory.apply {
            add(MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"))
            add(MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"))
        }

        // Create sdp constraints.
        sdpMediaConstraints = MediaConstraints()
        sdpMediaConstraints!!.mandatory.apply {
            add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_AUDIO, "true"))
            add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_VIDEO, "true"))
        }
    }

    /**
     * Initializes WebRTC globally, turns on WebRTC's own echo canceller, noise suppressor and gain
     * control, and builds the factory. Encoders and decoders share the render EGL context; the two
     * true flags of DefaultVideoEncoderFactory enable the Intel VP8 encoder and H264 High Profile.
     * When no TRANSCEIVER entry exists, it also builds a probe connection that makes a single
     * offer.
     */
    private fun createPeerConnectionFactoryInternal(context: Context, renderEGLContext: EglBase.Context) {
        logDebug("PeerConnectionClient createPeerConnectionFactoryInternal. Use video: " + peerConnectionParameters?.videoCallEnabled)
        isError = false

        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials(FIELD_TRIAL_AUTOMATIC_RESIZE)
                .createInitializationOptions()

        preferredVideoCodec = VIDEO_CODEC_H264
        logDebug("Preferred video codec: $preferredVideoCodec")

        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(false)

        PeerConnectionFactory.initialize(initializationOptions)

        // options is only read here; closeInternal sets it back to null.
        if (options != null) {
            logDebug("Factory networkIgnoreMask option: ${options?.networkIgnoreMask}")
        }

        val encoderFactory = DefaultVideoEncoderFactory(renderEGLContext, true, true)
        val decoderFactory = DefaultVideoDecoderFactory(renderEGLContext)

        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setOptions(options)
                .createPeerConnectionFactory()

        logDebug("Peer connection factory created.")

        // After a full close removes every entry, the next factory creation builds the probe
        // again.
        if (!peerConnections.containsKey(TRANSCEIVER)) {
            initNewPeerConnection(TRANSCEIVER)

            // Must run before createOffer below needs constraints. getRTCConfig then replaces
            // sdpMediaConstraints with pcConstraints, so the probe offer actually uses
            // pcConstraints.
            createMediaConstraintsInternal()

            peerConnections[TRANSCEIVER]?.let {
                val channelPCObserver = it.pcObserver
                val channelSDPObserver = it.sdpObserver
                val channelVideoCall = peerConnectionParameters?.videoCallEnabled
                        ?: false

                channelPCObserver.init(events)
                channelSDPObserver.init(events, channelVideoCall)

                // Remember once whether the local offer supports H264
                channelSDPObserver.createdPeerConnectionFactory(channelVideoCall, preferredVideoCodec, callback = {
                    if (MySharedPrefs(context).h264Support == -1) {
                        // The stored value is written only while it reads -1. It becomes 1 if any
                        // rtpmap line in the probe offer's video part names H264, else 0, so the
                        // check runs once for as long as the preference keeps its value.
                        val sdpResult = parseSDP(it)
                        MySharedPrefs(context).h264Support = if (sdpResult.videoCodecs.contains(VIDEO_CODEC_H264)) 1 else 0
                    }
                })
                // The probe's wrapper was just created with an empty ICE server list.
                it.peerConnection = factory?.createPeerConnection(getRTCConfig(TRANSCEIVER), channelPCObserver)
                // The audio and video senders give the offer an m=video section, which parseSDP
                // needs to collect video codecs.
                it.peerConnection?.createSender("audio", "stream1")
                it.peerConnection?.createSender("video", "stream1")

                peerConnections[TRANSCEIVER]?.sdpObserver?.let { transceiverSDPObserver ->
                    it.peerConnection?.createOffer(transceiverSDPObserver, sdpMediaConstraints)
                }
            }
        }
    }

    /**
     * Runs on the executor for a channel whose wrapper createPeerConnection has already filled
     * with ICE servers and initialized observers. It builds the connection, attaches the local
     * stream for SENDER and hands the connection to the SDP observer.
     */
    private fun createPeerConnectionInternal(channel: String) {
        logDebug("PeerConnectionClient createPeerConnectionInternal")

        if (factory == null || isError) {
            logError("PeerConnectionClient factory is not created")
            return
        }

        val rtcConfig = getRTCConfig(channel)

        val peerConnection = factory!!.createPeerConnection(rtcConfig, peerConnections[channel]!!.pcObserver)
        // The non-null assertion throws if the factory returns no connection.
        peerConnections[channel]!!.peerConnection = peerConnection!!

        // Native WebRTC trace and log output are global settings and are re-enabled each time a
        // connection is created.
        Logging.enableTracing(
                "logcat:",
                EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT))
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO)

        addTrackToPeerConnection(channel)

        val channelSdpObserver = peerConnections[channel]!!.sdpObserver
        channelSdpObserver.createPeerConnectionInternal(peerConnection)

        logDebug("PeerConnectionClient peer connection created")
    }

    /**
     * A video source is created and capture started only when none exists; later calls reuse the
     * running source. The track itself is replaced each time: all sinks in videoRenderers are
     * detached, the old track is disposed, and the current localRenderers are attached to the new
     * one and recorded.
     */
    private fun createVideoTrack() {
        logDebug("PeerConnectionClient createVideoTrack")

        if (videoSource == null) {
            videoSource = factory!!.createVideoSource(videoCapturer!!.isScreencast)
            initCapture()
            videoCapturer!!.startCapture(videoWidth, videoHeight, videoFps)
        }

        if (localVideoTrack != null) {
            for ((_, value) in videoRenderers) {
                localVideoTrack!!.removeSink(value)
            }
            localVideoTrack!!.dispose()
        }

        localVideoTrack = factory!!.createVideoTrack(VIDEO_TRACK_ID, videoSource!!)
        localVideoTrack!!.setEnabled(renderVideo)

        for (renderer in localRenderers) {
            videoRenderers[renderer] = renderer
            localVideoTrack!!.addSink(renderer)
        }
    }

    /**
     * Builds the configuration from the channel's own ICE server list; the wrapper must already
     * exist. It also has a side effect: sdpMediaConstraints becomes pcConstraints.
     */
    private fun getRTCConfig(channel: String): PeerConnection.RTCConfiguration {
        val rtcConfig = PeerConnection.RTCConfiguration(peerConnections[channel]!!.iceServers)
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.BALANCED
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA
        sdpMediaConstraints = pcConstraints

        return rtcConfig
    }

    /**
     * The new helper is created and given to the capturer before the old one is disposed, so the
     * capturer is never left holding a disposed helper. Requires videoSource to be set.
     */
    private fun initCapture() {
        val oldSurfaceTextureHelper = surfaceTextureHelper
        surfaceTextureHelper = SurfaceTextureHelper.create("VideoCapturerThread", null)
        videoCapturer!!.initialize(surfaceTextureHelper, context, videoSource!!.capturerObserver)
        oldSurfaceTextureHelper?.dispose()
    }

    /**
     * Each call creates a new local stream and replaces the mediaStream reference. It adds a video
     * track when video is on, then a freshly created audio track, and reapplies the remembered
     * audio state. It does nothing while closing.
     */
    private fun initMediaStream() {
        logDebug("PeerConnectionClient initMediaStream")
        if (isClosing) return

        mediaStream = factory!!.createLocalMediaStream("ARDAMS")
        if (peerConnectionParameters!!.videoCallEnabled) addVideoTrack()

        if (localAudioTrack != null) mediaStream!!.removeTrack(localAudioTrack!!)

        audioSource?.dispose()
        audioSource = factory!!.createAudioSource(audioConstraints)
        createAudioTrack()
        mediaStream!!.addTrack(localAudioTrack!!)
        enableAudio(audioEnabled)
    }

    /**
     * Renegotiation step: re-attaches the current stream to the existing SENDER connection, resets
     * its SDP observer as initiator with the new video mode, and creates an offer. It does nothing
     * when there is no SENDER connection or an error is set.
     */
    private fun initNewConnection(videoCall: Boolean) {
        logDebug("PeerConnectionClient initNewConnection $videoCall")
        if (isError) return

        peerConnections[SENDER]?.let { peerConnection ->
            if (peerConnection.peerConnection != null) {
                addTrackToPeerConnection(SENDER)

                val channelSdpObserver = peerConnection.sdpObserver

                channelSdpObserver.createPeerConnectionInternal(peerConnection.peerConnection!!)
                channelSdpObserver.videoCallEnabled = videoCall
                channelSdpObserver.initiator = true
                channelSdpObserver.hasChanged = false

                peerConnections[SENDER]?.peerConnection?.createOffer(channelSdpObserver, sdpMediaConstraints)
            }
        }
    }

    /**
     * Creates a wrapper with no connection, fresh observers bound to the shared executor and this
     * channel, and an empty ICE server list. Any existing entry for the channel is overwritten.
     */
    private fun initNewPeerConnection(channel: String) {
        logCs("PeerConnectionClient initNewPeerConnection $channel")

        val pcObserver = PeerConnectionController(executor, channel)
        pcObserver.init(events)

        val sdpObserver = SDPObserver(executor, null, channel)

        val rtcConfig = ArrayList<PeerConnection.IceServer>()
        val peerConnectionWrapper = PeerConnectionWrapper(null, sdpObserver, pcObserver, rtcConfig)

        peerConnections[channel] = peerConnectionWrapper
    }

    /**
     * Scans CRLF-separated lines, checking only from the first m=video line onward. This flag is
     * never cleared, so any later section is scanned too. Each split uses a zero-width lookbehind,
     * so it yields two parts exactly when the line starts with the prefix.
     */
    internal fun parseSDP(sdpDescription: String): ParsedSessionDescription {
        val sdpResult = ParsedSessionDescription(false, false, false, arrayListOf())

        val lines = sdpDescription.split("\r\n")
        var isVideoSection = false

        // Example: after m=video, the line a=rtpmap:96 VP8/90000 splits into "a=rtpmap:" and "96
        // VP8/90000", so VP8 is added. Each H264 payload line adds H264 again, and rtpmap lines
        // with other codecs add nothing.
        for (line in lines) {
            // Check if video section
            val isVideo: Boolean = line.split("(?<=^m=video)".toRegex()).size == 2

            if (isVideo) {
                sdpResult.video = true
                isVideoSection = true
            }

            if (!isVideoSection) continue

            // Send - sendrecv or sendonly
            val isSend: Boolean = line.split("(?<=^a=(sendonly|sendrecv))".toRegex()).size == 2

            if (isSend) sdpResult.send = true

            // Receive - sendrecv or recvonly
            val isReceive: Boolean = line.split("(?<=^a=(recvonly|sendrecv))".toRegex()).size == 2

            if (isReceive) sdpResult.receive = true

            // Video codecs
            val splittedCodec = line.split("(?<=^a=rtpmap:)".toRegex())

            if (splittedCodec.size == 2) {
                if (splittedCodec[1].contains(VIDEO_CODEC_VP8)) sdpResult.videoCodecs.add(VIDEO_CODEC_VP8)
                else if (splittedCodec[1].contains(VIDEO_CODEC_H264)) sdpResult.videoCodecs.add(VIDEO_CODEC_H264)
            }
        }

        return sdpResult
    }

    /**
     * Detaches the current stream from SENDER; it must run while mediaStream still holds the old
     * stream.
     */
    private fun removeOldMediaStream() {
        logDebug("PeerConnectionClient removeOldMediaStream")

        peerConnections[SENDER]?.let { peerConnection ->
            if (peerConnection.peerConnection != null) {
                peerConnection.peerConnection!!.removeStream(mediaStream!!)
            }
        }
    }

    /**
     * The order matters. The old stream is detached while still referenced, constraints are
     * rebuilt so the capture size fits the new mode, a new stream is built, and then an offer is
     * sent. Setting videoCallEnabled changes the shared parameters object used elsewhere.
     */
    private fun renegotiatePeerConnectionInternal(videoCall: Boolean) {
        logDebug("PeerConnectionClient renegotiatePeerConnectionInternal $videoCall")

        // Reset old peer connection
        peerConnectionParameters!!.videoCallEnabled = videoCall

        // Remove old mediastream
        removeOldMediaStream()

        // Update constraints
        createMediaConstraintsInternal()

        // Init new media stream
        initMediaStream()

        // Create new offer
        initNewConnection(videoCall)
    }

    /**
     * Besides setting isError, it tells the observer of the channel returned by
     * CallFragment.getReceiverPeerConnectionChannel().
     */
    private fun reportError(errorMessage: String) {
        logError("PeerConnectionClient reportError: $errorMessage")
        isError = true

        peerConnections[CallFragment.getReceiverPeerConnectionChannel()]?.pcObserver?.setError(true)
    }

    /**
     * Runs on the executor; the capturer does the switch and reports through the handler.
     */
    private fun switchCameraInternal(cameraSwitchHandler: CameraVideoCapturer.CameraSwitchHandler) {
        logDebug("PeerConnectionClient switchCameraInternal")

        if (!peerConnectionParameters!!.videoCallEnabled || isError || videoCapturer == null) {
            logError("Failed to switch camera. Video: " + peerConnectionParameters!!.videoCallEnabled + " . Error : " + isError)
            return  // No video is sent, no capturer exists or error happened.
        }
        videoCapturer!!.switchCamera(cameraSwitchHandler)
    }

    /**
     * Applies the remote offer to a throwaway connection on the fixed channel "test", replacing
     * and disposing any earlier one. The callback is handed to that channel's SDP observer, which
     * calls it with the result. The "test" entry stays in peerConnections until a full close.
     */
    internal fun testPeerConnection(sdpRemote: SessionDescription, callback: (Boolean) -> Unit) {
        val channel = "test"

        peerConnections[channel]?.peerConnection?.dispose()
        initNewPeerConnection(channel)
        peerConnections[channel]!!.peerConnection = factory!!.createPeerConnection(
                getRTCConfig(channel),
                peerConnections[channel]!!.pcObserver)
        peerConnections[channel]!!.sdpObserver.createdPeerConnectionFactory(peerConnectionParameters!!.videoCallEnabled, preferredVideoCodec, callback)
        peerConnections[channel]!!.peerConnection!!.setRemoteDescription(peerConnections[channel]!!.sdpObserver, sdpRemote)
    }

    /**
     * The sink set is changed on the caller's thread. The rebuild is queued, so the next video
     * track picks the sinks up. A null renderer with allowMultipleRenderers false leaves no local
     * sinks.
     */
    private fun updateLocalStream(renderer: VideoSink?, allowMultipleRenderers: Boolean) {
        logCs("PeerConnectionClient updateLocalStream")

        if (!allowMultipleRenderers) localRenderers.clear()

        if (renderer != null) localRenderers.add(renderer)

        executor.execute {
            if (!isClosing) {
                createMediaConstraintsInternal()
                addVideoTrack()
            }
        }
    }

    /**
     * Queued, so the candidate is handled after any createPeerConnection or setRemoteDescription
     * task queued earlier.
     */
    fun addRemoteIceCandidate(candidate: IceCandidate, channel: String) {
        logCs("PeerConnectionClient addRemoteIceCandidate")
        executor.execute {
            // A candidate may arrive before its connection exists, so a bare wrapper is created to
            // hold it. A later createPeerConnection for the same channel builds the connection in
            // that wrapper.
            if (peerConnections[channel] == null) {
                initNewPeerConnection(channel)
            }
            peerConnections[channel]!!.sdpObserver.addRemoteIceCandidate(candidate)
        }
    }

    /**
     * isClosing is set right away on the caller's thread, so setup tasks already queued but not
     * yet run skip their work. Releasing only the sender leaves isClosing as it is.
     */
    fun close(releaseSenderOnly: Boolean, callback: (Boolean) -> Unit) {
        logCs("PeerConnectionClient close")

        if (!releaseSenderOnly) isClosing = true

        executor.execute { closeInternal(releaseSenderOnly, callback) }
    }

    /**
     * Runs directly on the caller's thread, not on the executor. It disposes and removes only the
     * SENDER connection and keeps the stream and factory. The entry is removed only when it holds
     * a connection.
     */
    fun closeShuffle() {
        peerConnections[SENDER]?.let { peerConnection ->
            if (peerConnection.peerConnection != null) {
                if (mediaStream != null) {
                    peerConnection.peerConnection!!.removeStream(mediaStream)
                }
                peerConnection.peerConnection!!.dispose()
                peerConnections[SENDER]?.peerConnection = null
                peerConnections.remove(SENDER)
            }
        }
    }

    /**
     * Marks the observer as answerer and flags lclChanged before answering with
     * sdpMediaConstraints. It does nothing without a built connection or when an error is set.
     */
    fun createAnswer(channel: String) {
        executor.execute {
            logCs("PeerConnectionClient createAnswer $channel")

            if (isError) return@execute

            val peerConnection = peerConnections[channel]

            if (peerConnection != null && peerConnection.peerConnection != null) {
                val channelSdpObserver = peerConnection.sdpObserver
                channelSdpObserver.initiator = false
                channelSdpObserver.lclChanged = true
                peerConnection.peerConnection!!.createAnswer(channelSdpObserver, sdpMediaConstraints)
            }
        }
    }

    /**
     * Offers are made only on SENDER. With isRestart, IceRestart is appended to
     * sdpMediaConstraints, which may be the pcConstraints object; it stays there until
     * createMediaConstraintsInternal rebuilds both sets.
     */
    fun createOffer(isRestart: Boolean) {
        executor.execute {
            logCs("PeerConnectionClient createOffer")

            if (isError) return@execute

            peerConnections[SENDER]?.let { peerConnection ->
                if (peerConnection.peerConnection != null) {
                    val channelSdpObserver = peerConnection.sdpObserver

                    if (isRestart) {
                        sdpMediaConstraints!!.optional.add(MediaConstraints.KeyValuePair(ICE_RESTART, "true"))
                        channelSdpObserver.createPeerConnectionInternal(peerConnection.peerConnection!!)
                    }

                    channelSdpObserver.initiator = true
                    channelSdpObserver.hasChanged = false

                    peerConnections[SENDER]?.peerConnection?.createOffer(channelSdpObserver, sdpMediaConstraints)
                }
            }
        }
    }

    /**
     * Observers are configured and ICE servers appended on the caller's thread; the connection
     * itself is built later on the executor. The servers are appended, not replaced, so a second
     * call before the queued task runs adds them twice.
     */
    fun createPeerConnection(remoteRender: VideoSink?, iceServers: List<PeerConnection.IceServer>, channel: String) {
        logCs("PeerConnectionClient createPeerConnection $channel")

        if (peerConnections[channel]?.peerConnection != null) {
            logDebug("PeerConnectionClient createPeerConnection already exists. Channel $channel")
            return
        }

        // The wrapper is added before the parameters check. Without a factory, the entry remains
        // with no peerConnection, and a later call for this channel uses it.
        if (peerConnections[channel] == null) initNewPeerConnection(channel)

        if (peerConnectionParameters == null) {
            logError("PeerConnectionClient createPeerConnection called without initializing factory, channel $channel")
            return
        }

        peerConnections[channel]?.let {
            val channelPCObserver = it.pcObserver
            val channelSDPObserver = it.sdpObserver
            val channelVideoCall = peerConnectionParameters?.videoCallEnabled
                    ?: false

            channelPCObserver.init(events)
            channelSDPObserver.init(events, channelVideoCall)
            channelSDPObserver.createdPeerConnectionFactory(channelVideoCall, preferredVideoCodec)
            channelPCObserver.setRemoteRenderer(remoteRender)

            val newIceServers = it.iceServers
            for (iceServer in iceServers) {
                newIceServers.add(iceServer)
            }
        }

        executor.execute {
            if (!isClosing) {
                createPeerConnectionInternal(channel)
            }
        }
    }

    /**
     * Runs on the caller's thread. The previous factory, capturer, tracks and stream are dropped
     * by reference, not disposed; disposal is done in closeInternal. Parameters, events and
     * context must be set before the factory is built, because the probe connection reads them.
     */
    fun createPeerConnectionFactory(context: Context, peerConnectionParameters: PeerConnectionParameters,
                                    events: PeerConnectionEvents, audioEnabled: Boolean, rootEglBase: EglBase) {
        logCs("PeerConnectionClient createPeerConnectionFactory ")

        this.peerConnectionParameters = peerConnectionParameters
        this.events = events
        this.context = context
        this.audioEnabled = audioEnabled
        factory = null
        videoCapturer = null
        videoCapturerStopped = false
        isError = false

        renderVideo = true
        localVideoTrack = null
        localAudioTrack = null
        mediaStream = null
        isClosing = false

        createPeerConnectionFactoryInternal(context, rootEglBase.eglBaseContext)
    }

    /**
     * Records the setting for later streams and applies it to the first audio track of the current
     * stream. It returns false when there is no stream or the stream has no audio track yet.
     */
    fun enableAudio(enabled: Boolean): Boolean {
        audioEnabled = enabled

        logDebug("PeerConnectionClient enableAudio $enabled")

        if (mediaStream != null && mediaStream!!.audioTracks != null && !mediaStream!!.audioTracks.isEmpty()) {
            mediaStream!!.audioTracks[0].setEnabled(enabled)
            return true
        }

        return false
    }

    /**
     * Switches between audio-only and video by rebuilding the stream and re-offering on SENDER.
     */
    fun enableVideoCall(enable: Boolean) {
        logDebug("PeerConnectionClient enableVideoCall $enable")

        executor.execute {
            if (!isError) renegotiatePeerConnectionInternal(enable)
        }
    }

    /**
     * Builds the local stream on the executor after the sink set is replaced on the caller's
     * thread.
     */
    fun initLocalStream(renderer: VideoSink) {
        logDebug("PeerConnectionClient initLocalStream")

        // Only one local renderer is kept
        localRenderers.clear()
        localRenderers.add(renderer)

        executor.execute {
            if (!isClosing) {
                createMediaConstraintsInternal()
                initMediaStream()
            }
        }
    }

    /**
     * Detaches from the current track only. The sink stays in localRenderers, so a track created
     * later attaches it again.
     */
    fun releaseLocalRenderer(rendererCallback: VideoSink) {
        localVideoTrack?.removeSink(rendererCallback)
    }

    /**
     * Runs on the caller's thread and throws if the channel has no wrapper.
     */
    fun setIsNotInitiator(channel: String) {
        logDebug("PeerConnectionClient setIsNotInitiator")
        peerConnections[channel]!!.sdpObserver.initiator = false
    }

    /**
     * Rewrites the SDP first. ISAC is preferred for audio; VP8 is preferred for Mozilla offers,
     * which are also flagged on the observer, and preferredVideoCodec for everything else. Start
     * bitrates are then set for VP8, VP9 and H264 (1000) and opus (32). Offers are checked on the
     * "test" connection first; answers are checked for a shared video codec. In both cases the
     * description is then applied to the real connection.
     */
    fun setRemoteDescription(sdp: SessionDescription, channel: String) {
        logCs("PeerConnectionClient setRemoteDescription")
        executor.execute {
            val peerConnection = peerConnections[channel]?.peerConnection

            if (peerConnection == null || isError) return@execute

            var sdpDescription = sdp.description
            sdpDescription = SessionDescriptionParser.preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true)
            if (sdpDescription.contains("o=mozilla") && sdp.type == SessionDescription.Type.OFFER) {
                peerConnections[channel]!!.sdpObserver.offerFromMozilla = true
                sdpDescription = SessionDescriptionParser.preferCodec(sdpDescription, VIDEO_CODEC_VP8, false)
            } else {
                sdpDescription = SessionDescriptionParser.preferCodec(sdpDescription, preferredVideoCodec, false)
            }

            sdpDescription = SessionDescriptionParser.setStartBitrate(VIDEO_CODEC_VP8, true, sdpDescription, VIDEO_START_BITRATE)
            sdpDescription = SessionDescriptionParser.setStartBitrate(VIDEO_CODEC_VP9, true, sdpDescription, VIDEO_START_BITRATE)
            sdpDescription = SessionDescriptionParser.setStartBitrate(VIDEO_CODEC_H264, true, sdpDescription, VIDEO_START_BITRATE)
            sdpDescription = SessionDescriptionParser.setStartBitrate(AUDIO_CODEC_OPUS, false, sdpDescription, AUDIO_START_BITRATE)

            val transformSDP = SessionDescription(sdp.type, sdpDescription)
            if (sdp.type == SessionDescription.Type.OFFER) {
                // The real connection gets the offer only when the test observer calls back.
                // onNoVideoSupport is raised if the test failed and the offer contains video.
                testPeerConnection(transformSDP) { isSuccessful ->
                    if (!isSuccessful && parseSDP(sdpDescription).video) {
                        events?.onNoVideoSupport()
                    }
                    peerConnection.setRemoteDescription(peerConnections[channel]!!.sdpObserver, transformSDP)
                }
            } else {
                // The answer is compared with this side's own offer. Example: local video codecs
                // [VP8, H264] and remote [VP8] give no H264 match but a VP8 match, so no event is
                // raised.
                val sdpFromBob = parseSDP(sdpDescription)
                val sdpFromAlice = parseSDP(peerConnection.localDescription.description)

                if (sdpFromAlice.video && sdpFromAlice.receive && sdpFromBob.video && sdpFromBob.send) {
                    // Video needs a codec that both sides support
                    var hasSuitableCodec = sdpFromAlice.videoCodecs.contains(VIDEO_CODEC_H264) && sdpFromBob.videoCodecs.contains(VIDEO_CODEC_H264)
                    hasSuitableCodec = hasSuitableCodec || (sdpFromAlice.videoCodecs.contains(VIDEO_CODEC_VP8) &&
                            sdpFromBob.videoCodecs.contains(VIDEO_CODEC_VP8))

                    if (!hasSuitableCodec) {
                        events?.onNoVideoSupport()
                    }
                }

                peerConnection.setRemoteDescription(peerConnections[channel]!!.sdpObserver, transformSDP)
            }
        }
    }

    /**
     * Restarts capture only after stopVideoSource. If startCapture throws IllegalStateException, a
     * new source and texture helper are built, capture restarts, and the track is replaced.
     */
    fun startVideoSource() {
        executor.execute {
            logDebug("PeerConnectionClient startVideoSource")
            if (videoCapturer != null && videoCapturerStopped) {
                try {
                    videoCapturer!!.startCapture(videoWidth, videoHeight, videoFps)
                } catch (e: IllegalStateException) {
                    logError("PeerConnectionClient startVideoSource $e")
                    logCs(e)

                    val oldVideoSource = videoSource
                    videoSource = factory!!.createVideoSource(videoCapturer!!.isScreencast)
                    initCapture()
                    videoCapturer!!.startCapture(videoWidth, videoHeight, videoFps)

                    // removeTrack returns true only if the old track was in the stream; only then
                    // is the new track added back.
                    val trackInStream = localVideoTrack != null && mediaStream?.removeTrack(localVideoTrack!!) == true
                    createVideoTrack()
                    if (trackInStream) mediaStream!!.addTrack(localVideoTrack!!)
                    // The old source is disposed only after the new track has been built on the
                    // new source.
                    oldVideoSource?.dispose()
                }

                videoCapturerStopped = false
            }
        }
    }

    /**
     * The stopped flag is set even if stopping is interrupted, so a later start still attempts a
     * restart.
     */
    fun stopVideoSource() {
        executor.execute {
            logDebug("PeerConnectionClient stopVideoSource")
            if (videoCapturer != null && !videoCapturerStopped) {
                try {
                    videoCapturer!!.stopCapture()
                } catch (e: InterruptedException) {
                    logError("PeerConnectionClient stopVideoSource $e")
                    logCs(e)
                }

                videoCapturerStopped = true
            }
        }
    }

    fun switchCamera(cameraSwitchHandler: CameraVideoCapturer.CameraSwitchHandler) {
        logDebug("PeerConnectionClient switchCamera")
        executor.execute { switchCameraInternal(cameraSwitchHandler) }
    }

    /**
     * SENDER changes the local sinks. Any other channel is mapped through
     * CallFragment.getReceiverPeerConnectionChannel(channel), and the renderer is given to that
     * wrapper's observer; nothing happens if no wrapper exists.
     */
    fun updateStreamRenderer(channel: String, renderer: VideoSink?, allowMultipleRenderers: Boolean) {
        logCs("PeerConnectionClient updateStreamRenderer $channel")

        if (channel == SENDER) {
            updateLocalStream(renderer, allowMultipleRenderers)
        } else {
            peerConnections[CallFragment.getReceiverPeerConnectionChannel(channel)]?.pcObserver?.updateRenderer(renderer, allowMultipleRenderers)
        }
    }
}
