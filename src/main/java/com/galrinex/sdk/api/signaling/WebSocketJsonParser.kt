/*
 * Converts between SDK or WebRTC objects and the JSON text of the signaling WebSocket protocol.
 * Each outgoing function wraps its arguments in a request model and serializes it with the Gson
 * instance the caller passes in, so output follows that instance's configuration. The parse
 * functions work the other way: they take an already decoded WebSocketMessage and build WebRTC
 * candidates, session descriptions or SignalingParameters. The object keeps no state, so its
 * functions can be called in any order.
 */
package com.galrinex.sdk.api.signaling

import com.google.gson.Gson
import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.request.ApiAuthMessage
import com.galrinex.sdk.model.request.ApiAuthRequestMessage
import com.galrinex.sdk.model.request.ChatMessageRequest
import com.galrinex.sdk.model.request.DeclineRequestMessage
import com.galrinex.sdk.model.request.GetStatusMessage
import com.galrinex.sdk.model.request.HangupRequestMessage
import com.galrinex.sdk.model.request.IceCandidate
import com.galrinex.sdk.model.request.IceCandidateRequest
import com.galrinex.sdk.model.request.IceCandidateWrapper
import com.galrinex.sdk.model.request.JoinCodeRequestMessage
import com.galrinex.sdk.model.request.JoinRoomRequestMessage
import com.galrinex.sdk.model.request.JoinShuffleRequestMessage
import com.galrinex.sdk.model.request.LockRoomMessage
import com.galrinex.sdk.model.request.LoginRequestMessage
import com.galrinex.sdk.model.request.LogoutRequestMessage
import com.galrinex.sdk.model.request.NewDescriptionRequest
import com.galrinex.sdk.model.request.PingRequestMessage
import com.galrinex.sdk.model.request.ReconnectMessage
import com.galrinex.sdk.model.request.ReportCallMessage
import com.galrinex.sdk.model.request.RestartReadyRequestMessage
import com.galrinex.sdk.model.request.RestartRequestMessage
import com.galrinex.sdk.model.request.SessionDescriptionRequest
import com.galrinex.sdk.model.request.SIG_JOIN
import com.galrinex.sdk.model.request.SIG_MESSAGE
import com.galrinex.sdk.model.request.SIG_NEW_DESCRIPTION
import com.galrinex.sdk.model.request.SIG_NEW_ICE_CANDIDATE
import com.galrinex.sdk.model.request.SIG_RESTART
import com.galrinex.sdk.model.request.SIG_RESTART_READY
import com.galrinex.sdk.model.request.StartRecordingMessage
import com.galrinex.sdk.model.request.StopRecordingMessage
import com.galrinex.sdk.model.request.ToggleMutedMessage
import com.galrinex.sdk.model.request.UnlockRoomMessage
import com.galrinex.sdk.model.request.VideoFittingModeRequest
import com.galrinex.sdk.model.response.WebSocketMessage

import java.util.HashMap
import java.util.Locale

import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Helper class for JSON message parsing.
 */
internal object WebSocketJsonParser {

    /**
     * Sends the client id, signature and call id together in one ApiAuthMessage.
     */
    fun apiAuthJson(gson: Gson, clientId: String, signature: String, callId: Int) =
            gson.toJson(ApiAuthMessage(clientId, signature, callId))

    fun apiAuthRequestJson(gson: Gson, callId: Int) = gson.toJson(ApiAuthRequestMessage(callId))

    /**
     * Tags the text with SIG_MESSAGE. Unlike most functions here, the message comes before the
     * Gson argument.
     */
    fun chatMessageToJson(message: String, gson: Gson): String =
            gson.toJson(ChatMessageRequest(SIG_MESSAGE, message))

    fun declineJson(gson: Gson, callId: Int) =
            gson.toJson(DeclineRequestMessage(callId))

    fun getStatusJson(gson: Gson, callId: Int) =
            gson.toJson(GetStatusMessage(callId))

    fun hangupJson(gson: Gson, callId: Int) =
            gson.toJson(HangupRequestMessage(callId))

    fun joinJson(
        gson: Gson, parameters: CallConnectionParameters,
        callId: Int, videoCodecs: HashMap<String, Int>
    ): String {
        // Locale.ROOT makes the lowercasing independent of the device locale. The !! throws
        // NullPointerException when channelIdentifier is null, even on the shuffle path, which
        // never uses roomId.
        val roomId = parameters.channelIdentifier!!.lowercase(Locale.ROOT)
        val gcmToken = parameters.gcmToken
        val shuffle = parameters.shuffleUid
        // The branches are checked in order, so a non-empty shuffleUid wins over isDirectCode. For
        // example, shuffleUid "abc" with isDirectCode true still sends JoinShuffleRequestMessage,
        // which carries no room id, token or codecs.
        val signalMessage = if (shuffle.isNotEmpty()) {
            JoinShuffleRequestMessage(SIG_JOIN, shuffle, callId)
        } else if (parameters.isDirectCode) {
            // The direct-code join is the only variant that carries the referrer, and it is built
            // without the SIG_JOIN tag.
            JoinCodeRequestMessage(gcmToken, roomId, parameters.referrer, callId, videoCodecs)
        } else {
            JoinRoomRequestMessage(SIG_JOIN, roomId, gcmToken, callId, videoCodecs)
        }

        return gson.toJson(signalMessage)
    }

    /**
     * Copies the four candidate fields into a fresh IceCandidate, then wraps it with the
     * SIG_NEW_ICE_CANDIDATE tag and the channel name.
     */
    fun localCandidateToJson(candidate: IceCandidate, gson: Gson, channel: String): String =
            gson.toJson(
                IceCandidateRequest(
                    SIG_NEW_ICE_CANDIDATE,
                    IceCandidate(
                        candidate.sdpMid,
                        candidate.sdpMLineIndex,
                        candidate.candidate,
                        candidate.completed
                    ),
                    channel
                )
            )

    /**
     * Lock, unlock, logout, ping and video-fitting requests take no data, so their JSON comes only
     * from the model class.
     */
    fun lockRoomJson(gson: Gson) =
            gson.toJson(LockRoomMessage())

    fun loginJson(gcmToken: String, authToken: String, gson: Gson) =
            gson.toJson(LoginRequestMessage(gcmToken, authToken))

    fun logoutJson(gson: Gson) =
            gson.toJson(LogoutRequestMessage())

    /**
     * A missing sdpMLineIndex becomes 0. The completed flag is kept beside the
     * org.webrtc.IceCandidate in the wrapper rather than inside it.
     */
    fun parseRemoteIceCandidateWrapper(signalMessage: WebSocketMessage): IceCandidateWrapper {
        return IceCandidateWrapper(
                org.webrtc.IceCandidate(
                        signalMessage.candidate.sdpMid,
                        signalMessage.candidate.sdpMLineIndex ?: 0,
                        signalMessage.candidate.candidate
                ),
                signalMessage.candidate.completed
        )
    }

    /**
     * Fills defaults for missing fields: separated and pro become false, and protocolVersion
     * becomes "1.0". A null channel throws NullPointerException.
     */
    fun parseRoomParameters(
            signalMessage: WebSocketMessage,
            isInitiator: Boolean,
            url: String,
            isCallerJoined: Boolean
    ): SignalingParameters {
        val iceServers = signalMessage.ice_servers.map {
            // Null usernames or credentials become empty strings, so each server in ice_servers
            // yields one IceServer.
            PeerConnection.IceServer(it.url, it.username.orEmpty(), it.credential.orEmpty())
        }

        return SignalingParameters(
                isInitiator,
                url,
                iceServers,
                signalMessage.separated ?: false,
                signalMessage.channel!!,
                signalMessage.pro ?: false,
                signalMessage.protocolVersion ?: "1.0",
                signalMessage.partyOrder,
                isCallerJoined
        )
    }

    fun parseSessionDescription(signalMessage: WebSocketMessage): SessionDescription {
        // The wire type is uppercased to match the enum constant names, so "offer" maps to
        // Type.OFFER. A type that matches no constant makes valueOf throw
        // IllegalArgumentException.
        val type =
                SessionDescription.Type.valueOf(signalMessage.sdp.type!!.uppercase(Locale.getDefault()))

        val sdp = signalMessage.sdp.sdp
        return SessionDescription(type, sdp)
    }

    fun pingJson(gson: Gson) =
            gson.toJson(PingRequestMessage())

    fun reconnectJson(gson: Gson, id: String, callId: Int): String =
            gson.toJson(ReconnectMessage(id, callId))

    fun reportCallJson(gson: Gson, reportCallToken: String): String =
            gson.toJson(ReportCallMessage(reportCallToken))

    /**
     * Restart and restart-ready differ only in their signal constant; both carry just the channel.
     */
    fun restartJson(gson: Gson, channel: String) =
            gson.toJson(RestartRequestMessage(SIG_RESTART, channel))

    fun restartReadyJson(gson: Gson, channel: String) =
            gson.toJson(RestartReadyRequestMessage(SIG_RESTART_READY, channel))

    /**
     * canonicalForm gives the lowercase wire name, such as "answer", the reverse of the
     * uppercasing in parseSessionDescription.
     */
    fun sdpToJson(sdp: SessionDescription, gson: Gson, channel: String): String =
            gson.toJson(
                    NewDescriptionRequest(
                            SIG_NEW_DESCRIPTION, SessionDescriptionRequest(
                            sdp.type.canonicalForm(),
                            sdp.description
                    ), channel
                    )
            )

    /**
     * Carries the new muted state rather than a toggle command, despite the model's name.
     */
    fun setMuteStateJson(gson: Gson, muted: Boolean) =
            gson.toJson(ToggleMutedMessage(muted))

    /**
     * Recording start takes the layout string along with the call id, while stop needs only the
     * call id.
     */
    fun startRecordingJson(gson: Gson, callId: Int, recordingLayout: String): String =
            gson.toJson(StartRecordingMessage(callId, recordingLayout))

    fun stopRecordingJson(gson: Gson, callId: Int) =
            gson.toJson(StopRecordingMessage(callId))

    fun unlockRoomJson(gson: Gson) =
            gson.toJson(UnlockRoomMessage())

    fun videoFittingModeJson(gson: Gson) =
            gson.toJson(VideoFittingModeRequest())

}
