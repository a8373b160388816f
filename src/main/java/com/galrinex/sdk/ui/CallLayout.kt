package com.galrinex.sdk.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.webrtc.EglBase

/**
 * A video tile of the call screen (the draggable local preview or a static participant tile): a
 * FrameLayout around one FitRatioVideoRenderer, with the state that decides whether the renderer
 * or its placeholder shows.
 */
abstract class CallLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Whether the tile currently shows this device's own stream. */
    abstract var containsLocalStream: Boolean

    /** Whether the stream of the tile has video. */
    abstract var hasVideo: Boolean

    /** Whether the participant of the tile is connected; false draws the video in grayscale. */
    abstract var hasConnection: Boolean

    abstract val renderer: FitRatioVideoRenderer

    /**
     * Sets the renderer up on the shared EGL context. [hasVideoCall] tells whether the stream
     * starts with video.
     */
    abstract fun initialize(context: Activity?, observer: CallContainerFragment, sharedContext: EglBase.Context?,
                            hasVideoCall: Boolean)

    /** Releases the renderer. */
    abstract fun release()

    abstract fun toggleMutedIconVisibility(show: Boolean)
}
