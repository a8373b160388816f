package com.galrinex.sdk.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's persistent settings, in its own SharedPreferences file. Without a context nothing is
 * stored and every value reads as its default.
 */
class MySharedPrefs(context: Context?) {

    companion object {
        private const val PREFS_NAME = "galrinex_sdk_prefs"
        private const val KEY_H264_SUPPORT = "h264_support"
    }

    private val prefs: SharedPreferences? = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Whether this device's WebRTC offers H264: 1 yes, 0 no, -1 not yet found out.
     */
    var h264Support: Int
        get() = prefs?.getInt(KEY_H264_SUPPORT, -1) ?: -1
        set(value) {
            prefs?.edit()?.putInt(KEY_H264_SUPPORT, value)?.apply()
        }
}
