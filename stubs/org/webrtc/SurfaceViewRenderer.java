/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A SurfaceView that video tracks can be attached to; it draws
 * nothing. It keeps the init/release cycle, events callback, scaling type and mirroring through
 * its EglRenderer, so layouts and callers behave as with a real renderer.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private final EglRenderer eglRenderer;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public SurfaceViewRenderer(Context context) {
        super(context);
        eglRenderer = new EglRenderer(rendererName());
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        eglRenderer = new EglRenderer(rendererName());
    }

    private String rendererName() {
        return getClass().getSimpleName() + ": ";
    }

    /** Initializes with the plain config and the default drawer. */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    /** Throws IllegalStateException when already initialized. */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        eglRenderer.init(sharedContext, configAttributes, drawer);
        this.rendererEvents = rendererEvents;
    }

    /** Releases the drawer and forgets the events callback and pending frame listeners. */
    public void release() {
        eglRenderer.release();
        rendererEvents = null;
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }
}
