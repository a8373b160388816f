package com.galrinex.sdk.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.activityMargin
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.controlbarHeight
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.landscape
import com.galrinex.sdk.extensions.largerScreens
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.metrics
import com.galrinex.sdk.extensions.navigationBarSize
import com.galrinex.sdk.extensions.normalMargin
import com.galrinex.sdk.extensions.smallMargin
import com.galrinex.sdk.extensions.statusBarHeight
import com.galrinex.sdk.extensions.usableScreenSize
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.BasicCodeWaitingView
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.CallRecordingIndicator
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.RecyclerListView
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView

@Suppress("NAME_SHADOWING")
class CallFragment : Fragment() {

    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    companion object {
        /**
         * True only when two or more participant layouts are registered.
         */
        fun isMultiparty() = participantLayouts.size > 1

        /**
         * Kept in the companion object, so every CallFragment instance shares the same map of
         * participant layouts.
         */
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
    }

    /**
     * Even with zero delay, the posted snapshot runs only after the current message on the looper
     * finishes.
     */
    private val AVATAR_GRAB_DELAY: Long = 0

    private lateinit var mAppContext: Context
    private lateinit var parentFragment: CallContainerFragment
    private val participantAvatars = HashMap<String, ChatAvatar>()
    private var ownChannel = ""
    private var recordingIds = arrayOf<String>()
    private lateinit var dragLayout: DragLayout
    private lateinit var chatView: ChatView
    private var recordingButtonState = Recording.DISABLED

    private var fullscreen = true
    private var isFragmentVisible = false
    private var isOurConnectionOK = false
    private var sidebarChatWidth = 0
    private var maximizedLayout: StaticLayout? = null
    private var isChatDisabled = false
    private var wasChatBottomMarginSet = false

    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null



    private fun getReconnectionText(isOwnConnection: Boolean) = getString(
            when {
                // Remote issues are blamed only in a multiparty call while our own connection is
                // fine; anything else shows the local reconnecting text.
                !isOwnConnection && isOurConnectionOK && isMultiparty() -> R.string.grv_remote_connection_issues
                else -> R.string.grv_local_reconnecting
            }
    )

    /**
     * With the drag layout at top left, the description goes to the left of the indicator;
     * otherwise it goes to its right.
     */
    private fun getRecordingDescriptionX() = if (DragLayout.position == DragLayout.Position.TOP_LEFT) {
        getNewX(view!!.findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)) - view!!.findViewById<TextView>(R.id.call_recording_indicator_description).width - context!!.smallMargin
    } else {
        view!!.findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).width + context!!.activityMargin + context!!.smallMargin.toFloat()
    }

    private fun getRecordingIndicatorText() = getString(
            when {
                // Two or more recording ids mean both sides are recording.
                recordingIds.size >= 2 -> R.string.grv_rec_by_both
                recordingIds.contains(ownChannel) || recordingButtonState == Recording.ACTIVE -> R.string.grv_rec_by_me
                else -> R.string.grv_rec_by_other
            }
    )

    private fun getRightSideWidth(): Int {
        var navigationOffset = 0

        if (fullscreen && context!!.landscape) {
            // In fullscreen landscape on smaller screens the navigation bar width is subtracted
            // from the sidebar width.
            navigationOffset = if (!context!!.largerScreens) {
                -context!!.navigationBarSize.x
            } else {
                0
            }
        }

        return sidebarChatWidth + navigationOffset
    }

    fun getRoundedAvatar(avatarBitmap: Bitmap): Drawable {
        // Crops the centre square first: a 400x300 bitmap gives edge 300 and offsets (50, 0).
        val edgeLength = minOf(avatarBitmap.width, avatarBitmap.height)
        val scaledBitmap = Bitmap.createBitmap(
                avatarBitmap,
                (avatarBitmap.width - edgeLength) / 2,
                (avatarBitmap.height - edgeLength) / 2,
                edgeLength,
                edgeLength,
                null,
                false
        )
        // The square is then scaled to the chat avatar dimension and drawn as a circle.
        val edgeLengthInt = resources.getDimension(R.dimen.grv_chat_avatar_size).toInt()
        scaledBitmap.let {
            val scaledBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    edgeLengthInt,
                    edgeLengthInt,
                    false
            )

            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, scaledBitmap)
            roundedBitmapDrawable.isCircular = true
            return roundedBitmapDrawable
        }
    }

    private fun getTopY(): Float {
        val topIndent: Float = if (fullscreen) {
            context!!.activityMargin.toFloat()
        } else {
            // Outside fullscreen the top sits below the status bar, plus either a margin or the
            // control bar height.
            context!!.statusBarHeight.toFloat() + if (isTransparentChatVisible()) context!!.normalMargin else context!!.controlbarHeight
        }
        return topIndent
    }

    private fun getWaitingView(): WaitingView {
        val waitingView = when {
            // A ViewStub inflates once and then leaves the view tree, so a second call here finds
            // no stub and fails; call this once per view.
            parentFragment.isDirectCode() -> view!!.findViewById<ViewStub>(R.id.direct_waiting).inflate()
            parentFragment.isShuffleCall() -> view!!.findViewById<ViewStub>(R.id.shuffle_waiting).inflate()
            else -> (view!!.findViewById<ViewStub>(R.id.basic_waiting).inflate() as BasicCodeWaitingView).apply { setParentFragment(this@CallFragment.parentFragment) }
        } as WaitingView

        waitingView.setFragment(parentFragment)
        return waitingView
    }

    private fun goToChat() {
        "CallFragment goToChat".logCs()

        parentFragment.checkProximitySensor()

        if (isTabletLandscape()) {
            // On tablet landscape the chat sidebar takes a third of the screen width, e.g. 1920 px
            // gives 640 px.
            view!!.findViewById<View>(R.id.chat_sidebar).layoutParams.width = context!!.metrics.widthPixels / 3
            updateSidebarChatWidth(context!!.metrics.widthPixels / 3)

            getDragRenderer().toggleForceFit(true)
            getMaximizedRenderer().apply {
                toggleForceFit(true)
                requestLayout()
            }
        } else {
            toggleMultipartyStripeVisibility(false)
            view!!.findViewById<RelativeLayout>(R.id.controlbar_layout).animate().alpha(0F)
            val callControls = view!!.findViewById<ImageView>(R.id.controlbar_gradient)
            callControls.fadeOut()
            // Chat is shown here only once its bottom margin has been set; otherwise the layout
            // listener shows it after applying the margin.
            if (wasChatBottomMarginSet) {
                chatView.beVisible()
            }
        }
        parentFragment.shouldHideUINext(isTabletLandscape())

        recheckCornerItems()

        view!!.findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat_active)
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).clearAnimation()
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).beInvisible()
        view!!.findViewById<ImageView>(R.id.button_chat).isActivated = true
        view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = true

        // The drag layout may not be set up yet.
        if (::dragLayout.isInitialized) {
            dragLayout.recalculatePosition()
        }

        // Re-applies the chat-related layout every time the messages list is laid out
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Keeps a reference to this listener so it can be reached outside this method.
                chatLayoutListener = this
                // Layout passes while the fragment is hidden are ignored.
                if (!isFragmentVisible) return

                val isKeyboardVisible = isKeyboardVisible()
                if (chatView == view!!.findViewById<View>(R.id.chat_transparent)) {
                    view!!.findViewById<ImageView>(R.id.controlbar_call_report).fadeOut()
                    view!!.findViewById<View>(R.id.call_actions).beGoneIf(isKeyboardVisible)
                    parentFragment.checkProximitySensor()
                } else {
                    // Returns early when the inner frame is no longer in the view.
                    if (view!!.findViewById<FrameLayout>(R.id.call_inner_frame) == null) return
                    view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = isKeyboardVisible
                    // The maximized layout fills the usable width left beside the chat sidebar.
                    maximizedLayout!!.layoutParams.width = context!!.usableScreenSize.x - chatView.width
                    getMaximizedRenderer().recheckScaleType()
                    updateSidebarChatWidth(chatView.width)
                    if (view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).isVisible()) {
                        view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).animate().x(getStripeX())
                    }
                }
                setBottomChatMargin()
                chatView.beVisible()
            }
        }
        view!!.findViewById<RecyclerListView>(R.id.chat_messages).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun goToPlaystore() {
        val playStoreUri = Uri.parse("market://details?id=${mAppContext.packageName}")
        startActivity(Intent(Intent.ACTION_VIEW, playStoreUri))
    }

    // Takes a delayed snapshot of the channel's renderer unless an image avatar is already known
    private fun grabAvatar(channel: String) {
        "CallFragment grab avatar of channel $channel".logCs()
        // Skips the snapshot when chat is disabled or the channel already has an image avatar.
        if (isChatDisabled
            || (participantAvatars.containsKey(channel) && participantAvatars[channel]!!.isImage)
        ) return

        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The call may end or the channel may leave before the snapshot runs, so both are
                // rechecked.
                if (!parentFragment.isDestroyed() && participantLayouts.containsKey(channel)) takeRendererSnapshot(channel)
            }
        }, AVATAR_GRAB_DELAY)
    }

    private fun handleMirrors() {
        participantLayouts.forEach {
            // Only the sender's own renderer is mirrored, and only with the front camera.
            it.value.renderer.setMirror(if (it.key == SENDER) parentFragment.peerController.isFrontCamera() else false)
        }
        if (isMultiparty()) dragLayout.renderer.setMirror(parentFragment.peerController.isFrontCamera())
    }

}
