/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. Instead the connection works on plain SDP text:
 * - createOffer/createAnswer write an SDP describing the local streams' tracks and the senders it
 *   holds, with the audio codecs and the factory's video codecs (an answer keeps the offer's
 *   payload types and order, as the real engine does);
 * - setLocalDescription/setRemoteDescription check the description against the signaling state,
 *   store it and move the state; a remote description with a media section that has none of the
 *   engine's codecs is refused, and its sending sections become remote streams (onAddStream,
 *   onAddTrack, onRemoveStream);
 * - once both descriptions are set (signaling stable) with new local ICE credentials, it gathers
 *   host candidates on 127.0.0.1 and reports ICE as CHECKING then CONNECTED;
 * - addIceCandidate stores the remote candidate; close() reports CLOSED; dispose() also disposes
 *   the local streams still attached and the remote tracks.
 * Every call does its work at once and then makes its callbacks (SdpObserver and Observer) in
 * order on the caller's thread, outside the connection's lock, before it returns. The SDK relies
 * on this: its setRemoteDescription task applies an offer to a "test" connection, whose result
 * callback applies the offer to the real connection, and the createAnswer task queued after it
 * expects that offer in place.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PeerConnection {

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED
    }

    /** ENABLED also gathers a TCP host candidate. */
    public enum TcpCandidatePolicy {
        ENABLED
    }

    /** BALANCED puts every media section in one BUNDLE group. */
    public enum BundlePolicy {
        BALANCED
    }

    /** REQUIRE marks every media section rtcp-mux. */
    public enum RtcpMuxPolicy {
        REQUIRE
    }

    /** The certificate type; its fingerprint is written as sha-256. */
    public enum KeyType {
        ECDSA
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    /** A STUN/TURN server; kept in the configuration, as only loopback host candidates are made. */
    public static class IceServer {
        final String uri;
        final String username;
        final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return uri + " [" + username + ":" + password + "]";
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final String AUDIO = MediaStreamTrack.AUDIO_TRACK_KIND;
    private static final String VIDEO = MediaStreamTrack.VIDEO_TRACK_KIND;
    private static final String CRLF = "\r\n";
    private static final String ICE_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /** {payload type, rtpmap encoding, fmtp or null}, in order of preference. */
    private static final String[][] AUDIO_CODECS = {
            {"111", "opus/48000/2", "minptime=10;useinbandfec=1"},
            {"103", "ISAC/16000", null},
            {"104", "ISAC/32000", null},
            {"9", "G722/8000", null},
            {"0", "PCMU/8000", null},
            {"8", "PCMA/8000", null},
    };
    private static final int FIRST_VIDEO_PAYLOAD_TYPE = 96;

    private final List<VideoCodecInfo> videoCodecs;
    private final RTCConfiguration config;
    private final Observer observer;
    private final Random random = new Random();

    private final long sessionId;
    private long sessionVersion = 1;
    private final String fingerprint;
    private final String cname;
    private final Map<String, Long> ssrcs = new HashMap<>();

    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<RtpSender> senders = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final Map<String, String> remoteStreamSignatures = new HashMap<>();
    private final List<RtpReceiver> receivers = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();

    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    /** The ICE credentials of the applied local description. */
    private String iceUfrag;
    private String icePwd;
    /** The remote ufrag before the latest remote description, to tell a remote ICE restart. */
    private String previousRemoteUfrag;
    /** The local ufrag candidates were last gathered for. */
    private String gatheredUfrag;

    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private boolean closed;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration config, Observer observer) {
        this.videoCodecs = factory.videoCodecs();
        this.config = config;
        this.observer = observer;
        this.sessionId = random.nextLong() & 0x3fffffffffffffffL;
        this.iceUfrag = randomIceToken(4);
        this.icePwd = randomIceToken(24);
        this.cname = randomIceToken(16).replace('+', 'x').replace('/', 'y');
        StringBuilder fp = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i > 0) fp.append(':');
            fp.append(String.format("%02X", random.nextInt(256)));
        }
        this.fingerprint = fp.toString();
    }

    // ---- streams and senders ----

    public boolean addStream(MediaStream stream) {
        synchronized (this) {
            if (closed || stream == null || localStreams.contains(stream)) return false;
            localStreams.add(stream);
        }
        observer.onRenegotiationNeeded();
        return true;
    }

    public void removeStream(MediaStream stream) {
        synchronized (this) {
            if (closed || !localStreams.remove(stream)) return;
        }
        observer.onRenegotiationNeeded();
    }

    /** A sender of kind "audio" or "video" without a track; null for another kind or when closed. */
    public synchronized RtpSender createSender(String kind, String streamId) {
        if (closed || !(AUDIO.equals(kind) || VIDEO.equals(kind))) return null;
        RtpSender sender = new RtpSender(kind, streamId);
        senders.add(sender);
        return sender;
    }

    // ---- offer / answer ----

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SessionDescription offer = null;
        synchronized (this) {
            if (!closed) offer = new SessionDescription(SessionDescription.Type.OFFER, writeOffer(constraints));
        }
        if (offer == null) {
            sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
        } else {
            sdpObserver.onCreateSuccess(offer);
        }
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SessionDescription answer = null;
        synchronized (this) {
            if (!closed && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                answer = new SessionDescription(SessionDescription.Type.ANSWER, writeAnswer());
            }
        }
        if (answer == null) {
            sdpObserver.onCreateFailure("PeerConnection cannot create an answer in a state other than "
                    + "have-remote-offer.");
        } else {
            sdpObserver.onCreateSuccess(answer);
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Runnable> callbacks = new ArrayList<>();
        String error = null;
        synchronized (this) {
            Sdp parsed = null;
            SignalingState next = null;
            if (sdp == null || sdp.type == null) {
                error = "SessionDescription is NULL.";
            } else {
                next = nextState(sdp.type, true);
                if (next == null) {
                    error = "Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: "
                            + signalingState;
                } else {
                    try {
                        parsed = Sdp.parse(sdp.description);
                    } catch (IllegalArgumentException e) {
                        error = "Failed to set local " + sdp.type.canonicalForm() + " sdp: " + e.getMessage();
                    }
                }
            }
            if (error == null) {
                localDescription = sdp;
                if (parsed.iceUfrag != null) iceUfrag = parsed.iceUfrag;
                if (parsed.icePwd != null) icePwd = parsed.icePwd;
                changeSignalingState(next, callbacks);
                callbacks.add(sdpObserver::onSetSuccess);
                startIceIfReady(callbacks);
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
        } else {
            run(callbacks);
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Runnable> callbacks = new ArrayList<>();
        String error = null;
        synchronized (this) {
            Sdp parsed = null;
            SignalingState next = null;
            if (sdp == null || sdp.type == null) {
                error = "SessionDescription is NULL.";
            } else {
                next = nextState(sdp.type, false);
                if (next == null) {
                    error = "Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: "
                            + signalingState;
                } else {
                    try {
                        parsed = Sdp.parse(sdp.description);
                        error = checkCodecs(parsed);
                    } catch (IllegalArgumentException e) {
                        error = "Failed to set remote " + sdp.type.canonicalForm() + " sdp: " + e.getMessage();
                    }
                }
            }
            if (error == null) {
                previousRemoteUfrag =
                        remoteDescription == null ? null : Sdp.parse(remoteDescription.description).iceUfrag;
                remoteDescription = sdp;
                changeSignalingState(next, callbacks);
                updateRemoteStreams(parsed, callbacks);
                callbacks.add(sdpObserver::onSetSuccess);
                startIceIfReady(callbacks);
            }
        }
        if (error != null) {
            sdpObserver.onSetFailure(error);
        } else {
            run(callbacks);
        }
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** Stores the candidate; false when closed or before a remote description is set. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (closed || candidate == null || remoteDescription == null) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    // ---- closing ----

    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
            iceConnectionState = IceConnectionState.CLOSED;
            signalingState = SignalingState.CLOSED;
        }
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onSignalingChange(SignalingState.CLOSED);
    }

    /** Closes, then disposes the local streams still attached and the remote tracks. */
    public void dispose() {
        close();
        synchronized (this) {
            for (MediaStream stream : localStreams) stream.dispose();
            localStreams.clear();
            senders.clear();
            for (RtpReceiver receiver : receivers) receiver.track().disposeIfAlive();
            receivers.clear();
            remoteStreams.clear();
            remoteStreamSignatures.clear();
            remoteCandidates.clear();
        }
    }

    // ---- signaling state ----

    /** The state after applying a description of this type, or null if it is not allowed now. */
    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        if (closed) return null;
        if (type == SessionDescription.Type.OFFER) {
            SignalingState own = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
            return signalingState == SignalingState.STABLE || signalingState == own ? own : null;
        }
        SignalingState expected = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        return signalingState == expected ? SignalingState.STABLE : null;
    }

    private void changeSignalingState(SignalingState next, List<Runnable> callbacks) {
        if (signalingState == next) return;
        signalingState = next;
        callbacks.add(() -> observer.onSignalingChange(next));
    }

    // ---- remote streams ----

    /** An error for a media section offering none of the engine's codecs, else null. */
    private String checkCodecs(Sdp remote) {
        for (Sdp.Section section : remote.sections) {
            if (section.isMedia() && !section.rejected() && commonCodecs(section).isEmpty()) {
                return "Failed to set remote " + section.kind + " description send parameters for m-section with mid='"
                        + section.mid + "'.";
            }
        }
        return null;
    }

    /**
     * Builds a remote stream for every stream id the remote sends tracks under. A stream whose set
     * of tracks changed is removed and announced again with the new tracks.
     */
    private void updateRemoteStreams(Sdp remote, List<Runnable> callbacks) {
        Map<String, List<String[]>> wanted = new LinkedHashMap<>();
        for (Sdp.Section section : remote.sections) {
            if (!section.isMedia() || section.rejected() || !section.sends()) continue;
            List<String[]> msids = section.msids;
            if (msids.isEmpty()) {
                msids = new ArrayList<>();
                msids.add(new String[]{"default", "default" + (AUDIO.equals(section.kind) ? "a0" : "v0")});
            }
            for (String[] msid : msids) {
                wanted.computeIfAbsent(msid[0], id -> new ArrayList<>()).add(new String[]{section.kind, msid[1]});
            }
        }

        for (String id : new ArrayList<>(remoteStreams.keySet())) {
            List<String[]> tracks = wanted.get(id);
            if (tracks == null || !signature(tracks).equals(remoteStreamSignatures.get(id))) {
                MediaStream removed = remoteStreams.remove(id);
                remoteStreamSignatures.remove(id);
                callbacks.add(() -> observer.onRemoveStream(removed));
            }
        }

        for (Map.Entry<String, List<String[]>> entry : wanted.entrySet()) {
            if (remoteStreams.containsKey(entry.getKey())) continue;
            MediaStream stream = new MediaStream(entry.getKey());
            List<RtpReceiver> added = new ArrayList<>();
            for (String[] track : entry.getValue()) {
                MediaStreamTrack remoteTrack;
                if (AUDIO.equals(track[0])) {
                    AudioTrack audioTrack = new AudioTrack(track[1]);
                    stream.addTrack(audioTrack);
                    remoteTrack = audioTrack;
                } else {
                    VideoTrack videoTrack = new VideoTrack(track[1]);
                    stream.addTrack(videoTrack);
                    remoteTrack = videoTrack;
                }
                RtpReceiver receiver = new RtpReceiver(remoteTrack);
                receivers.add(receiver);
                added.add(receiver);
            }
            remoteStreams.put(entry.getKey(), stream);
            remoteStreamSignatures.put(entry.getKey(), signature(entry.getValue()));
            callbacks.add(() -> observer.onAddStream(stream));
            for (RtpReceiver receiver : added) {
                callbacks.add(() -> observer.onAddTrack(receiver, new MediaStream[]{stream}));
            }
        }
    }

    private static String signature(List<String[]> tracks) {
        StringBuilder sb = new StringBuilder();
        for (String[] track : tracks) sb.append(track[0]).append(':').append(track[1]).append(' ');
        return sb.toString();
    }

    // ---- ICE ----

    /**
     * With both descriptions set and signaling stable, gathers loopback host candidates once per
     * local ufrag (again after an ICE restart) and connects on the first gathering.
     */
    private void startIceIfReady(List<Runnable> callbacks) {
        if (closed || signalingState != SignalingState.STABLE || localDescription == null
                || remoteDescription == null || iceUfrag.equals(gatheredUfrag)) {
            return;
        }
        List<Sdp.Section> sections = Sdp.parse(localDescription.description).sections;
        int index = -1;
        for (int i = 0; i < sections.size(); i++) {
            if (!sections.get(i).rejected()) {
                index = i;
                break;
            }
        }
        if (index < 0) return; // No transport without an accepted media section.
        gatheredUfrag = iceUfrag;
        String mid = sections.get(index).mid;
        int lineIndex = index;

        callbacks.add(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        int foundation = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        int port = 49152 + random.nextInt(16384);
        IceCandidate udp = new IceCandidate(mid, lineIndex, "candidate:" + foundation + " 1 udp 2122260223 127.0.0.1 "
                + port + " typ host generation 0 ufrag " + iceUfrag + " network-id 1");
        callbacks.add(() -> observer.onIceCandidate(udp));
        if (config.tcpCandidatePolicy == TcpCandidatePolicy.ENABLED) {
            IceCandidate tcp = new IceCandidate(mid, lineIndex, "candidate:" + (foundation + 1)
                    + " 1 tcp 1518280447 127.0.0.1 9 typ host tcptype active generation 0 ufrag " + iceUfrag
                    + " network-id 1");
            callbacks.add(() -> observer.onIceCandidate(tcp));
        }
        callbacks.add(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));

        if (iceConnectionState == IceConnectionState.NEW) {
            iceConnectionState = IceConnectionState.CHECKING;
            callbacks.add(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING));
            iceConnectionState = IceConnectionState.CONNECTED;
            callbacks.add(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED));
        }
    }

    // ---- SDP writing ----

    /**
     * Sections already negotiated keep their order and mids; audio, then video, is added when the
     * connection sends that kind or the constraints ask to receive it.
     */
    private String writeOffer(MediaConstraints constraints) {
        boolean restart = "true".equals(MediaConstraints.find(constraints, "IceRestart"));
        String ufrag = restart ? randomIceToken(4) : iceUfrag;
        String pwd = restart ? randomIceToken(24) : icePwd;

        List<String[]> order = new ArrayList<>(); // {kind, mid}
        if (localDescription != null) {
            for (Sdp.Section section : Sdp.parse(localDescription.description).sections) {
                if (section.isMedia()) order.add(new String[]{section.kind, section.mid});
            }
        }
        for (String kind : new String[]{AUDIO, VIDEO}) {
            if (hasKind(order, kind) || (VIDEO.equals(kind) && videoCodecs.isEmpty())) continue;
            if (sends(kind) || Boolean.TRUE.equals(receiveConstraint(constraints, kind))) {
                order.add(new String[]{kind, uniqueMid(order, kind)});
            }
        }

        StringBuilder media = new StringBuilder();
        List<String> mids = new ArrayList<>();
        for (String[] entry : order) {
            String kind = entry[0];
            boolean send = sends(kind);
            Boolean receive = receiveConstraint(constraints, kind);
            boolean recv = receive != null ? receive : send || remoteSends(kind);
            writeSection(media, kind, entry[1], "UDP/TLS/RTP/SAVPF", ownCodecs(kind), direction(send, recv),
                    ufrag, pwd, "actpass");
            mids.add(entry[1]);
        }
        return writeSessionHeader(config.bundlePolicy == BundlePolicy.BALANCED ? mids : null) + media;
    }

    /** Answers each section of the remote offer with the codecs both sides have, in its order. */
    private String writeAnswer() {
        Sdp remote = Sdp.parse(remoteDescription.description);
        boolean restart = remote.iceUfrag != null && previousRemoteUfrag != null
                && !remote.iceUfrag.equals(previousRemoteUfrag);
        String ufrag = restart ? randomIceToken(4) : iceUfrag;
        String pwd = restart ? randomIceToken(24) : icePwd;

        StringBuilder media = new StringBuilder();
        List<String> accepted = new ArrayList<>();
        for (Sdp.Section section : remote.sections) {
            if (!section.isMedia() || section.rejected()) {
                media.append("m=").append(section.kind).append(" 0 ").append(section.proto);
                for (String format : section.formats) media.append(' ').append(format);
                media.append(CRLF).append("c=IN IP4 0.0.0.0").append(CRLF)
                        .append("a=mid:").append(section.mid).append(CRLF)
                        .append("a=inactive").append(CRLF);
                continue;
            }
            boolean send = sends(section.kind) && section.receives();
            boolean recv = section.sends();
            writeSection(media, section.kind, section.mid, section.proto, commonCodecs(section),
                    direction(send, recv), ufrag, pwd, "active");
            if (remote.bundleMids != null && remote.bundleMids.contains(section.mid)) accepted.add(section.mid);
        }
        return writeSessionHeader(remote.bundleMids != null ? accepted : null) + media;
    }

    private String writeSessionHeader(List<String> bundleMids) {
        StringBuilder sb = new StringBuilder();
        sb.append("v=0").append(CRLF)
                .append("o=- ").append(sessionId).append(' ').append(sessionVersion++).append(" IN IP4 127.0.0.1")
                .append(CRLF)
                .append("s=-").append(CRLF)
                .append("t=0 0").append(CRLF);
        if (bundleMids != null && !bundleMids.isEmpty()) {
            sb.append("a=group:BUNDLE ").append(String.join(" ", bundleMids)).append(CRLF);
        }
        sb.append("a=msid-semantic: WMS");
        for (MediaStream stream : localStreams) sb.append(' ').append(stream.id());
        return sb.append(CRLF).toString();
    }

    /** codecs: {payload type, rtpmap encoding, fmtp or null}. */
    private void writeSection(StringBuilder sb, String kind, String mid, String proto, List<String[]> codecs,
                              String direction, String ufrag, String pwd, String setup) {
        sb.append("m=").append(kind).append(" 9 ").append(proto);
        for (String[] codec : codecs) sb.append(' ').append(codec[0]);
        sb.append(CRLF)
                .append("c=IN IP4 0.0.0.0").append(CRLF)
                .append("a=rtcp:9 IN IP4 0.0.0.0").append(CRLF)
                .append("a=ice-ufrag:").append(ufrag).append(CRLF)
                .append("a=ice-pwd:").append(pwd).append(CRLF)
                .append("a=ice-options:trickle").append(CRLF)
                .append("a=fingerprint:sha-256 ").append(fingerprint).append(CRLF)
                .append("a=setup:").append(setup).append(CRLF)
                .append("a=mid:").append(mid).append(CRLF)
                .append("a=").append(direction).append(CRLF);
        if (config.rtcpMuxPolicy == RtcpMuxPolicy.REQUIRE) sb.append("a=rtcp-mux").append(CRLF);
        for (String[] codec : codecs) {
            sb.append("a=rtpmap:").append(codec[0]).append(' ').append(codec[1]).append(CRLF);
            if (codec[2] != null) sb.append("a=fmtp:").append(codec[0]).append(' ').append(codec[2]).append(CRLF);
        }
        if (!direction.startsWith("send")) return;
        for (MediaStream stream : localStreams) {
            for (MediaStreamTrack track : stream.liveTracks(kind)) {
                long ssrc = ssrcs.computeIfAbsent(track.id(), id -> 1L + random.nextInt(Integer.MAX_VALUE));
                sb.append("a=ssrc:").append(ssrc).append(" cname:").append(cname).append(CRLF)
                        .append("a=ssrc:").append(ssrc).append(" msid:").append(stream.id()).append(' ')
                        .append(track.id()).append(CRLF)
                        .append("a=ssrc:").append(ssrc).append(" mslabel:").append(stream.id()).append(CRLF)
                        .append("a=ssrc:").append(ssrc).append(" label:").append(track.id()).append(CRLF);
            }
        }
    }

    private List<String[]> ownCodecs(String kind) {
        List<String[]> codecs = new ArrayList<>();
        if (AUDIO.equals(kind)) {
            for (String[] codec : AUDIO_CODECS) codecs.add(codec);
        } else {
            int payloadType = FIRST_VIDEO_PAYLOAD_TYPE;
            for (VideoCodecInfo codec : videoCodecs) {
                codecs.add(new String[]{String.valueOf(payloadType), codec.rtpmap, codec.fmtp});
                payloadType += 2;
            }
        }
        return codecs;
    }

    /** The remote section's codecs that the engine has, with the remote payload types and fmtp. */
    private List<String[]> commonCodecs(Sdp.Section section) {
        List<String[]> common = new ArrayList<>();
        for (String payloadType : section.formats) {
            String encoding = section.encoding(payloadType);
            if (encoding != null && hasCodec(section.kind, encoding)) {
                common.add(new String[]{payloadType, encoding, section.fmtp.get(payloadType)});
            }
        }
        return common;
    }

    private boolean hasCodec(String kind, String encoding) {
        String name = encoding.contains("/") ? encoding.substring(0, encoding.indexOf('/')) : encoding;
        if (AUDIO.equals(kind)) {
            for (String[] codec : AUDIO_CODECS) {
                if (codec[1].substring(0, codec[1].indexOf('/')).equalsIgnoreCase(name)) return true;
            }
        } else {
            for (VideoCodecInfo codec : videoCodecs) {
                if (codec.name().equalsIgnoreCase(name)) return true;
            }
        }
        return false;
    }

    /** Whether a local stream has a live track of the kind, or a sender of the kind exists. */
    private boolean sends(String kind) {
        for (MediaStream stream : localStreams) {
            if (!stream.liveTracks(kind).isEmpty()) return true;
        }
        for (RtpSender sender : senders) {
            if (sender.kind.equals(kind)) return true;
        }
        return false;
    }

    private boolean remoteSends(String kind) {
        if (remoteDescription == null) return false;
        for (Sdp.Section section : Sdp.parse(remoteDescription.description).sections) {
            if (kind.equals(section.kind) && !section.rejected() && section.sends()) return true;
        }
        return false;
    }

    /** OfferToReceiveAudio/OfferToReceiveVideo as true or false, or null when not given. */
    private static Boolean receiveConstraint(MediaConstraints constraints, String kind) {
        String value = MediaConstraints.find(constraints,
                AUDIO.equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
        return value == null ? null : Boolean.valueOf("true".equals(value));
    }

    private static boolean hasKind(List<String[]> order, String kind) {
        for (String[] entry : order) {
            if (entry[0].equals(kind)) return true;
        }
        return false;
    }

    private static String uniqueMid(List<String[]> order, String kind) {
        String mid = kind;
        for (int n = 1; ; n++) {
            boolean taken = false;
            for (String[] entry : order) taken |= entry[1].equals(mid);
            if (!taken) return mid;
            mid = kind + n;
        }
    }

    private static String direction(boolean send, boolean recv) {
        if (send) return recv ? "sendrecv" : "sendonly";
        return recv ? "recvonly" : "inactive";
    }

    private String randomIceToken(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ICE_CHARS.charAt(random.nextInt(ICE_CHARS.length())));
        return sb.toString();
    }

    /** Makes the callbacks a call collected under the lock, in order, after releasing it. */
    private static void run(List<Runnable> callbacks) {
        for (Runnable callback : callbacks) callback.run();
    }
}
