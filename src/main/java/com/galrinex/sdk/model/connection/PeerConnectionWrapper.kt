package com.galrinex.sdk.model.connection

import com.galrinex.sdk.api.peerConnection.PeerConnectionController
import com.galrinex.sdk.api.peerConnection.SDPObserver
import org.webrtc.PeerConnection

/**
 * One channel's peer connection (null until created, and after it is disposed) with its SDP
 * observer, its connection observer and the ICE servers it is configured with.
 */
class PeerConnectionWrapper(
        var peerConnection: PeerConnection?,
        val sdpObserver: SDPObserver,
        val pcObserver: PeerConnectionController,
        val iceServers: MutableList<PeerConnection.IceServer>
)
