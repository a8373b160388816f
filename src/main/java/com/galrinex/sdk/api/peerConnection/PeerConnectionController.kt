/*
 * Observes one WebRTC peer connection for a named channel and passes its ICE, signaling and stream
 * events to a PeerConnectionEvents listener, posting most callbacks onto the given executor.
 * setRemoteRenderer and updateRenderer choose the video sinks, and addNewRenderer attaches them to
 * the remote track once onAddStream supplies that track. Each attached sink is recorded in
 * videoRenderers so that releaseRenderer can detach it later. reportError tells the listener about
 * ICE failure only when this side made the offer; otherwise it sets isError, which makes later
 * onAddStream calls return early. init should run before events arrive, because several callbacks
 * dereference events with !!.
 */
package com.galrinex.sdk.api.peerConnection

import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logDebug
import com.galrinex.sdk.extensions.logError
import com.galrinex.sdk.interfaces.PeerConnectionEvents
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.request.IceCandidate as IceCandidateRequest
import java.util.concurrent.ConcurrentHashMap
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.ExecutorService

class PeerConnectionController constructor(
    private val executor: ExecutorService,
    private val channel: String
) : PeerConnection.Observer {

    /**
     * Null until init is called, and a callback that uses events!! throws NullPointerException
     * while it stays null.
     */
    private var events: PeerConnectionEvents? = null
    private var isError = false
    private var isOfferer = false

    /**
     * Maps each sink to itself and holds the sinks attached to the remote track; a sink is removed
     * again when addSink throws.
     */
    private val videoRenderers = ConcurrentHashMap<VideoSink, VideoSink>()
    /**
     * Candidate sinks waiting to be attached; setRemoteRenderer keeps at most one.
     */
    private val remoteRenderers: MutableSet<VideoSink> = ConcurrentHashMap.newKeySet()

    private var remoteVideoTrack: VideoTrack? = null

    private fun addNewRenderer() {
        // With no remote track yet, nothing is attached, and the sinks stay in remoteRenderers so
        // that a later onAddStream can attach them.
        val track = remoteVideoTrack ?: return
        remoteRenderers.forEach { renderer ->
            videoRenderers[renderer] = renderer
            try {
                track.addSink(renderer)
            } catch (e: IllegalStateException) {
                videoRenderers.remove(renderer)
                logError("videoRenderers disposed, reportError ${e.message}")
            }
        }
    }

    private fun clear() {
        // Resets the error flag, the track and both sink collections, but leaves isOfferer as it
        // was.
        isError = false
        remoteVideoTrack = null
        remoteRenderers.clear()
        videoRenderers.clear()
    }

    private fun onIceConnected() {
        isError = false
        events!!.onIceConnected(channel)
    }

    private fun reportError(errorMessage: String) {
        logError("PeerConnectionController reportError $channel $errorMessage")
        // The offerer is told about the failure at once; the answerer only records it, and isError
        // then blocks later onAddStream calls until onIceConnected or setError clears it.
        if (isOfferer) {
            events?.onIceFailed(channel)
        } else {
            isError = true
        }
    }

    fun init(events: PeerConnectionEvents?) {
        this.events = events
        clear()
    }

    fun isError() = isError
    fun isOfferer() = isOfferer

    // PeerConnection.Observer impl
    override fun onAddStream(stream: MediaStream) {
        executor.execute(
            object : Runnable {
                override fun run() {
                    if (isError()) {
                        return
                    }
                    // A stream with more than one audio or video track is rejected; a stream with
                    // no video still reaches the listener, with hasRemoteVideoTrack set to false.
                    if (stream.audioTracks.size > 1 || stream.videoTracks.size > 1) {
                        reportError("Wrong stream with multiple video or audio tracks: $stream")
                        return
                    }
                    if (stream.videoTracks.size == 1) {
                        remoteVideoTrack = stream.videoTracks[0]
                        addNewRenderer()
                    }
                    logCs("PeerConnectionController: onAddStream, channel: $channel, video tracks: ${stream.videoTracks.size}")
                    events!!.onRemoteMediaStreamChanged(
                        hasRemoteVideoTrack = stream.videoTracks.size == 1,
                        channel = channel
                    )
                }
            })
    }


    override fun onAddTrack(
        receiver: RtpReceiver,
        mediaStreams: Array<MediaStream>
    ) {
        // Only the SENDER channel forwards added tracks, passing each of their streams to
        // onAddStream; other channels ignore this callback.
        if (channel == SENDER) {
            mediaStreams.forEach {
                onAddStream(it)
            }
        }
    }

    override fun onDataChannel(dc: DataChannel) {
        reportError("AppRTC doesn't use data channels, but got: ${dc.label()} anyway!")
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        // The candidate fields are copied into the request on the callback thread, before the task
        // is queued.
        val iceCandidate = IceCandidateRequest(
            id = candidate.sdpMid,
            label = candidate.sdpMLineIndex,
            candidate = candidate.sdp
        )
        executor.execute(
            object : Runnable {
                override fun run() {
                    events!!.onIceCandidate(iceCandidate, channel)
                }
            }
        )
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        executor.execute(
            object : Runnable {
                override fun run() {
                    logDebug("IceConnectionState: $newState")
                    when (newState) {
                        PeerConnection.IceConnectionState.CONNECTED -> {
                            onIceConnected()
                        }
                        PeerConnection.IceConnectionState.DISCONNECTED -> {
                            // DISCONNECTED goes straight to the listener and leaves isError
                            // unchanged, while FAILED goes through reportError.
                            events!!.onIceDisconnected(channel)
                        }
                        PeerConnection.IceConnectionState.FAILED -> {
                            reportError("ICE connection failed.")
                        }
                        PeerConnection.IceConnectionState.CHECKING,
                        PeerConnection.IceConnectionState.COMPLETED,
                        PeerConnection.IceConnectionState.CLOSED -> {
                            // do nothing
                        }
                        else -> {
                            logError("Unknown ice connection state $newState")
                        }
                    }
                }
            }
        )
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        logDebug("IceConnectionReceiving changed to $receiving")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
        logDebug("IceGatheringState: $newState")
        if (newState == PeerConnection.IceGatheringState.COMPLETE) {
            // When gathering completes, one extra candidate with isCompleted set to true tells the
            // listener that no more candidates will follow.
            val iceCandidate = IceCandidateRequest(isCompleted = true)
            executor.execute(
                object : Runnable {
                    override fun run() {
                        events!!.onIceCandidate(iceCandidate, channel)
                    }
                }
            )
        }
    }

    override fun onRemoveStream(stream: MediaStream) {
        // This clears the track without detaching its sinks, and runs on the callback thread
        // rather than on the executor.
        remoteVideoTrack = null
    }

    override fun onRenegotiationNeeded() {
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState) {
        if (newState == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
            // The flag is set before the task is queued, so any task the executor runs after this
            // sees the side as offerer.
            isOfferer = true
        }
        executor.execute(
            object : Runnable {
                override fun run() {
                    // STABLE ends renegotiation and an offer in either direction starts it; every
                    // other state is only logged.
                    if (newState == PeerConnection.SignalingState.STABLE) {
                        events!!.onRenegotiationEnded(channel)
                    } else if (newState == PeerConnection.SignalingState.HAVE_LOCAL_OFFER
                        || newState == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
                    ) {
                        events!!.onRenegotiationStarted(channel)
                    }
                    logDebug("SignalingState: $newState")
                }
            })
    }

    fun releaseRenderer(rendererCallback: VideoSink) {
        // Detaches the sink recorded for this callback from the current track; the entry stays in
        // videoRenderers.
        remoteVideoTrack?.removeSink(videoRenderers[rendererCallback])
    }

    fun setError(isError: Boolean) {
        this.isError = isError
    }

    fun setOfferer(isOfferer: Boolean) {
        this.isOfferer = isOfferer
    }

    fun setRemoteRenderer(renderer: VideoSink?) {
        // Replaces the candidate set, so passing null leaves no sink to attach.
        remoteRenderers.clear()
        renderer?.let { remoteRenderers.add(renderer) }
    }

    fun updateRenderer(renderer: VideoSink?, allowMultipleRenderers: Boolean) {
        setRemoteRenderer(renderer = renderer)
        // If there is no track or no renderer yet, the new renderer is only stored, and
        // addNewRenderer attaches it later from onAddStream.
        if (remoteVideoTrack != null && remoteRenderers.isNotEmpty()) {
            if (!allowMultipleRenderers) {
                // Example: with sink A attached, updateRenderer(B, false) detaches A and then
                // attaches B, while updateRenderer(B, true) leaves both A and B receiving frames.
                // Detached entries remain in videoRenderers.
                videoRenderers.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    try {
                        remoteVideoTrack?.removeSink(value)
                    } catch (e: IllegalStateException) {
                        Timber.e(e)
                    }
                }
            }
            addNewRenderer()
        }
    }
}
