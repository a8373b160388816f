/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. It holds the renderer types the SDK names: the scaling
 * choice, the renderer events callback and the drawer a renderer is given.
 */
package org.webrtc;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    /** Frame events of a renderer; as no frames exist here, they are not called. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** What a renderer draws with; it is released with the renderer. */
    public interface GlDrawer {
        void release();
    }
}
