/*
 * Shows one video stream in a call screen, switching between a surface renderer, a placeholder
 * image and progress dots. initialize() must run before anything else, because it stores the
 * activity and the parent fragment that later visibility checks and renderer callbacks rely on. A
 * change to containsLocalStream, hasVideo or hasConnection re-runs checkRendererVisibility() on
 * the UI thread, unless the peer connection is closing. Renderer callbacks set hasVideo, reveal
 * the surface and stop the progress dots. When the view sits on the stripe, the callbacks also
 * resize it to match the frame's aspect ratio.
 */
package com.galrinex.sdk.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.galrinex.sdk.R
import com.galrinex.sdk.api.peerConnection.PeerConnectionClient
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.getCallStripeSize
import com.galrinex.sdk.extensions.isRotationOK
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import org.webrtc.EglBase
import org.webrtc.RendererCommon

class StaticLayout(context: Context, attrs: AttributeSet? = null) : CallLayout(context, attrs) {

    var activity: Activity? = null

    override var containsLocalStream = false
        set(value) {
            // While the peer connection is closing, new values are dropped entirely, so the stored
            // flag can lag behind what callers set.
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }
    override var hasVideo: Boolean = false
        set(value) {
            logCs("StaticLayout: set has video $value")
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }
    private lateinit var mParentFragment: CallContainerFragment
    // determines if renderer is visible
    override var hasConnection = true
        set(value) {
            logCs("StaticLayout: set has connection $value")
            // The black-and-white toggle runs before the guard, so it fires on every set,
            // including repeated values and sets made during closing.
            renderer.glDrawer?.toggleBlackWhite(value)
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }
    private var isMaximized: Boolean = false
    private var isOnStripe = false

    /**
     * The renderer shows only with video plus either a connection or a local stream: hasVideo
     * true, hasConnection false and containsLocalStream true still shows it. With a null activity
     * nothing is re-evaluated.
     */
    private fun checkRendererVisibility() {
        activity?.runOnUiThread {
            findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer)
                    .beVisibleIf(hasVideo && (hasConnection || containsLocalStream))
            // The placeholder shows once the renderer is at full alpha (a first frame was seen),
            // on the stripe, or when maximized with an established call.
            findViewById<ImageView>(R.id.static_video_placeholder).beVisibleIf(
                    findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).alpha == 1f // if hasn't started yet, we display progress using progressbar
                            || isOnStripe
                            || (isMaximized && mParentFragment.isCallEstablished()) // if in fullscreen mode and we have a peer
            )
        }
    }

    /**
     * The view is looked up on each access, and the !! throws if the id is missing from the
     * layout.
     */
    override val renderer: FitRatioVideoRenderer
        get() = findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer)!!

    override fun initialize(activity: Activity?, fragment: CallContainerFragment, sharedContext: EglBase.Context?,
                            hasLocalVideo: Boolean) {
        this.activity = activity
        mParentFragment = fragment

        // staticRenderingEvents is passed here so that first-frame and resolution callbacks come
        // back into this layout.
        findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).initialize(activity, sharedContext,
                staticRenderingEvents, false, fragment.isSecureCallScreen())
    }

    override fun release() {
        findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).release()

        // Resetting hasVideo also re-runs the visibility check, unless the connection is closing.
        hasVideo = false
    }

    /**
     * This only records the flag and resizes the placeholder; visibility is not rechecked until
     * one of the three flags changes.
     */
    fun setIsMaximized() {
        isMaximized = true

        findViewById<ImageView>(R.id.static_video_placeholder).layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ImageView>(R.id.static_video_placeholder).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setIsOnStripe() {
        findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).setIsOnStripe()

        isOnStripe = true

        val stripeSize = context.getCallStripeSize()
        // The view starts as a square of stripe size until a frame resolution is known.
        layoutParams.height = stripeSize
        // width can be overwritten in onFrameResolutionChanged()
        layoutParams.width = stripeSize
    }

    /**
     * View changes are posted with runOnUiThread, but hasVideo and the layout params in
     * onFrameResolutionChanged are set directly on the calling thread.
     */
    private val staticRenderingEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
            activity?.runOnUiThread {
                logCs("[StaticLayout]: first frame rendered")
                // hasVideo is set before alpha becomes 1, but the check it triggers is posted
                // after this block, so it already sees alpha 1 when it runs.
                hasVideo = true
                findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).alpha = 1f

                stopProgressDots()

                mParentFragment.callFragment.checkKeepScreenOnState()
            }
        }

        override fun onFrameResolutionChanged(surfaceWidth: Int, surfaceHeight: Int, rotation: Int) {
            logCs("[StaticLayout]: onFrameResolutionChanged")
            hasVideo = true

            // width and height adjusted for the frame rotation
            val fixWidth = if (isRotationOK(this@StaticLayout, rotation)) surfaceWidth else surfaceHeight
            // isRotationOK decides whether to swap the dimensions. For example, a 640x480 surface
            // with a rotation that fails the check becomes 480x640.
            val fixHeight = if (isRotationOK(this@StaticLayout, rotation)) surfaceHeight else surfaceWidth

            activity?.runOnUiThread {
                // The placeholder is swapped for the renderer only while the placeholder is
                // showing.
                if (findViewById<ImageView>(R.id.static_video_placeholder).isVisible) {
                    findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer).beVisible()
                    findViewById<ImageView>(R.id.static_video_placeholder).beInvisible()
                }

                findViewById<FitRatioVideoRenderer>(R.id.static_video_surface_renderer)
                        .setupFrameResolution(fixWidth, fixHeight)
            }

            if (isOnStripe) {
                val stripeSize = context.getCallStripeSize()
                // A landscape frame keeps the stripe square.
                if (fixWidth > fixHeight) {
                    // landscape stripe
                    layoutParams.height = stripeSize
                    layoutParams.width = stripeSize
                } else {
                    // portrait stripe
                    layoutParams.height = stripeSize // desired height
                    // Height is fixed and width follows the aspect ratio. For example, stripe 120
                    // with a 480x640 frame gives width 120 * 0.75 = 90.
                    layoutParams.width = (layoutParams.height * (fixWidth.toFloat() / fixHeight)).toInt()
                }
            }
        }
    }

    /**
     * Besides stopping the dots, this shows the placeholder and makes the percent layout's
     * background fully opaque (alpha 255).
     */
    fun stopProgressDots() {
        findViewById<ProgressDots>(R.id.static_video_progress_dots).stopProgress()
        findViewById<FrameLayout>(R.id.static_video_progress_dots_holder).beGone()
        findViewById<ImageView>(R.id.static_video_placeholder).beVisible()
        findViewById<FrameLayout>(R.id.static_video_percent_layout).background.alpha = 255
    }

    override fun toggleMutedIconVisibility(show: Boolean) {
        // The muted icon can appear only on the stripe, whatever show is.
        findViewById<ImageView>(R.id.static_video_muted_icon).beVisibleIf(isOnStripe && show)
    }
}
