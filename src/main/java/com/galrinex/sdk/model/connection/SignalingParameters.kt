package com.galrinex.sdk.model.connection

import org.webrtc.PeerConnection

/**
 * A channel's connection parameters from the signaling server (callee_found, caller_joined,
 * restart): whether this side makes the offer, the signaling URL, the ICE servers, whether the
 * peers are kept on separate connections, the channel, whether the room is pro, the server's
 * protocol version, the peer's party order and whether the peer joined as the caller.
 */
data class SignalingParameters(
        val initiator: Boolean,
        val url: String,
        val iceServers: List<PeerConnection.IceServer>,
        val separated: Boolean,
        val channel: String,
        val pro: Boolean,
        val protocolVersion: String,
        val partyOrder: Int,
        val isCallerJoined: Boolean
)
