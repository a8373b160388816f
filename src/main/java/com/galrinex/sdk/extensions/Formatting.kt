package com.galrinex.sdk.extensions

import java.util.Locale
import okhttp3.HttpUrl

/*
 * Text helpers: call durations and countdowns, and URLs for OkHttp.
 */

/**
 * Formats a number of seconds as "m:ss", or "h:mm:ss" from one hour on; e.g. 75 gives "1:15" and
 * 3725 gives "1:02:05".
 */
fun Int.formatTime(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}

/** Parses this http(s) URL; throws IllegalArgumentException when it is not one. */
fun String.toUrl(): HttpUrl = HttpUrl.get(this)
