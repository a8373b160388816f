package com.galrinex.sdk.ui

import android.view.View
import com.galrinex.sdk.extensions.hideKeyboard

/**
 * "Send" on the leave-a-message form: sends what the form holds.
 */
internal class SubmitClickListener(
    private val messageView: LeaveAMessageView,
    private val parentFragment: CallContainerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        parentFragment.activity?.hideKeyboard()
        messageView.submitMessage(parentFragment)
    }
}
