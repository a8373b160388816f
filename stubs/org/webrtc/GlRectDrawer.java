/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. The default drawer of a renderer: a generic drawer whose
 * shader samples the frame as it is and whose callbacks need nothing; nothing is drawn here.
 */
package org.webrtc;

public class GlRectDrawer extends GlGenericDrawer {

    private static final String FRAGMENT_SHADER = "void main() {\n"
            + "  gl_FragColor = sample(tc);\n"
            + "}\n";

    private static final ShaderCallbacks NO_CALLBACKS = new ShaderCallbacks() {
        @Override
        public void onNewShader(GlShader shader) {
            // The plain shader has no uniforms of its own to look up.
        }

        @Override
        public void onPrepareShader(GlShader shader, float[] texMatrix, int frameWidth, int frameHeight,
                                    int viewportWidth, int viewportHeight) {
            // The plain shader has no uniforms of its own to set.
        }
    };

    public GlRectDrawer() {
        super(FRAGMENT_SHADER, NO_CALLBACKS);
    }
}
