/*
 * Positions the multiparty stripe after a global layout pass. It shows the stripe only when
 * transparent chat is hidden and ICE is connected, animates the stripe to the fragment's stripe x
 * and sets its y directly. It then unregisters itself, so later layouts do not move the stripe
 * again.
 */
package com.galrinex.sdk.fragments

import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout

internal class StripeLayoutListener(
    private val stripe: HorizontalScrollView,
    private val staticLayout: CallLayout,
    private val fragment: CallFragment,
    private val channel: String
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment) {
            if (!isTransparentChatVisible() && CallContainerFragment.iceConnected) {
                stripe.beVisible()
            }

            // Both setDuration calls act on the same animator before it starts, so the later 300
            // ms is the duration that applies.
            stripe.animate()
                    .setDuration(1)
                    .x(getStripeX())
                    .setDuration(300)

            stripe.y = getStripeY()

            // The !! throws if the stripe has no call_multiparty_stripe layout.
            stripe.findViewById<LinearLayout>(R.id.call_multiparty_stripe)!!
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(this@StripeLayoutListener)
        }
    }
}
