/*
 * Shows a draggable video preview over a call screen: the frame holding the renderer follows the
 * finger, and on release it snaps to the nearest of four corners. Corner offsets come from the
 * fullscreen flag, a top ad, chat, the incoming queue and the system bars. The touch listener set
 * in onFinishInflate ends in checkBounds, which writes the chosen corner into the shared companion
 * position and hands off to moveToPosition. moveToPosition and recalculatePosition publish the
 * corner through positionSubject. initialize must run before layout-driven placement, because the
 * offset helpers and renderer callbacks read the fragment and activity stored there.
 */
package com.galrinex.sdk.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.galrinex.sdk.R
import com.galrinex.sdk.api.peerConnection.PeerConnectionClient
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.getButtonSize
import com.galrinex.sdk.extensions.getControlbarHeight
import com.galrinex.sdk.extensions.getLandscape
import com.galrinex.sdk.extensions.getLargerScreens
import com.galrinex.sdk.extensions.getMetrics
import com.galrinex.sdk.extensions.getNavigationBarSize
import com.galrinex.sdk.extensions.getNormalMargin
import com.galrinex.sdk.extensions.getPortrait
import com.galrinex.sdk.extensions.getStatusBarHeight
import com.galrinex.sdk.extensions.getTinyMargin
import com.galrinex.sdk.extensions.isVisible
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import rx.Observable
import rx.subjects.BehaviorSubject

class DragLayout(context: Context, attrs: AttributeSet? = null) : CallLayout(context, attrs) {

    enum class Position {
        TOP_RIGHT, TOP_LEFT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    /**
     * Set only in initialize; the offset helpers and the resolution callback read it, so they
     * throw if they run earlier.
     */
    private lateinit var mFragment: CallContainerFragment
    /**
     * Stays null until initialize; refreshPreviewPosition keeps waiting while it is null, and
     * checkRendererVisibility does nothing.
     */
    private var activity: Activity? = null
    /**
     * Picks which of two offset schemes getTopHeight and getBottomHeight use, and takes part in
     * the navigation-bar check in getRightSide.
     */
    internal var fullscreen = false
    /**
     * In milliseconds; a touch that lasts less than this, counted from ACTION_DOWN, also fires
     * performClick, even if the finger moved.
     */
    private val CLICK_MAX_DURATION = 150
    private val SNAP_ANIMATION_DURATION = 300L

    lateinit var frame: View
    /**
     * Created only outside edit mode, so in a layout preview it stays uninitialized. As a
     * BehaviorSubject it replays the latest corner to each new subscriber.
     */
    lateinit var positionSubject: BehaviorSubject<Position>
    lateinit var observePreviewPosition: Observable<Position>

    /**
     * Pixels held back on the right: checkBounds leaves it out of the width it splits, and
     * getRightSide adds it to the margin.
     */
    internal var sidebarChatWidth = 0

    init {
        if (!isInEditMode) {
            positionSubject = BehaviorSubject.create()
            observePreviewPosition = positionSubject.asObservable()
        }
    }

    private val dragRenderingEvents = object : RendererCommon.RendererEvents {
        override fun onFirstFrameRendered() {
        }

        // A rotation of 90 or 270 swaps the sides, so 640x480 at 90 becomes realWidth 480 and
        // realHeight 640.
        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
            // Swap the dimensions when the frame is rotated sideways
            val realWidth = if (rotation % 180 == 0) videoWidth else videoHeight
            val realHeight = if (rotation % 180 == 0) videoHeight else videoWidth
            // post runs the resize and repositioning on this view's message queue instead of the
            // thread that delivered the callback.
            post {
                findViewById<FitRatioVideoRenderer>(R.id.video_surface_renderer)
                        .setupFrameResolution(realWidth, realHeight)
                // The frame size may have changed, so the corner offsets are computed again.
                mFragment.callFragment.refreshDragLayoutPosition()
            }
        }
    }

    override val renderer: FitRatioVideoRenderer
        get() = findViewById(R.id.video_surface_renderer)

    companion object {
        // Lives in the companion, so every DragLayout shares one corner and a new instance starts
        // from the last one chosen.
        internal var position = Position.TOP_RIGHT
        // True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; readable from outside the
        // instance.
        internal var isDragged = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        frame = findViewById(R.id.video_surface_renderer_frame)
        // Captured by the listener closure, so the values carry from one touch event to the next.
        var xDelta = 0
        var yDelta = 0
        var dragStartTime = 0L

        findViewById<FrameLayout>(R.id.video_surface_renderer_frame).setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragged = true
                    // Offset from the finger to the view origin in screen coordinates. For
                    // example, view.x 500 and rawX 520 give -20, so a later rawX of 300 puts x at
                    // 280 and the finger keeps its grip point.
                    xDelta = (view.x - motionEvent.rawX).toInt()
                    yDelta = (view.y - motionEvent.rawY).toInt()
                    dragStartTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    // No clamping while moving; the frame can leave the layout until release snaps
                    // it back.
                    view.x = motionEvent.rawX + xDelta
                    view.y = motionEvent.rawY + yDelta
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragged = false
                    val clickDuration = System.currentTimeMillis() - dragStartTime
                    if (clickDuration < CLICK_MAX_DURATION) {
                        findViewById<FrameLayout>(R.id.video_surface_renderer_frame).performClick()
                    }
                    // Runs after a click as well as after a drag, so the frame always snaps to a
                    // corner on release.
                    checkBounds()
                }
                else -> {
                }
            }
            // Consuming every event, ACTION_DOWN included, is what keeps ACTION_MOVE and ACTION_UP
            // coming to this listener.
            true
        }

        refreshPreviewPosition()
    }

    fun refreshPreviewPosition(animate: Boolean = true) {
        // The listener fires on every layout pass and removes itself only once an activity is set
        // and recalculatePosition reports a sized child.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (activity != null && recalculatePosition(animate)) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun recalculatePosition(animate: Boolean = true): Boolean {
        val child = getChildAt(0)
        moveToPosition(animate)
        notifyPositionChanged(position)
        // A zero width means layout has not sized the child yet, so the move just made used a zero
        // frame size. Returning false keeps the listener for the next pass.
        return child.width > 0
    }

    override fun initialize(activity: Activity?, fragment: CallContainerFragment, sharedContext: EglBase.Context?, hasLocalVideo: Boolean) {
        this.activity = activity
        mFragment = fragment

        val isSecure = fragment.isSecureCallScreen()
        findViewById<FitRatioVideoRenderer>(R.id.video_surface_renderer).run {
            initialize(activity, sharedContext, dragRenderingEvents, isDragLayout = true, isSecure = isSecure)
        }
        // hasVideo starts false, so its setter only runs the visibility check when hasLocalVideo
        // is true.
        hasVideo = hasLocalVideo
    }

    override fun release() {
        findViewById<FitRatioVideoRenderer>(R.id.video_surface_renderer).release()
        hasVideo = false
    }

    override var hasVideo: Boolean = false
        set(value) {
            // Equal values are skipped, and so is any change while PeerConnectionClient.isClosing;
            // in that case the field keeps its old value.
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }

    override var hasConnection: Boolean = true
        set(value) {
            // Runs before the equality and closing checks, so every assignment reaches the drawer;
            // the safe call skips it when glDrawer is null.
            renderer.glDrawer?.toggleBlackWhite(value)
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }

    override var containsLocalStream: Boolean = true
        set(value) {
            if (field != value && !PeerConnectionClient.isClosing) {
                field = value
                checkRendererVisibility()
            }
        }

    override fun toggleMutedIconVisibility(show: Boolean) {
        findViewById<ImageView>(R.id.video_muted_icon).beVisibleIf(show)
    }

    private fun checkRendererVisibility() {
        activity?.runOnUiThread {
            // Renderer and placeholder use one condition, so only one of them shows. For example,
            // hasVideo true, hasConnection false and containsLocalStream true still show video.
            renderer.beVisibleIf(hasVideo && (hasConnection || containsLocalStream))
            findViewById<ImageView>(R.id.video_placeholder).beGoneIf(hasVideo && (hasConnection || containsLocalStream))
        }
    }

    /**
     * Copies the renderer's current size onto the placeholder and the dots holder, so it only
     * helps after the renderer has been laid out.
     */
    fun setupElements() {
        val placeholder = findViewById<ImageView>(R.id.video_placeholder)
        placeholder.layoutParams.apply {
            width = renderer.width
            height = renderer.height
        }

        val progressDotsFrame = findViewById<FrameLayout>(R.id.video_progress_dots_holder)
        progressDotsFrame.layoutParams.apply {
            width = renderer.width
            height = renderer.height
        }

        val progressDots = findViewById<ProgressDots>(R.id.video_progress_dots)
        // The dots animate only while visible, and are stopped otherwise.
        if (progressDots.isVisible()) {
            progressDots.startProgress()
        } else {
            progressDots.stopProgress()
        }
    }

    fun toggleFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        recalculatePosition()
    }

    // Snaps the preview to the corner closest to its current center
    fun checkBounds(animate: Boolean = true) {
        getMetrics(context)
        // The midpoint is taken over the area left of the sidebar.
        val width = this.width - sidebarChatWidth
        val centerX = frame.x + frame.width / 2
        // When centerX equals the midpoint, neither the left nor the right flag is set and no
        // branch below runs, so the previous corner stays. Vertical ties go to the top through <=.
        val isLeftPosition = centerX < width / 2
        val isRightPosition = centerX > width / 2
        val isTopPosition = frame.y + frame.height / 2 <= height / 2

        if (isLeftPosition && isTopPosition) {
            position = Position.TOP_LEFT
        }
        if (isLeftPosition && !isTopPosition) {
            position = Position.BOTTOM_LEFT
        }
        if (isRightPosition && !isTopPosition) {
            position = Position.BOTTOM_RIGHT
        }
        if (isRightPosition && isTopPosition) {
            position = Position.TOP_RIGHT
        }

        moveToPosition(animate)
    }

    private fun moveToPosition(animate: Boolean = true) {
        // Frame size, while this.width and this.height below are the layout's own size.
        val width = frame.width
        val height = frame.height

        getMetrics(context)
        var x = 0
        var y = 0

        when (position) {
            Position.TOP_LEFT -> {
                x = getNormalMargin(context).toInt()
                y = getTopHeight()
            }
            Position.TOP_RIGHT -> {
                // For example, a layout 1080 wide, a frame 300 wide and a right side of 40 give x
                // = 740.
                x = this.width - width - getRightSide()
                y = getTopHeight()
            }
            Position.BOTTOM_LEFT -> {
                x = getNormalMargin(context).toInt()
                y = this.height - height - getBottomHeight()
            }
            Position.BOTTOM_RIGHT -> {
                x = this.width - width - getRightSide()
                y = this.height - height - getBottomHeight()
            }
        }

        if (animate) {
            frame.animate()
                .x(x.toFloat())
                .y(y.toFloat())
                .setDuration(SNAP_ANIMATION_DURATION)
                .start()
        } else {
            // Without animation the jump still waits the snap duration before it is applied.
            frame.postDelayed({
                frame.x = x.toFloat()
                frame.y = y.toFloat()
            }, SNAP_ANIMATION_DURATION)
        }
        // Sent as soon as the target is set, before any animation finishes.
        notifyPositionChanged(position)
    }

    private fun getTopHeight(): Int {
        // Returns 0 before initialize, without touching mFragment.
        if (activity == null) return 0

        var topHeight = 0f

        // The ad height counts in both modes; the other terms depend on fullscreen and on what the
        // call screen shows.
        if (CallContainerFragment.topAdHeight != 0)
            topHeight += CallContainerFragment.topAdHeight

        if (fullscreen) {
            topHeight += getActivityMargin(context)
            if (mFragment.callFragment.isTabletLandscapeChatVisible())
                topHeight += getStatusBarHeight(context)
            if (mFragment.callFragment.isIncomingQueueVisible())
                topHeight += getStatusBarHeight(context) * 2 + getTinyMargin(context)
        } else {
            if (mFragment.isFullFragmentMode())
                // For example, in full fragment mode with no transparent chat and no queue, the
                // sum is ad + status bar + tiny margin + control bar height.
                topHeight += getStatusBarHeight(context) + getTinyMargin(context)
            if (mFragment.callFragment.isTransparentChatVisible()) {
                if (!mFragment.isFullFragmentMode()) {
                    topHeight += getActivityMargin(context)
                }
            } else {
                topHeight += getControlbarHeight(context)
            }
            if (mFragment.callFragment.isIncomingQueueVisible())
                topHeight += getStatusBarHeight(context)
        }

        return topHeight.toInt()
    }

    private fun getBottomHeight(): Int {
        var bottomHeight = 0f
        if (fullscreen) {
            if (!getPortrait(context))
                getLargerScreens(activity!!)
            // The dimension is truncated to Int before it is added.
            bottomHeight += resources.getDimension(R.dimen.grv_activity_margin).toInt()
            if (mFragment.callFragment.isTabletLandscapeChatVisible())
                bottomHeight += getNavigationBarSize(context).y
        } else {
            // Outside fullscreen the preview clears two activity margins plus one button size.
            bottomHeight += getActivityMargin(context) * 2 + getButtonSize(context)
        }
        return bottomHeight.toInt()
    }

    private fun getRightSide(): Int {
        var margin = getNormalMargin(context).toInt()

        // Landscape on smaller screens, in full fragment mode and not fullscreen, is the only case
        // that adds the navigation bar width.
        if (getLandscape(context)) {
            if (getLargerScreens(context as Activity)) {
            } else {
                if (mFragment.isFullFragmentMode() && !fullscreen) {
                    // From API 29 the width is added only when it is nonzero and not equal to the
                    // whole screen width.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (getNavigationBarSize(context).x != 0 && getNavigationBarSize(context).x != getScreenWidth()) {
                            margin += getNavigationBarSize(context).x
                        }
                    } else {
                        margin += getNavigationBarSize(context).x
                    }
                }
            }
        }

        // Added in every orientation, so the right corners sit left of the chat sidebar.
        margin += sidebarChatWidth

        return margin
    }

    private fun getScreenWidth(): Int {
        // The default display's metrics give the full screen width in pixels, used to compare
        // against the navigation bar size.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics.widthPixels
    }

    private fun notifyPositionChanged(position: Position) {
        positionSubject.onNext(position)
    }
}
