/*
 * Keeps the microphone and camera buttons in step with the call control state. Once
 * setParentFragment stores the fragment, it binds both repository streams. Every emitted value
 * sets the button's icon and its activated flag.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.galrinex.sdk.R
import com.galrinex.sdk.model.callControlsRepository

class BottomControlsView(context: Context, attrs: AttributeSet) : RxLayout(context, attrs) {
    private fun getAudioIcon(enable: Boolean) =
        if (enable) R.drawable.grv_ic_mic_crossed_light else R.drawable.grv_ic_mic_crossed_dark

    private fun getCameraIcon(enable: Boolean) =
        if (enable) R.drawable.grv_ic_camera_crossed_light else R.drawable.grv_ic_camera_crossed_dark

    lateinit var mParentFragment: CallContainerFragment

    fun setParentFragment(parentFragment: CallContainerFragment) {
        this.mParentFragment = parentFragment
        bind(this, callControlsRepository.observeMicrophoneEnabled) {
            findViewById<ImageView>(R.id.button_disable_microphone).setImageResource(getAudioIcon(it))
            // Activated is the opposite of enabled, so a muted microphone shows as activated.
            findViewById<ImageView>(R.id.button_disable_microphone).isActivated = !it
        }
        bind(this, callControlsRepository.observeCameraEnabled) {
            findViewById<ImageView>(R.id.button_disable_video_call).setImageResource(getCameraIcon(it))
            findViewById<ImageView>(R.id.button_disable_video_call).isActivated = !it
        }
    }
}
