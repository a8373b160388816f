package com.galrinex.sdk.interfaces

import com.galrinex.sdk.model.request.IceCandidate
import org.webrtc.SessionDescription

/**
 * Events of the peer connections, one per channel, reported to the call screen. They arrive on
 * PeerConnectionClient's executor thread, not the UI thread.
 */
interface PeerConnectionEvents {

    /**
     * A local offer or answer has been applied and is ready to be sent to the remote side.
     */
    fun onLocalDescription(sdp: SessionDescription, channel: String)

    /**
     * A local candidate to send; the one with isCompleted set ends gathering.
     */
    fun onIceCandidate(candidate: IceCandidate, channel: String)

    fun onIceConnected(channel: String)

    fun onIceDisconnected(channel: String)

    /**
     * ICE failed on a connection this side offered.
     */
    fun onIceFailed(channel: String)

    fun onRemoteMediaStreamChanged(hasRemoteVideoTrack: Boolean, channel: String)

    fun onRenegotiationStarted(channel: String)

    fun onRenegotiationEnded(channel: String)

    /**
     * The two sides share no video codec, so the call can carry audio only.
     */
    fun onNoVideoSupport()

    /**
     * Creating or applying a session description failed.
     */
    fun onPeerConnectionError(description: String, channel: String)
}
