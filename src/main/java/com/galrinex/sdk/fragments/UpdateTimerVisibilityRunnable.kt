package com.galrinex.sdk.fragments

import android.view.View

/**
 * Posted on the call view: once it is measured, stores its width and shows or hides the call
 * duration for it.
 */
internal class UpdateTimerVisibilityRunnable(
    private val view: View,
    private val fragment: CallFragment
) : Runnable {
    override fun run() {
        // The duration visibility depends on this width, so it is stored first.
        fragment.containerWidth = view.measuredWidth
        fragment.checkCallDurationVisibility()
    }
}
