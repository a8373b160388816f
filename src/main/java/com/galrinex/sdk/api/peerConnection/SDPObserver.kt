package com.galrinex.sdk.api.peerConnection

import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logDebug
import com.galrinex.sdk.extensions.logError
import com.galrinex.sdk.interfaces.PeerConnectionEvents
import com.galrinex.sdk.utils.SessionDescriptionParser
import java.util.concurrent.ExecutorService
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * The offer/answer side of one channel's peer connection. It applies the descriptions the
 * connection creates (with the preferred codecs first), hands each applied one to
 * PeerConnectionEvents to be sent, and holds remote ICE candidates until a remote description is
 * applied. Its work runs on PeerConnectionClient's executor.
 *
 * Two special uses: with a description callback (the transceiver probe) a created description is
 * only passed to the callback; with a result callback (the "test" connection) it only reports
 * whether the remote description could be applied.
 */
class SDPObserver(
    private val executor: ExecutorService,
    private var events: PeerConnectionEvents?,
    private val channel: String
) : SdpObserver {

    /**
     * Set while this side makes the offers on the connection.
     */
    var initiator = false

    /**
     * Offerer: false from the moment an offer is asked for until it has been applied and sent;
     * while true, the next applied description is the remote answer.
     */
    @Volatile
    var hasChanged = false

    /**
     * Answerer: set when an answer to the remote offer is wanted; cleared once it has been applied
     * and sent.
     */
    @Volatile
    var lclChanged = false

    /**
     * Set when the media carried on this connection changed (local stream attached, the peer's
     * fitting mode changed). It stays set until the next local description has been handed to
     * events, so onLocalDescription can tell a description that follows such a change.
     */
    @Volatile
    var streamChanged = false

    /**
     * With video, the preferred video codec is moved first in the local description.
     */
    var videoCallEnabled = false

    /**
     * The remote offer came from Firefox; the answer then puts VP8 first instead of the preferred
     * codec.
     */
    var offerFromMozilla = false

    private var peerConnection: PeerConnection? = null
    private var preferredVideoCodec = ""
    private var localDescription: SessionDescription? = null
    /** Remote candidates that came before a remote description; null once they are applied. */
    private var queuedRemoteCandidates: MutableList<IceCandidate>? = ArrayList()
    /** The answer has been created and is being applied. */
    @Volatile
    private var answerCreated = false
    /** An answer was asked for before the remote offer was applied; it is made once it is. */
    @Volatile
    private var answerDeferred = false

    private var descriptionCallback: ((String) -> Unit)? = null
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Starts the observer over for a new connection of the channel.
     */
    fun init(events: PeerConnectionEvents?, videoCallEnabled: Boolean) {
        this.events = events
        this.videoCallEnabled = videoCallEnabled
        initiator = false
        hasChanged = false
        lclChanged = false
        streamChanged = false
        offerFromMozilla = false
        answerCreated = false
        answerDeferred = false
        localDescription = null
        // Candidates that came before the connection was made are kept for it.
        queuedRemoteCandidates = queuedRemoteCandidates ?: ArrayList()
    }

    /**
     * Called once the factory is there, with the codec to prefer. A [callback] makes this a probe:
     * each created description's SDP text goes to it and is not applied.
     */
    fun createdPeerConnectionFactory(
        videoCallEnabled: Boolean,
        preferredVideoCodec: String,
        callback: ((String) -> Unit)? = null
    ) {
        this.videoCallEnabled = videoCallEnabled
        this.preferredVideoCodec = preferredVideoCodec
        descriptionCallback = callback
    }

    /**
     * As above for a throwaway connection: [resultCallback] gets true when the remote description
     * was applied and false when it was refused.
     */
    @JvmName("createdPeerConnectionFactoryForResult")
    fun createdPeerConnectionFactory(
        videoCallEnabled: Boolean,
        preferredVideoCodec: String,
        resultCallback: (Boolean) -> Unit
    ) {
        this.videoCallEnabled = videoCallEnabled
        this.preferredVideoCodec = preferredVideoCodec
        this.resultCallback = resultCallback
    }

    /**
     * The connection this observer applies descriptions and candidates to; given again when it is
     * renegotiated or restarted.
     */
    fun createPeerConnectionInternal(peerConnection: PeerConnection) {
        this.peerConnection = peerConnection
    }

    /**
     * Applies the candidate at once when a remote description is set, otherwise keeps it until
     * one is. Runs on the executor.
     */
    fun addRemoteIceCandidate(candidate: IceCandidate) {
        val queue = queuedRemoteCandidates
        if (queue != null) {
            queue.add(candidate)
        } else {
            peerConnection?.addIceCandidate(candidate)
        }
    }

    override fun onCreateSuccess(origSdp: SessionDescription) {
        descriptionCallback?.let { callback ->
            executor.execute { callback(origSdp.description) }
            return
        }

        var description = SessionDescriptionParser.preferCodec(
            origSdp.description,
            PeerConnectionClient.AUDIO_CODEC_ISAC,
            true
        )
        if (videoCallEnabled) {
            val videoCodec = if (offerFromMozilla) PeerConnectionClient.VIDEO_CODEC_VP8 else preferredVideoCodec
            description = SessionDescriptionParser.preferCodec(description, videoCodec, false)
        }
        val sdp = SessionDescription(origSdp.type, description)
        if (sdp.type == SessionDescription.Type.ANSWER) answerCreated = true

        executor.execute {
            logDebug("SDPObserver $channel local ${sdp.type.canonicalForm()} created")
            localDescription = sdp
            val connection = peerConnection
            if (connection == null) {
                logError("SDPObserver $channel has no peer connection for its local description")
                return@execute
            }
            connection.setLocalDescription(this, sdp)
        }
    }

    override fun onSetSuccess() {
        executor.execute {
            resultCallback?.let { callback ->
                callback(true)
                return@execute
            }
            val connection = peerConnection ?: return@execute

            val localApplied = if (initiator) !hasChanged else answerCreated
            if (localApplied) {
                if (initiator) {
                    hasChanged = true
                } else {
                    answerCreated = false
                    lclChanged = false
                }
                sendLocalDescription()
            } else {
                drainRemoteCandidates(connection)
                if (answerDeferred) {
                    answerDeferred = false
                    connection.createAnswer(this, MediaConstraints())
                }
            }
        }
    }

    override fun onCreateFailure(error: String) {
        // An answer asked for before the remote offer was applied (the offer waits for the test
        // connection first) is made again once the offer is applied.
        if (resultCallback == null && !initiator && lclChanged && !answerCreated) {
            answerDeferred = true
            logDebug("SDPObserver $channel answer waits for the remote offer: $error")
            return
        }
        reportError("Create SDP error: $error")
    }

    override fun onSetFailure(error: String) {
        answerCreated = false
        reportError("Set SDP error: $error")
    }

    private fun reportError(message: String) {
        executor.execute {
            resultCallback?.let { callback ->
                callback(false)
                return@execute
            }
            logError("SDPObserver $channel $message")
            logCs(RuntimeException("SDPObserver $channel $message"))
            events?.onPeerConnectionError(message, channel)
        }
    }

    private fun sendLocalDescription() {
        val sdp = localDescription ?: return
        logCs("SDPObserver $channel sending local ${sdp.type.canonicalForm()}")
        events?.onLocalDescription(sdp, channel)
        streamChanged = false
    }

    private fun drainRemoteCandidates(connection: PeerConnection) {
        queuedRemoteCandidates?.let { queue ->
            logDebug("SDPObserver $channel adding ${queue.size} remote candidates")
            queue.forEach { connection.addIceCandidate(it) }
        }
        queuedRemoteCandidates = null
    }
}
