/*
 * Stores the view's measured width on the fragment first, so the visibility check that follows
 * reads the new width.
 */
package com.galrinex.sdk.fragments

import android.view.View

internal class ContainerWidthRunnable(
    private val view: View,
    private val fragment: CallFragment
) : Runnable {
    override fun run() {
        fragment.containerWidth = view.measuredWidth
        fragment.checkCallDurationVisibility()
    }
}
