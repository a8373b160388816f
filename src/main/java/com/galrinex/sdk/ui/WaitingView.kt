/*
 * Base layout for the waiting screen shown while a call connects. Subclasses supply portrait and
 * landscape arrangements and react to room, ringing and socket events. Orientation is arranged
 * after inflation, on each configuration change and again in setFragment(). The dots start after
 * inflation and stop once ICE reports connected.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.getPortrait
import com.galrinex.sdk.extensions.string
import com.galrinex.sdk.model.callSharingRepository
import com.galrinex.sdk.model.connection.CallConnectionParameters

abstract class WaitingView(context: Context, attrs: AttributeSet) : RxLayout(context, attrs) {

    lateinit var mParentFragment: CallContainerFragment

    private fun handleOrientation() {
        if (context.getPortrait()) {
            arrangePortraitLayout()
        } else {
            arrangeLandscapeLayout()
        }
    }

    protected abstract fun arrangePortraitLayout()

    protected abstract fun arrangeLandscapeLayout()

    /**
     * Reads mParentFragment, so calling this before setFragment() throws.
     */
    fun getWaitingText(): String = if (mParentFragment.isOurApp()) string(R.string.grv_call_activity_connecting_galrinex_text)
        else string(R.string.grv_call_activity_connecting_text)

    /**
     * Defaults to true before a fragment is set, so it can be called during inflation without
     * throwing.
     */
    fun ifFullScreen() = if (this::mParentFragment.isInitialized) mParentFragment.isFullFragmentMode() else true

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        handleOrientation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        handleOrientation()

        startDots()
    }

    protected abstract fun initCallParams(callParams: CallConnectionParameters)

    abstract fun connectedToRoom()

    abstract fun ringingStarted()

    abstract fun socketConnected()

    protected abstract fun viewAdded()

    fun setFragment(parentFragment: CallContainerFragment) {
        mParentFragment = parentFragment

        // viewAdded() runs before the bindings, so a subclass sees the fragment but has not yet
        // received call params.
        viewAdded()

        bind(this, callSharingRepository.observeIceConnected) {
            if (it) {
                // Only a true emission stops the dots; a false one leaves them as they are, and
                // nothing here restarts them.
                stopDots()
            }
        }

        bind(this, callSharingRepository.observeCallParams) { initCallParams(it) }

        handleOrientation()
    }

    /**
     * Both dot helpers need a progress_dots view in the subclass layout.
     */
    fun startDots() {
        findViewById<ProgressDots>(R.id.progress_dots).startProgress()
    }

    fun stopDots() {
        findViewById<ProgressDots>(R.id.progress_dots).stopProgress()
    }
}
