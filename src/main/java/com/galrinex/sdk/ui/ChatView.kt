/*
 * Shows a chat conversation as a list of message bubbles and spacer rows, and turns the send
 * button on only when the trimmed input is not empty and the connection is up. handleMessage is
 * the single path for both replayed history (addChatMessages) and messages typed here. It keeps
 * the previous sender in lastMessageFrom, so consecutive messages from one sender hide their
 * avatar and skip the spacer. Colors and avatars for each sender live in callFragment's maps and
 * are filled lazily as rows are built. callFragment must therefore be set before any message is
 * handled or sent.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.afterTextChangedEvent
import com.galrinex.sdk.extensions.beInvisibleIf
import com.galrinex.sdk.extensions.beOpaqueIf
import com.galrinex.sdk.extensions.getValue
import com.galrinex.sdk.fragments.CallFragment
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.utils.EmojiUtils

class ChatView(context: Context, attrs: AttributeSet)
    : RxLayout(context, attrs) {

    private var lastMessageFrom = ""
    /**
     * Combined with the input text in checkSendButton and changed through setConnectionStatus.
     */
    private var isConnectionOK = true
    /**
     * Link color for incoming text in solid mode, loaded in onFinishInflate.
     */
    private var appColor = 0

    /**
     * When false, each bubble gets its own copy of the solid background drawables.
     */
    internal var isTransparent = true
    /**
     * Assigned in onFinishInflate, so reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var incomingSolidBg: Drawable
    lateinit var outgoingSolidBg: Drawable
    /**
     * Dereferenced with !! in message() and in the send click, so it must be set first.
     */
    internal var callFragment: CallFragment? = null

    private fun checkSendButton(text: String) {
        // Example: input "hi" while the connection is down gives false, so the button is dimmed
        // and disabled.
        val enable = text.isNotEmpty() && isConnectionOK
        findViewById<Button>(R.id.chat_screen_send_btn)
                .beOpaqueIf(enable)
        findViewById<Button>(R.id.chat_screen_send_btn)
                .isEnabled = enable
    }

    /**
     * Builds one list row. Before choosing a layout it makes sure the fragment has a color and an
     * avatar for the sender, so the !! lookups below find them. A missing avatar becomes the small
     * placeholder drawable with isImage false.
     */
    private fun message(message: ChatMessage, isSameSender: Boolean): ListItem {
        val from = message.from
        val fragment = callFragment!!

        if (!fragment.participantColors.containsKey(from)) {
            fragment.assignUserColor(from, message.partyOrder)
        }

        if (!fragment.participantAvatars.containsKey(from)) {
            val drawable = fragment.resources.getDrawable(R.drawable.grv_avatar_small)
            fragment.participantAvatars.put(from, ChatAvatar(drawable, false))
        }

        // Expected to be present after the assignUserColor call above.
        val color = fragment.participantColors[from]!!

        if (message.incoming) {
            return R.layout.grv_chat_incoming_item.showAs {
                val avatar = callFragment!!.participantAvatars[from]!!
                // Follow-up messages from the same sender show no avatar and also clear its
                // drawable.
                findViewById<ImageView>(R.id.message_incoming_avatar).beInvisibleIf(isSameSender)
                findViewById<ImageView>(R.id.message_incoming_avatar).setImageDrawable(if (isSameSender) null else avatar.drawable)
                findViewById<TextView>(R.id.message_incoming_text).text = EmojiUtils.replaceInText(message.message)

                if (!isTransparent) {
                    val background = findViewById<LinearLayout>(R.id.message_incoming_text_background)
                    // newDrawable gives this row its own Drawable instance built from the shared
                    // constant state.
                    background.background = incomingSolidBg.constantState?.newDrawable()
                    findViewById<TextView>(R.id.message_incoming_text).setLinkTextColor(appColor)
                }

                // Image avatars lose their padding; placeholder avatars instead get the sender
                // color tinted onto the view background with SRC_IN.
                if (avatar.isImage) {
                    findViewById<ImageView>(R.id.message_incoming_avatar).setPadding(0, 0, 0, 0)
                } else {
                    findViewById<ImageView>(R.id.message_incoming_avatar)
                            .background
                            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        } else {
            return R.layout.grv_chat_outgoing_item.showAs {
                val avatar = callFragment!!.participantAvatars[from]!!

                findViewById<ImageView>(R.id.message_outgoing_avatar).beInvisibleIf(isSameSender)
                findViewById<ImageView>(R.id.message_outgoing_avatar).setImageDrawable(if (isSameSender) null else avatar.drawable)
                findViewById<TextView>(R.id.message_outgoing_text).text = EmojiUtils.replaceInText(message.message)

                if (!isTransparent) {
                    val background = findViewById<LinearLayout>(R.id.message_outgoing_text_background)
                    // Unlike incoming bubbles, the link color is left unchanged here.
                    background.background = outgoingSolidBg.constantState?.newDrawable()
                }

                if (avatar.isImage) {
                    findViewById<ImageView>(R.id.message_outgoing_avatar).setPadding(0, 0, 0, 0)
                } else {
                    findViewById<ImageView>(R.id.message_outgoing_avatar)
                            .background
                            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    /**
     * Empty spacer row placed between groups of messages from different senders.
     */
    private fun space() = R.layout.grv_chat_space.showAs { }

    /**
     * Rebuilds the whole list by clearing its rows and resetting lastMessageFrom so the first
     * message starts a new group, then replaying each message in order.
     */
    internal fun addChatMessages(chatMessages: ArrayList<ChatMessage>) {
        lastMessageFrom = ""
        findViewById<RecyclerListView>(R.id.chat_messages).clear()
        chatMessages.forEach { handleMessage(it) }
    }

    internal fun handleMessage(chatMessage: ChatMessage) {
        val isSameSender = chatMessage.from == lastMessageFrom

        // A spacer separates messages of different senders
        if (!isSameSender) {
            findViewById<RecyclerListView>(R.id.chat_messages).add(space())
        }

        findViewById<RecyclerListView>(R.id.chat_messages).scrollBottom()
        // The row below still uses isSameSender, which was computed before this update.
        lastMessageFrom = chatMessage.from
        findViewById<RecyclerListView>(R.id.chat_messages).add(message(chatMessage, isSameSender))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        incomingSolidBg = context.resources.getDrawable(R.drawable.grv_ic_chat_bubble_incoming)
        outgoingSolidBg = context.resources.getDrawable(R.drawable.grv_ic_chat_bubble_outgoing)
        appColor = context.resources.getColor(R.color.grv_primary)

        // Input changes are seeded with "" so the button state is set once at inflate: empty text
        // leaves it disabled.
        bind(this, afterTextChangedEvent(R.id.chat_screen_message_input).startWith("")) {
            checkSendButton(it.trim())
        }

        findViewById<Button>(R.id.chat_screen_send_btn).setOnClickListener {
            // The message is first shown locally through handleMessage; then the input is cleared
            // and the fragment sends it.
            val text = findViewById<CustomFontEditText>(R.id.chat_screen_message_input).getValue()
            val msg = ChatMessage(text, false, SENDER)
            handleMessage(msg)
            findViewById<CustomFontEditText>(R.id.chat_screen_message_input).setText(null)
            callFragment!!.sendChatMessage(msg)
        }
    }

    /**
     * Rebinds every row so avatars changed in callFragment's participantAvatars appear.
     */
    internal fun refreshAvatars() {
        findViewById<RecyclerListView>(R.id.chat_messages)
                .adapter!!
                .notifyDataSetChanged()
    }

    /**
     * Re-checks the send button against the current input text.
     */
    fun setConnectionStatus(isConnectionOK: Boolean) {
        this.isConnectionOK = isConnectionOK
        checkSendButton(findViewById<CustomFontEditText>(R.id.chat_screen_message_input).getValue())
    }
}
