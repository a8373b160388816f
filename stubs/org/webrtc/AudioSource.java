/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. An audio source records no sound; like every source it only
 * knows whether it has been disposed.
 */
package org.webrtc;

public class AudioSource extends MediaSource {

    AudioSource() {
    }
}
