package com.galrinex.sdk.ui

import android.opengl.GLES20
import org.webrtc.GlGenericDrawer
import org.webrtc.GlShader

/**
 * The video drawer of FitRatioVideoRenderer. It draws frames like the default rectangle drawer,
 * in colour or, after toggleBlackWhite(false), in grayscale, which is how a tile shows that its
 * participant's connection is lost.
 */
class BlackWhiteGlRectDrawer private constructor(private val callbacks: SaturationCallbacks)
    : GlGenericDrawer(FRAGMENT_SHADER, callbacks) {

    constructor() : this(SaturationCallbacks())

    /**
     * true draws in colour, false in shades of gray. It may be called from any thread; the next
     * frame drawn uses it.
     */
    fun toggleBlackWhite(inColor: Boolean) {
        callbacks.saturation = if (inColor) 1f else 0f
    }

    /**
     * Hands the current saturation to the shader before each frame is drawn.
     */
    private class SaturationCallbacks : GlGenericDrawer.ShaderCallbacks {
        @Volatile
        var saturation = 1f
        private var saturationLocation = -1

        override fun onNewShader(shader: GlShader) {
            saturationLocation = shader.getUniformLocation(SATURATION_UNIFORM)
        }

        override fun onPrepareShader(shader: GlShader, texMatrix: FloatArray, frameWidth: Int, frameHeight: Int,
                                     viewportWidth: Int, viewportHeight: Int) {
            GLES20.glUniform1f(saturationLocation, saturation)
        }
    }

    private companion object {
        const val SATURATION_UNIFORM = "saturation"

        /**
         * GlGenericDrawer source: "sample(tc)" is replaced by the texture lookup of the frame's
         * kind (OES, RGB or YUV). The colour is mixed with its luminance (BT.601 weights) by the
         * saturation: 1 keeps it, 0 leaves the gray.
         */
        const val FRAGMENT_SHADER = """uniform float $SATURATION_UNIFORM;
void main() {
  vec4 color = sample(tc);
  float luminance = dot(color.rgb, vec3(0.299, 0.587, 0.114));
  gl_FragColor = vec4(mix(vec3(luminance), color.rgb, $SATURATION_UNIFORM), color.a);
}
"""
    }
}
