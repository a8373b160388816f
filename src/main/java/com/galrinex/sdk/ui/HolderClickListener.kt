package com.galrinex.sdk.ui

import android.view.View
import com.galrinex.sdk.extensions.hideKeyboard

/**
 * A tap on the leave-a-message form outside its fields closes the keyboard.
 */
internal class HolderClickListener(private val parentFragment: CallContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        parentFragment.activity?.hideKeyboard()
    }
}
