package com.galrinex.sdk.model

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection, checked before a call is launched.
 */
object Connectivity {

    enum class ConnectivityStatus {
        ONLINE, OFFLINE
    }

    @Suppress("DEPRECATION")
    fun getConnectivityStatus(context: Context): ConnectivityStatus {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true
        return if (isConnected) ConnectivityStatus.ONLINE else ConnectivityStatus.OFFLINE
    }
}
