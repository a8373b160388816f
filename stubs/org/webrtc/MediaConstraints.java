/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. Constraints are key/value lists; the stand-in
 * PeerConnection reads OfferToReceiveAudio, OfferToReceiveVideo and IceRestart from them when it
 * writes an offer.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {

    public static class KeyValuePair {
        final String key;
        final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** The value for key, mandatory pairs first, or null when absent (or when c is null). */
    static String find(MediaConstraints c, String key) {
        if (c == null) return null;
        for (KeyValuePair pair : c.mandatory) {
            if (pair.key.equals(key)) return pair.value;
        }
        for (KeyValuePair pair : c.optional) {
            if (pair.key.equals(key)) return pair.value;
        }
        return null;
    }

    @Override
    public String toString() {
        return "mandatory: " + mandatory + ", optional: " + optional;
    }
}
