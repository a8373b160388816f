/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. A drawer made from a generic fragment shader source and
 * shader callbacks. As no frame is ever drawn here, no shader is compiled and the callbacks are
 * not called; the drawer keeps its source and callbacks until release.
 */
package org.webrtc;

public class GlGenericDrawer implements RendererCommon.GlDrawer {

    /** Told when a shader is made and before each frame is drawn with it. */
    public interface ShaderCallbacks {
        void onNewShader(GlShader shader);

        void onPrepareShader(GlShader shader, float[] texMatrix, int frameWidth, int frameHeight,
                             int viewportWidth, int viewportHeight);
    }

    private String genericFragmentSource;
    private ShaderCallbacks shaderCallbacks;

    public GlGenericDrawer(String genericFragmentSource, ShaderCallbacks shaderCallbacks) {
        this.genericFragmentSource = genericFragmentSource;
        this.shaderCallbacks = shaderCallbacks;
    }

    /** Drops the source and callbacks; no GL program or texture was made, so none is freed. */
    @Override
    public void release() {
        genericFragmentSource = null;
        shaderCallbacks = null;
    }
}
