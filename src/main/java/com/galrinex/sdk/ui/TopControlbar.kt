/*
 * Connects the top call control bar to its parent fragment. setParentFragment() stores the
 * fragment, adds a status-bar margin in full-fragment mode and hooks up the share button. It then
 * binds the speaker and camera controls to repository streams, so their look follows later
 * emissions.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.getStatusBarHeight
import com.galrinex.sdk.model.callControlsRepository

class TopControlbar(context: Context, attrs: AttributeSet) : RxLayout(context, attrs) {

    lateinit var mParentFragment: CallContainerFragment

    /**
     * Maps the speaker state to its on or off drawable.
     */
    private fun getSpeakerIcon(speakerEnabled: Boolean): Int {
        return if (speakerEnabled) R.drawable.grv_ic_speaker_on else R.drawable.grv_ic_speaker_off
    }

    fun setParentFragment(parentFragment: CallContainerFragment) {
        mParentFragment = parentFragment

        if (mParentFragment.isFullFragmentMode()) {
            // The cast assumes the parent is a FrameLayout, and it throws otherwise; the margin is
            // changed in place.
            val previousParams = layoutParams as FrameLayout.LayoutParams
            previousParams.topMargin = context.getStatusBarHeight()
        }

        findViewById<ImageView>(R.id.controlbar_share).setOnClickListener { mParentFragment.shareCallCode() }

        // Initial visibility comes from the peer controller, so the button is correct before the
        // first repository emission.
        findViewById<ImageView>(R.id.controlbar_speaker)
                .beVisibleIf(mParentFragment.peerController.audioOutputsCount() > 1)

        bind(this, callControlsRepository.observeAudioOutputsCount) {
            // The speaker button appears only with two or more audio outputs.
            findViewById<ImageView>(R.id.controlbar_speaker).beVisibleIf(it > 1)
        }

        bind(this, callControlsRepository.observeSpeakerEnabled) {
            findViewById<ImageView>(R.id.controlbar_speaker).setImageResource(getSpeakerIcon(it))
        }

        bind(this, callControlsRepository.observeCameraEnabled) { cameraEnabled ->
            findViewById<ImageView>(R.id.controlbar_switch_camera).beVisibleIf(cameraEnabled)

            // parentFragment is the method argument, the same object just stored in
            // mParentFragment.
            parentFragment.localCameraEnabled(cameraEnabled)
        }
    }
}
