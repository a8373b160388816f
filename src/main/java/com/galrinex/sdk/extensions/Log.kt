package com.galrinex.sdk.extensions

import com.galrinex.sdk.Internals
import com.galrinex.sdk.ui.CallContainerFragment
import timber.log.Timber

/*
 * The SDK's logging. logCs writes a call-state breadcrumb (a message or a non-fatal throwable) to
 * logcat and to the host app's DebugListener, which only the Galrinex and Shuffle apps install;
 * logDebug writes only while Internals.isDebug is set; logError always writes to logcat.
 */
private const val LOG_TAG = "Galrinex"

fun logCs(message: String) {
    Timber.tag(LOG_TAG).i(message)
    CallContainerFragment.debugListener?.logMessage(message)
}

fun logCs(throwable: Throwable) {
    Timber.tag(LOG_TAG).w(throwable)
    CallContainerFragment.debugListener?.logThrowable(throwable)
}

@JvmName("logCsMessage")
fun String.logCs() = logCs(this)

@JvmName("logCsThrowable")
fun Throwable.logCs() = logCs(this)

fun logDebug(message: String) {
    if (Internals.isDebug) {
        Timber.tag(LOG_TAG).d(message)
    }
}

fun logError(message: String) {
    Timber.tag(LOG_TAG).e(message)
}
