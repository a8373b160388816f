/*
 * Hides the given icon, then animates the fragment's lock icon over the given duration to a
 * horizontal target. The target is 0 in left-to-right layouts; otherwise it is the sum of the icon
 * width, the code view width and the activity margin.
 */
package com.galrinex.sdk.fragments

import android.widget.ImageView
import android.widget.TextView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.isLTRLayout

internal class RoomLockRunnable(
    private val icon: ImageView,
    private val fragment: CallFragment,
    private val animationDuration: Long
) : Runnable {
    override fun run() {
        icon.beInvisible()
        val x = if (icon.context.isLTRLayout()) {
            0f
        } else {
            // For an icon 48 wide, a code view 120 wide and a margin of 16, the target is 48 + 120
            // + 16 = 184. A missing code view counts as 0.
            icon.width + (fragment.view!!.findViewById<TextView>(R.id.controlbar_code)?.width
                    ?: 0) + icon.context.getActivityMargin().toFloat()
        }

        fragment.view!!.findViewById<ImageView>(R.id.controlbar_lock)?.animate()
                ?.setDuration(animationDuration)
                ?.x(x)
    }
}
