package com.galrinex.sdk.interfaces

/**
 * Call controls the host app drives through Galrinex's static methods while a call screen has
 * registered itself in Internals.callActions.
 */
interface CallActions {

    fun switchCamera(isFront: Boolean)

    fun toggleAudio(on: Boolean)

    fun toggleVideo(on: Boolean)

    fun endCall()

    fun toggleRoomLock(on: Boolean)

    /**
     * Starts or stops recording with the default layout.
     */
    fun toggleRecording(isEnable: Boolean)

    /**
     * layoutId is Galrinex.GRV_LAYOUT_MAXIMIZED or GRV_LAYOUT_TILED.
     */
    fun toggleRecording(isEnable: Boolean, layoutId: Int)

    /**
     * Hands back the api auth token after the host app has signed it.
     */
    fun tokenSigned(signedToken: String)
}
