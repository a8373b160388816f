/*
 * Defines intent extra keys, protocol and media flags, and the functions that build service URLs.
 * Each URL function reads the debug flag and the videocall property each time it is called, so
 * later changes to either affect later calls. The REST URLs are parsed with toUrl and then
 * extended one path segment at a time by addPath.
 */
package com.galrinex.sdk.model

import com.galrinex.sdk.Internals
import com.galrinex.sdk.extensions.toUrl
import okhttp3.HttpUrl

const val GRV_EXTRA_VIDEO_CALL = "galrinex.VIDEO_CALL"
const val GRV_EXTRA_IS_SHUFFLE_APP = "galrinex.IS_SHUFFLE_APP"
const val GRV_EXTRA_IS_GALRINEX_APP = "galrinex.IS_GALRINEX_APP"
const val GRV_EXTRA_APP_VERSION = "galrinex.APP_VERSION"
const val GRV_EXTRA_CLIENT_ID = "galrinex.CLIENT_ID"
const val GRV_FULL_SCREEN = "galrinex.FULL_SCREEN"
const val GRV_IS_SECURE_CALL_SCREEN = "galrinex.SECURE_CALL_SCREEN"

/**
 * The protocol version also forms the last path segment of every signaling URL that serverUrl
 * builds.
 */
val CURRENT_PROTOCOL_VERSION = "1.10"

val CAMERA = 2
val AUDIO = 1
val FOCUSING = "focusing"

val USE_CAMERA_2 = false
val CAPTURE_TO_TEXTURE = false

val SENDER = "sender"
val TILED = "tiled"

/**
 * Internals.isDebug selects the development hosts for every URL below. The system property
 * "videocall" (host:port), read on each use, points the call, security and signaling URLs at a
 * server on that address instead.
 */
fun localServer(): String? = System.getProperty("videocall")
fun callUrl() = localServer()?.let { "http://$it/api/call" } ?: if (Internals.isDebug) "https://api-dev.videocall.example/api/call" else "https://api.videocall.example/api/call"
fun securityUrl() = localServer()?.let { "http://$it/api/security" } ?: if (Internals.isDebug) "https://api-dev.videocall.example/api/security" else "https://api.videocall.example/api/security"
/**
 * Unlike the other URLs, the origin ignores the videocall property and depends only on the debug
 * flag.
 */
fun originUrl() = if (Internals.isDebug) "https://local.videocall.example" else "https://sig.videocall.example"
fun serverUrl() = localServer()?.let { "ws://$it/signal/$CURRENT_PROTOCOL_VERSION" } ?: if (Internals.isDebug) "wss://sig-dev.videocall.example/signal/$CURRENT_PROTOCOL_VERSION" else "wss://sig.videocall.example/signal/$CURRENT_PROTOCOL_VERSION"
fun userUrl() = addPath(securityUrl().toUrl(), "users")
fun usersMeUrl() = addPath(userUrl(), "_me_")
fun leaveAMessageUrl() = addPath(callUrl().toUrl(), "unavailabilityMessenger")
/**
 * HttpUrl is immutable, so base stays unchanged and a new URL is returned with segment appended as
 * one percent-encoded path segment.
 */
fun addPath(base: HttpUrl, segment: String): HttpUrl {
    return base.newBuilder()
            .addPathSegment(segment)
            .build()
}
