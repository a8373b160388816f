package com.galrinex.sdk.ui

import android.view.View
import com.galrinex.sdk.extensions.hideKeyboard

/**
 * "Cancel" on the leave-a-message form: the message is not sent and the call ends.
 */
internal class CancelClickListener(private val parentFragment: CallContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        parentFragment.activity?.hideKeyboard()
        parentFragment.disconnectWithoutBackgrounding()
    }
}
