package com.galrinex.sdk.model.request

/**
 * Tells the peers to show this side's video fitted, not cropped (e.g. while a screen is shared).
 */
class VideoFittingModeRequest {
    @SuppressWarnings("unused")
    val type: String = SIG_SET_VIDEO_FITTING_MODE
}
