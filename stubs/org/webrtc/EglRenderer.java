/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The renderer behind a SurfaceViewRenderer: it has no EGL
 * surface or render thread; it keeps its init state, drawer, mirroring and the frame listeners
 * waiting for the next frame, which never comes here, until release.
 */
package org.webrtc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class EglRenderer {

    /** Called with a bitmap of the next rendered frame. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final String name;
    private final List<FrameListener> frameListeners = new ArrayList<>();
    private RendererCommon.GlDrawer drawer;
    private boolean initialized;
    private boolean mirror;

    EglRenderer(String name) {
        this.name = name;
    }

    /** Throws IllegalStateException when already initialized. */
    synchronized void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        if (initialized) throw new IllegalStateException(name + "Already initialized");
        this.drawer = drawer;
        initialized = true;
    }

    synchronized void release() {
        if (!initialized) return;
        initialized = false;
        frameListeners.clear();
        if (drawer != null) drawer.release();
        drawer = null;
    }

    synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** Kept until release while the renderer is initialized; dropped otherwise. */
    synchronized void addFrameListener(FrameListener listener, float scale) {
        if (initialized && listener != null) frameListeners.add(listener);
    }
}
