/*
 * Drives a leave-a-message form inside a scroll view. setParentFragment wires the cancel, submit
 * and holder click listeners and shows or prefills the contact field. updateCalleeName fills in
 * the title and body text. submitMessage packs the token, contact and message into a
 * LeaveAMessageRequest for the fragment, so setParentFragment must run before the submit button
 * does anything.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.value
import com.galrinex.sdk.model.request.LeaveAMessageRequest

class LeaveAMessageView : ScrollView {

    /**
     * Must be set before submitting, because it goes into every request as is.
     */
    var token: String = ""

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun submitMessage(parentFragment: CallContainerFragment) {
        val contactField = findViewById<CustomFontEditText>(R.id.leave_message_contact)
        // A hidden contact field is sent empty, even when it was prefilled with the user name.
        val contact =
            if (contactField.isVisible()) contactField.value
            else ""
        val message = findViewById<CustomFontEditText>(R.id.leave_message_message).value

        parentFragment.trySendMessage(LeaveAMessageRequest(token, contact, message))
    }

    private fun getLeaveMessageText(isUnavailable: Boolean) =
        if (isUnavailable) R.string.grv_leave_message_text_unavailable
        else R.string.grv_leave_message_text

    fun setParentFragment(parentFragment: CallContainerFragment) {
        val userName = parentFragment.userName
        findViewById<TextView>(R.id.leave_message_cancel).setOnClickListener(CancelClickListener(parentFragment))
        findViewById<Button>(R.id.leave_message_submit).setOnClickListener(SubmitClickListener(this, parentFragment))
        findViewById<LinearLayout>(R.id.leave_message_holder).setOnClickListener(HolderClickListener(parentFragment))

        val contactField = findViewById<CustomFontEditText>(R.id.leave_message_contact)
        // Shown when there is no user name or when the fragment does not send the code with the
        // ring.
        contactField.beVisibleIf(userName.isEmpty() || !parentFragment.sendCodeWithRing)

        if (userName.isNotEmpty()) contactField.setText("@$userName")
    }

    fun updateCalleeName(name: String?, isUnavailable: Boolean) {
        findViewById<TextView>(R.id.leave_message_title).text = String.format(resources.getString(R.string.grv_leave_message_title), name)
        // The body switches to the unavailable wording when isUnavailable is true, and it is
        // parsed as HTML.
        findViewById<TextView>(R.id.leave_message_text).text = Html.fromHtml(String.format(resources.getString(getLeaveMessageText(isUnavailable)), name))
    }
}
