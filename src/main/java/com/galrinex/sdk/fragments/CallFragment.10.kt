package com.galrinex.sdk.fragments

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.dialogs.OutdatedProtocolVersionDialog
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.getNavigationBarSize
import com.galrinex.sdk.extensions.getUsableScreenSize
import com.galrinex.sdk.extensions.hideKeyboard
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.LeaveAMessageView
import com.galrinex.sdk.ui.RecyclerListView
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import java.util.ArrayList
import java.util.HashMap

class CallFragment : Fragment() {

    internal lateinit var chatView: ChatView

    internal lateinit var dragLayout: DragLayout

    private lateinit var parentFragment: CallContainerFragment

    private lateinit var mAppContext: Context

    private var holder: View? = null

    private var maximizedLayout: StaticLayout? = null

    private var waitingView: WaitingView? = null

    internal var isRoomLocked = false

    internal var chatMessages = ArrayList<ChatMessage>()

    internal var participantAvatars = HashMap<String, ChatAvatar>()

    internal var participantColors = HashMap<String, Int>()

    internal var callCode = ""

    internal var ownChannel = ""

    internal var reconnectionTimeout = 0

    private var maximizedChannel = ""

    private val screenSharingChannels = ArrayList<String>()

    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var wasChatBottomMarginSet = false

    private var isAfterRotate = false
    private var isFragmentVisible = false

    internal fun returnFromChat() {
        logCs("CallFragment returnFromChat")
        parentFragment.showSystemUi()
        activity?.hideKeyboard()
        chatView.beGone()
        parentFragment.checkProximitySensor()
        updateSidebarChatWidth(0)
        if (isTabletLandscape) {
            view!!.findViewById<View>(R.id.chat_sidebar).run {
                this.layoutParams.width = 0
            }
            // On tablets in landscape, closing the chat collapses the sidebar and gives the
            // maximized video the full usable width.
            maximizedLayout!!.layoutParams.width = getUsableScreenSize(context!!).x
            dragLayout.requestLayout()
            // Screen-sharing streams keep forced fit. Camera streams go back to normal scaling.
            if (!screenSharingChannels.contains(maximizedChannel)) {
                dragRenderer.toggleForceFit(false)
                maximizedRenderer.toggleForceFit(false)
            }
            maximizedRenderer.requestLayout()
            view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).run {
                if (isVisible()) {
                    view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
                            .animate().x(stripeX)
                }
            }
        } else if (Companion.isMultiparty) {
            toggleMultipartyStripeVisibility(true)
        }
        dragLayout.recalculatePosition()
        recheckCornerItems()
        parentFragment.shouldHideUINext(true)
        view!!.findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat)
        view!!.findViewById<ImageView>(R.id.button_chat).isActivated = false
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).clearAnimation()
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).beInvisible()
        view!!.findViewById<RelativeLayout>(R.id.controlbar_layout).animate().alpha(1f)
        view!!.findViewById<ImageView>(R.id.controlbar_gradient).fadeIn()
        view!!.findViewById<View>(R.id.call_actions).beVisible()
        // Stop reacting to chat list layout changes while the chat is closed.
        view!!.findViewById<RecyclerListView>(R.id.chat_messages).viewTreeObserver
                .removeOnGlobalLayoutListener(chatLayoutListener)
        view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = false
        // The report button returns only for shuffle calls that are on screen and have an ICE
        // connection.
        val showReportButton = parentFragment.isShuffleCall && isFragmentVisible &&
                CallContainerFragment.iceConnected
        if (showReportButton) {
            view!!.findViewById<ImageView>(R.id.controlbar_call_report).fadeIn()
        }
    }

    internal fun ringingReceived() {
        waitingView!!.ringingStarted()
        // With no media player, only the waiting view shows ringing.
        parentFragment.mediaPlayer?.start()
    }

    internal fun sendChatMessage(chatMessage: ChatMessage) {
        // The message is kept in the local history before it is handed on for sending.
        chatMessages.add(chatMessage)
        parentFragment.sendChatMessage(chatMessage)
    }

    internal fun setBottomChatMargin() {
        // The chat is either the transparent overlay inside a FrameLayout or the sidebar inside a
        // RelativeLayout, so the layout params must be cast to match.
        if (chatView == view!!.findViewById<View>(R.id.chat_transparent)) {
            val bottomMargin = (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin
            (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin = chatBottomMargin
            // Request a layout only when the margin really changed, so an unchanged margin costs
            // no extra layout pass.
            if (bottomMargin != (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin) {
                chatView.requestLayout()
            }
        } else {
            val bottomMargin = (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin
            (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    if (isKeyboardVisible) chatBottomMargin else getNavigationBarSize(context!!).y
            if (bottomMargin != (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin) {
                chatView.requestLayout()
            }
        }
        wasChatBottomMarginSet = true
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        logCs("CallFragment set menu visibility $menuVisible")
        // A rotation forces the fragment to count as visible even when the menu is reported
        // hidden, so the call view is not torn down by the rotation itself.
        isFragmentVisible = menuVisible || isAfterRotate
        // A null holder means the view is not built yet, so there is nothing to init or release.
        // Right after a rotation, renderers are left as they are.
        if (holder != null && !isAfterRotate) {
            if (isFragmentVisible) {
                initFragment()
            } else {
                releaseRenderers(true)
            }
        }
        // The rotation flag only affects the first visibility change after it.
        isAfterRotate = false
    }

    internal fun setupCalleeBranding(username: String) {
        logCs("CallFragment setup callee branding")
        // Every call starts a new thread, so branding is fetched off the main thread.
        val thread = Thread(CalleeBrandingTask(this, username))
        thread.start()
    }

    internal fun setupLeaveAMessage(token: String?, isUnavailable: Boolean) {
        logCs("CallFragment setupLeaveAMessage")
        // Once a ViewStub is inflated it leaves the view tree, so a null stub means the form is
        // already shown. With no token or a destroyed parent the call simply ends.
        if (token.isNullOrEmpty() || parentFragment.isDestroyed || view!!.findViewById<ViewStub>(R.id.leave_message_stub) == null) {
            parentFragment.disconnectWithoutBackgrounding()
            return
        }
        parentFragment.removeUiFlags()
        view!!.findViewById<ViewStub>(R.id.leave_message_stub).inflate()
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message).setParentFragment(parentFragment)
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message)
                .updateCalleeName(parentFragment.callConnectionParameters?.directCode, isUnavailable)
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message).setToken(token)
        parentFragment.scheduleEndSound()
        // Leaving a message needs no local camera preview, so it is released and the draggable
        // preview hidden.
        localRenderer?.release()
        dragLayout.beInvisible()
    }

    internal fun showDragLayout() {
        // The draggable preview stays hidden while video is turned off. The sender avatar is
        // loaded either way.
        if (view!!.findViewById<ImageView>(R.id.button_disable_video_call) != null
            && !view!!.findViewById<ImageView>(R.id.button_disable_video_call).isActivated) {
            dragLayout.beVisible()
        }
        grabAvatar(SENDER)
    }

    internal fun showOutdatedVersionDialog() {
        OutdatedProtocolVersionDialog(mAppContext) {
            when (it) {
                // Choice 3 sends the user to the Play Store and ends the call
                3 -> {
                    goToPlaystore()
                    parentFragment.disconnectWithoutBackgrounding()
                }

                else -> CallContainerFragment.debugListener?.notifyOutdatedProtocol(it)
            }
        }
    }
}
