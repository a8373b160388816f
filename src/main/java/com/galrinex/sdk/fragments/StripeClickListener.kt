package com.galrinex.sdk.fragments

import android.app.Activity
import android.view.View

/**
 * Click on a tile of the multiparty stripe: shows that channel maximized. Taps that arrive while
 * the activity is finishing are ignored.
 */
internal class StripeClickListener(
    private val activity: Activity,
    private val fragment: CallFragment,
    private val channel: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isFinishing) return
        fragment.maximizeStaticLayout(channel, isClickEvent = true)
    }
}
