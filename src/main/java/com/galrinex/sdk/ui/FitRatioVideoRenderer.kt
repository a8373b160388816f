/*
 * Renders a WebRTC video stream and chooses its scaling. It uses aspect fill when the device
 * orientation matches the stream's and aspect fit otherwise, and forceFit pins it to fit.
 * Orientations are ints, 1 for portrait and 2 for landscape. setupFrameResolution derives the
 * stream's orientation from each frame size, then updates the scaling and, in drag or stripe mode,
 * resizes the existing layout params.
 */
package com.galrinex.sdk.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.getCallStripeSize
import com.galrinex.sdk.extensions.getOrientationInt
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class FitRatioVideoRenderer : SurfaceViewRenderer {

    internal var isInit = false

    var glDrawer: BlackWhiteGlRectDrawer? = null

    /**
     * Once true, setFill does nothing, so the view stays on aspect fit until toggleForceFit clears
     * it.
     */
    var forceFit: Boolean = false
        private set

    var activity: Activity? = null
    var deviceOrientation: Int = 0
    var streamOrientation: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        deviceOrientation = context.getOrientationInt()
        // 1 = portrait, 2 = landscape
        streamOrientation = 1
        setFit()
    }

    private var isDragLayout: Boolean = false

    private var isOnStripe: Boolean = false

    /**
     * Has no effect once the view is on the stripe, where setupFrameResolution sets the scaling
     * type itself.
     */
    private fun setFit() {
        if (!isOnStripe) {
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }
    }

    override fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        // The flag is set before the super call and reset if it throws, so a failed setup can be
        // retried by a later call.
        if (!isInit) {
            isInit = true
            glDrawer = BlackWhiteGlRectDrawer()
            try {
                super.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, glDrawer)
            } catch (t: RuntimeException) {
                isInit = false
            }
        }
    }

    private var wasPreviewSetup = false

    fun initialize(activity: Activity?, sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?, isDragLayout: Boolean, isSecure: Boolean) {
        this.activity = activity
        this.isDragLayout = isDragLayout
        init(sharedContext, rendererEvents)
        setSecure(isSecure)
    }

    fun recheckScaleType() {
        if (forceFit) return
        // Example: a portrait device (1) showing a 640x480 stream (2) gets aspect fit, while a
        // 480x640 stream gets fill.
        if (deviceOrientation == streamOrientation)
            setFill()
        else
            setFit()
    }

    override fun release() {
        if (isInit) {
            isInit = false
            super.release()
        }
        wasPreviewSetup = false
    }

    internal fun setFill() {
        if (!forceFit) {
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        }
    }

    fun setIsOnStripe() {
        setZOrderMediaOverlay(true)
        // setFit must run before isOnStripe is set, because afterwards it is a no-op; from then on
        // updateScaleType changes nothing.
        forceFit = true
        setFit()
        isOnStripe = true
    }

    fun setupFrameResolution(width: Int, height: Int) {
        // 2 = landscape, 1 = portrait
        val orientation = if (width >= height)
            2
        else
            1

        streamOrientation = orientation

        updateScaleType(orientation)

        if (isDragLayout) {
            val stripeSize = resources.getDimension(R.dimen.grv_multiparty_stripe_height).toInt()
            val ratio = width.toFloat() / height.toFloat()

            // Example with a 120 px stripe: 640x480 gives ratio 1.33 and a 160x120 view, and
            // 480x640 gives ratio 0.75 and a 120x160 view. Layout params must already exist.
            if (ratio > 1) {
                layoutParams.height = stripeSize
                layoutParams.width = (layoutParams.height * ratio).toInt()
            } else {
                layoutParams.width = stripeSize
                layoutParams.height = (layoutParams.width / ratio).toInt()
            }
        } else if (isOnStripe) {
            val size = context.getCallStripeSize()
            // Wider frames become a size-by-size square cropped by aspect fill. Other frames keep
            // the full height and scale the width, so size 100 with 480x640 gives width 75.
            if (width > height) {
                layoutParams.height = size
                layoutParams.width = size

                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            } else {
                layoutParams.height = size
                layoutParams.width = (layoutParams.height * (width.toFloat() / height.toFloat())).toInt()

                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            }

        }
    }

    fun toggleForceFit(set: Boolean) {
        // Repeating the current value does nothing, and clearing the flag reapplies the
        // orientation rule.
        if (set == forceFit) return

        forceFit = set
        if (set)
            setFit()
        else
            recheckScaleType()
    }

    fun updateScaleType(newStreamOrientation: Int){
        when {
            deviceOrientation == newStreamOrientation -> setFill()
            else -> setFit()
        }
        streamOrientation = newStreamOrientation
    }
}
