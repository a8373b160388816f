/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A sink is something a video track can be attached to (a
 * renderer); as no frames exist here, nothing is ever delivered to it.
 */
package org.webrtc;

public interface VideoSink {
}
