/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. There is no EGL here: an EglBase is a token whose context
 * is handed to renderers and codec factories so they can be set up the way the SDK expects.
 */
package org.webrtc;

public class EglBase {

    /** Config attributes for a plain (non-recordable) surface; renderers only keep them. */
    public static final int[] CONFIG_PLAIN = {
            0x3024, 8, // EGL_RED_SIZE
            0x3023, 8, // EGL_GREEN_SIZE
            0x3022, 8, // EGL_BLUE_SIZE
            0x3040, 4, // EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT
            0x3038     // EGL_NONE
    };

    /** The shared context that renderers and codec factories are given. */
    public interface Context {
    }

    private final Context context = new Context() {
        @Override
        public String toString() {
            return "EglBase.Context@" + Integer.toHexString(System.identityHashCode(EglBase.this));
        }
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** Nothing is held, so there is nothing to free. */
    public void release() {
    }
}
