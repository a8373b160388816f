/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. This reads SDP text into what the stand-in PeerConnection
 * needs to answer it and to build remote streams: the ICE credentials, the BUNDLE group and, per
 * media section, its kind, port, formats, mid, direction, codec map and stream/track ids.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sdp {

    static final class Section {
        final String kind;
        final int port;
        final String proto;
        final List<String> formats;
        String mid;
        String direction = "sendrecv";
        /** Payload type to encoding, e.g. "111" -> "opus/48000/2". */
        final Map<String, String> rtpmap = new LinkedHashMap<>();
        final Map<String, String> fmtp = new HashMap<>();
        /** {stream id, track id} pairs of the tracks the section carries. */
        final List<String[]> msids = new ArrayList<>();

        Section(String kind, int port, String proto, List<String> formats, String mid) {
            this.kind = kind;
            this.port = port;
            this.proto = proto;
            this.formats = formats;
            this.mid = mid;
        }

        boolean isMedia() {
            return "audio".equals(kind) || "video".equals(kind);
        }

        boolean rejected() {
            return port == 0;
        }

        /** Whether the writer of the SDP sends on this section. */
        boolean sends() {
            return "sendrecv".equals(direction) || "sendonly".equals(direction);
        }

        /** Whether the writer of the SDP receives on this section. */
        boolean receives() {
            return "sendrecv".equals(direction) || "recvonly".equals(direction);
        }

        /** The encoding of a payload type, including the static audio types without rtpmap. */
        String encoding(String payloadType) {
            String encoding = rtpmap.get(payloadType);
            if (encoding != null) return encoding;
            switch (payloadType) {
                case "0":
                    return "PCMU/8000";
                case "8":
                    return "PCMA/8000";
                case "9":
                    return "G722/8000";
                default:
                    return null;
            }
        }

        private void addMsid(String streamId, String trackId) {
            for (String[] msid : msids) {
                if (msid[0].equals(streamId) && msid[1].equals(trackId)) return;
            }
            msids.add(new String[]{streamId, trackId});
        }
    }

    String iceUfrag;
    String icePwd;
    /** The mids of the BUNDLE group, or null without one. */
    List<String> bundleMids;
    final List<Section> sections = new ArrayList<>();

    /** Throws IllegalArgumentException for text that is not SDP. */
    static Sdp parse(String text) {
        if (text == null) throw new IllegalArgumentException("SessionDescription is NULL.");
        Sdp sdp = new Sdp();
        Section current = null;
        boolean first = true;
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty()) continue;
            if (first) {
                if (!line.startsWith("v=")) {
                    throw new IllegalArgumentException("Failed to parse SessionDescription. " + line
                            + " Expect line: v=");
                }
                first = false;
            }
            if (line.startsWith("m=")) {
                current = parseMediaLine(line, sdp.sections.size());
                sdp.sections.add(current);
            } else if (line.startsWith("a=")) {
                parseAttribute(sdp, current, line.substring(2));
            }
        }
        if (first) throw new IllegalArgumentException("Failed to parse SessionDescription. Expect line: v=");
        return sdp;
    }

    private static Section parseMediaLine(String line, int index) {
        String[] parts = line.substring(2).trim().split(" +");
        if (parts.length < 3) {
            throw new IllegalArgumentException("Failed to parse SessionDescription. " + line + " Invalid m-line.");
        }
        int port;
        try {
            int slash = parts[1].indexOf('/');
            port = Integer.parseInt(slash < 0 ? parts[1] : parts[1].substring(0, slash));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Failed to parse SessionDescription. " + line + " Invalid port.");
        }
        List<String> formats = new ArrayList<>(Arrays.asList(parts).subList(3, parts.length));
        return new Section(parts[0], port, parts[2], formats, String.valueOf(index));
    }

    private static void parseAttribute(Sdp sdp, Section section, String attribute) {
        if (attribute.startsWith("ice-ufrag:")) {
            if (sdp.iceUfrag == null) sdp.iceUfrag = attribute.substring("ice-ufrag:".length()).trim();
            return;
        }
        if (attribute.startsWith("ice-pwd:")) {
            if (sdp.icePwd == null) sdp.icePwd = attribute.substring("ice-pwd:".length()).trim();
            return;
        }
        if (attribute.startsWith("group:BUNDLE")) {
            String mids = attribute.substring("group:BUNDLE".length()).trim();
            sdp.bundleMids = mids.isEmpty() ? new ArrayList<>() : Arrays.asList(mids.split(" +"));
            return;
        }
        if (section == null) return;
        switch (attribute) {
            case "sendrecv":
            case "sendonly":
            case "recvonly":
            case "inactive":
                section.direction = attribute;
                return;
            default:
                break;
        }
        if (attribute.startsWith("mid:")) {
            section.mid = attribute.substring("mid:".length()).trim();
        } else if (attribute.startsWith("rtpmap:")) {
            String[] parts = attribute.substring("rtpmap:".length()).split(" ", 2);
            if (parts.length == 2) section.rtpmap.put(parts[0], parts[1].trim());
        } else if (attribute.startsWith("fmtp:")) {
            String[] parts = attribute.substring("fmtp:".length()).split(" ", 2);
            if (parts.length == 2) section.fmtp.put(parts[0], parts[1].trim());
        } else if (attribute.startsWith("ssrc:")) {
            // a=ssrc:<ssrc> msid:<stream id> <track id>
            String[] parts = attribute.substring("ssrc:".length()).split(" ");
            if (parts.length == 3 && parts[1].startsWith("msid:")) {
                section.addMsid(parts[1].substring("msid:".length()), parts[2]);
            }
        } else if (attribute.startsWith("msid:")) {
            // a=msid:<stream id> <track id>
            String[] parts = attribute.substring("msid:".length()).split(" ");
            if (parts.length == 2) section.addMsid(parts[0], parts[1]);
        }
    }
}
