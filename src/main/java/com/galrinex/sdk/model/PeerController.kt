/*
 * Wraps a shared PeerConnectionClient and an AppRTCAudioManager behind call-level operations:
 * setting up the factory, creating peer connections per channel, exchanging SDP and ICE, toggling
 * camera, microphone, video and speaker, and tearing everything down. onCreate must run first,
 * because until then peerConnectionClient is null and almost every delegating call is skipped
 * through a safe call. Peer connections live in the client's map keyed by channel name, and only
 * the SENDER channel may create an offer. Audio device changes flow from the audio manager's
 * callback into controlsRepository, which also receives microphone, camera and speaker state
 * whenever those flags change here.
 */
package com.galrinex.sdk.model

import android.content.Context
import com.galrinex.sdk.api.peerConnection.PeerConnectionClient
import com.galrinex.sdk.extensions.logDebug
import com.galrinex.sdk.interfaces.PeerConnectionEvents
import com.galrinex.sdk.model.connection.PeerConnectionParameters
import com.galrinex.sdk.model.connection.PeerConnectionWrapper
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.utils.SessionDescriptionParser
import com.galrinex.sdk.utils.hardwareUtils.AppRTCAudioManager
import java.util.HashMap
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import org.webrtc.VideoSink

/**
 * The three flags hold this controller's view of call state; videoCallEnabled and audioEnabled are
 * flipped locally and then pushed to controlsRepository, while isFrontCamera is only updated after
 * a successful camera switch.
 */
class PeerController(
    var videoCallEnabled: Boolean = true,
    var audioEnabled: Boolean = true,
    var isFrontCamera: Boolean = true,
    val controlsRepository: ControlsRepository
) {

    /**
     * Set to the shared instance in onCreate and cleared only by a full release; while it is null,
     * methods returning Unit? return null and the others do nothing.
     */
    private var peerConnectionClient: PeerConnectionClient? = null
    private var audioManager: AppRTCAudioManager? = null

    /**
     * Created once per controller and handed to the factory in onCreate.
     */
    val rootEglBase: EglBase = EglBase.create()

    fun switchCamera(callback: () -> Unit) {
        logDebug("PeerController switchCamera")
        // isFrontCamera and the callback change only when the switch succeeds; the error handler
        // is empty, so on failure the callback never runs.
        peerConnectionClient?.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(front: Boolean) {
                isFrontCamera = front
                callback()
            }

            override fun onCameraSwitchError(error: String) {}
        })
    }

    private fun initPeerConnectionParameters(videoCallEnabled: Boolean): PeerConnectionParameters {
        return PeerConnectionParameters(
            videoCallEnabled,
            USE_CAMERA_2,
            CAPTURE_TO_TEXTURE
        )
    }

    fun setPeerConnectionClosing() {
        logDebug("PeerController setPeerConnectionClosing")
        // isClosing is set on the PeerConnectionClient type itself, not on this controller's
        // reference, so it applies even when peerConnectionClient is null.
        PeerConnectionClient.isClosing = true
    }

    private fun onAudioManagerChangedState() {
        logDebug("PeerController onAudioManagerChangedState")
        // Runs on every audio state change and pushes speaker state, output count and the current
        // device, in that order.
        controlsRepository.notifySpeakerEnabled(speakerEnabled())
        controlsRepository.notifyAudioOutputsCount(audioOutputsCount())
        controlsRepository.notifyCurrentAudioDevice()
    }

    fun addRemoteIceCandidate(candidate: IceCandidate, channel: String) {
        peerConnectionClient?.addRemoteIceCandidate(candidate, channel)
    }

    // Without an audio manager a single output is reported
    fun audioOutputsCount(): Int {
        return if (audioManager == null) 1 else audioManager!!.audioOutputsCount
    }

    fun checkOffer(parameters: SignalingParameters, channel: String) {
        // Only an initiator on the SENDER channel sends an offer; every other channel waits for
        // the remote side's offer.
        if (parameters.initiator && channel == SENDER) sendOffer()
    }

    fun createAfterReset(
        parameters: SignalingParameters,
        rootEglBase: EglBase,
        localRenderer: VideoSink?,
        remoteRenderer: VideoSink?
    ) {
        val channel = parameters.channel
        logDebug("PeerController createAfterReset $channel")

        // The local stream is set up only when a local renderer is given, and before the peer
        // connection for the channel is created.
        localRenderer?.let { initLocalStream(it) }

        createPeerConnection(parameters.iceServers, remoteRenderer, channel)
        // After recreating the connection, the channel is marked as not the initiator.
        peerConnectionClient?.setIsNotInitiator(channel)
    }

    fun createPeerConnection(iceServers: List<PeerConnection.IceServer>, remoteRenderer: VideoSink?, channel: String) {
        logDebug("PeerController createPeerConnection $channel")
        peerConnectionClient?.createPeerConnection(
            remoteRenderer,
            iceServers,
            channel
        )
    }

    fun currentAudioDevice(): AppRTCAudioManager.AudioDevice {
        return audioManager?.selectedAudioDevice ?: AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
    }

    fun destroyPeerConnection(channel: String) {
        // The native connection is disposed first and then removed from the map, so later lookups
        // for the channel return null; an unknown channel makes both steps no-ops.
        getPeerConnection(channel)?.peerConnection?.dispose()

        peerConnectionClient?.peerConnections?.remove(channel)
    }

    fun enableAudio() {
        // The client is asked for the toggled value; the flag flips and is notified only if it
        // returns true, so a null client or a refused change leaves audioEnabled as it was.
        if (peerConnectionClient?.enableAudio(!audioEnabled) == true) {
            audioEnabled = !audioEnabled
            controlsRepository.notifyMicrophoneEnabled(audioEnabled)
        }
    }

    fun getPeerConnection(channel: String): PeerConnectionWrapper? {
        return peerConnectionClient?.peerConnections?.get(channel)
    }

    fun getPeerConnections(): Map<String, PeerConnectionWrapper> {
        // An empty map stands in for "no connections" when there is no client.
        return peerConnectionClient?.peerConnections ?: HashMap()
    }

    fun initAudioManager(context: Context, enableSpeaker: Boolean) {
        logDebug("PeerController initAudioManager $enableSpeaker")
        // The Runnable forwards every device change to onAudioManagerChangedState, which notifies
        // controlsRepository.
        audioManager = AppRTCAudioManager.create(context, enableSpeaker, object : Runnable {
            // This method will be called each time the audio state (number and
            // type of devices) has been changed.
            override fun run() {
                onAudioManagerChangedState()
            }
        })

        // init is called right after create, while audioManager is known to be non-null.
        audioManager!!.init()
    }

    fun initLocalStream(localRenderer: VideoSink): Unit? {
        return peerConnectionClient?.initLocalStream(localRenderer)
    }

    fun onConnectedToRoomInternal(parameters: SignalingParameters, remoteRenderer: VideoSink?, channel: String) {
        logDebug("PeerController onConnectedToRoomInternal")

        createPeerConnection(parameters.iceServers, remoteRenderer, channel)

        checkOffer(parameters, channel)
    }

    fun onCreate(
            context: Context,
            peerConnectionEvents: PeerConnectionEvents,
            enableSpeaker: Boolean = videoCallEnabled
    ) {
        logDebug("PeerController onCreate")
        val parameters = initPeerConnectionParameters(videoCallEnabled)
        // The factory is created on the shared client before the audio manager is initialised.
        peerConnectionClient = PeerConnectionClient.instance
        peerConnectionClient!!.createPeerConnectionFactory(
            context,
            parameters,
            peerConnectionEvents,
            audioEnabled,
            rootEglBase
        )

        initAudioManager(context, enableSpeaker)
    }

    fun onRemoteDescription(sdp: SessionDescription, channel: String) {
        logDebug("PeerController onRemoteDescription")
        // The remote SDP is rewritten twice before use: first preferring the ISAC audio codec
        // (flag true), then the client's preferred video codec (flag false); the second pass works
        // on the first pass's output.
        val sdpRemote = SessionDescriptionParser.preferCodec(
            sdp.description,
            PeerConnectionClient.AUDIO_CODEC_ISAC,
            true
        )
        val sdpRemoteNew = SessionDescriptionParser.preferCodec(
            sdpRemote,
            peerConnectionClient?.preferredVideoCodec,
            false
        )

        peerConnectionClient?.setRemoteDescription(
            SessionDescription(sdp.type, sdpRemoteNew),
            channel
        )

        // Only a remote OFFER triggers an answer; a remote ANSWER just completes the negotiation.
        if (sdp.type == SessionDescription.Type.OFFER) {
            peerConnectionClient?.createAnswer(channel)
        }
    }

    fun refreshControlIcons() {
        // Re-sends microphone, speaker, output count and camera state in one go; the current audio
        // device is not included.
        controlsRepository.apply {
            notifyMicrophoneEnabled(audioEnabled)
            notifySpeakerEnabled(speakerEnabled())
            notifyAudioOutputsCount(audioOutputsCount())
            notifyCameraEnabled(videoCallEnabled)
        }
    }

    fun release(releaseSenderOnly: Boolean, callback: (Boolean) -> Unit) {
        logDebug("PeerController release")
        // close is always called; with releaseSenderOnly true the client and audio manager are
        // kept so they can be reused.
        peerConnectionClient?.close(releaseSenderOnly, callback)

        if (!releaseSenderOnly) {
            peerConnectionClient = null

            audioManager?.close()
            audioManager = null
        }
    }

    fun releaseAudioFocus(): Unit? {
        return audioManager?.releaseAudioFocus()
    }

    fun releasePeerConnectionRenderer(
            channel: String,
            renderer: VideoSink
    ) {
        // The local renderer is always released; the renderer is also detached from the channel's
        // observer for every channel except SENDER.
        peerConnectionClient?.releaseLocalRenderer(renderer)

        if (channel != SENDER) {
            getPeerConnection(channel)?.pcObserver?.releaseRenderer(renderer)
        }
    }

    fun releaseShuffle() {
        peerConnectionClient?.closeShuffle()
    }

    fun requestAudioFocus(): Unit? {
        return audioManager?.requestAudioFocus()
    }

    fun sendOffer(isRestart: Boolean = false) {
        peerConnectionClient?.createOffer(isRestart)
    }

    fun setRemoteIceConnectionReceived(channel: String) {
        // Reports the channel's ICE connection as not receiving.
        getPeerConnection(channel)?.pcObserver?.onIceConnectionReceivingChange(false)
    }

    fun speakerEnabled(): Boolean {
        // Returns false when there is no audio manager, because null never equals SPEAKER_PHONE.
        return audioManager?.selectedAudioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
    }

    fun startVideo(): Unit? {
        return peerConnectionClient?.startVideoSource()
    }

    fun stopVideo(): Unit? {
        return peerConnectionClient?.stopVideoSource()
    }

    fun toggleSpeaker() {
        logDebug("PeerController toggleSpeaker ${audioManager?.hasHeadset()}")
        val currentDevice = audioManager?.selectedAudioDevice
        // With no audio manager the else branch runs, and it then does nothing.
        if (audioManager != null && audioManager!!.hasHeadset()) {
            switchWithHeadset(currentDevice)
        } else {
            switchWithoutHeadset(currentDevice)
        }
    }

    // Speaker switches to the wired headset if present, otherwise to bluetooth; anything else switches to speaker
    private fun switchWithHeadset(selectedAudioDevice: AppRTCAudioManager.AudioDevice?): Unit? {
        return audioManager?.let {
            // Example: on SPEAKER_PHONE with a wired headset plugged in it picks WIRED_HEADSET,
            // and without one BLUETOOTH_HEADSET; from EARPIECE or either headset it goes back to
            // SPEAKER_PHONE.
            val device = if (selectedAudioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
                if (it.hasWiredHeadset()) AppRTCAudioManager.AudioDevice.WIRED_HEADSET
                else AppRTCAudioManager.AudioDevice.BLUETOOTH_HEADSET
            } else {
                AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
            }
            it.setAudioDevice(device)
        }
    }

    // Toggles between speaker and earpiece
    private fun switchWithoutHeadset(selectedAudioDevice: AppRTCAudioManager.AudioDevice?): Unit? {
        // Any device other than SPEAKER_PHONE, a null device included, switches to SPEAKER_PHONE.
        return audioManager?.setAudioDevice(
            if (selectedAudioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) AppRTCAudioManager.AudioDevice.EARPIECE
            else AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
        )
    }

    fun toggleVideo() {
        logDebug("PeerController toggleVideo")
        // The flag is flipped before the client is told, so the client and controlsRepository both
        // receive the new value.
        videoCallEnabled = !videoCallEnabled
        peerConnectionClient?.enableVideoCall(videoCallEnabled)

        controlsRepository.notifyCameraEnabled(videoCallEnabled)
    }
    /**
     * Same as toggleVideo, but controlsRepository is not told, so camera controls keep the old
     * state until refreshControlIcons runs.
     */
    fun toggleVideoWithoutNotification() {
        logDebug("PeerController toggleVideo without notification")
        videoCallEnabled = !videoCallEnabled
        peerConnectionClient?.enableVideoCall(videoCallEnabled)
    }

    /**
     * By default allowMultipleRenderers is false; the client decides how the renderer replaces or
     * joins existing ones.
     */
    fun updateStreamRenderer(channel: String, renderer: VideoSink?, allowMultipleRenderers: Boolean = false): Unit? {
        return peerConnectionClient?.updateStreamRenderer(channel, renderer, allowMultipleRenderers)
    }
}
