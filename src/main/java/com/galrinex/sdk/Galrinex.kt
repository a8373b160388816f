/*
 * Starts and controls a call. A Builder collects options, and build checks connectivity and the
 * events listener before handing off to initCall. initCall identifies the host app by package name
 * and a hash of its first signing certificate. It stores the listeners in static fields on
 * CallContainerFragment, validates the client id and call code, then packs everything into an
 * Intent for CallActivity. That activity runs either full screen or as a fragment inside the
 * caller's layout. During a call, the companion's control methods forward to
 * Internals.callActions.
 */
package com.galrinex.sdk

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.galrinex.sdk.extensions.getNotificationManager
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.Connectivity
import com.galrinex.sdk.ui.CallActivity
import com.galrinex.sdk.ui.CallContainerFragment
import java.security.MessageDigest
import java.security.SecureRandom

class Galrinex {
    companion object {
        // Result codes
        const val GRV_INIT_OFFLINE = "user_offline"
        /**
         * Together with GRV_INIT_OFFLINE, these are the strings build and initCall return; any
         * value other than GRV_INIT_OK means nothing was launched.
         */
        const val GRV_INIT_MISSING_CALL_CODE = "missing_call_code"
        const val GRV_INIT_INVALID_CALL_CODE = "invalid_call_code"
        const val GRV_INIT_MISSING_CLIENT_ID = "missing_credentials"
        const val GRV_INIT_OK = "ok"

        const val GRV_RESULT_TOKEN_EXPIRED = 500

        // Layout codes
        const val GRV_LAYOUT_MAXIMIZED = 0
        const val GRV_LAYOUT_TILED = 1

        // Intent extras
        const val GRV_EXTRA_PREVENT_SHOWING_OUTDATED_PROTOCOL_WARNING = "galrinex.PREVENT_SHOWING_OUTDATED_PROTOCOL_WARNING"
        const val GRV_EXTRA_VIBRATE_IN_CHAT = "galrinex.VIBRATE_IN_CHAT"
        const val GRV_EXTRA_DISABLE_CHAT = "galrinex.DISABLE_CHAT"
        const val GRV_INCOMING_QUEUE_LENGTH = "galrinex.GRV_INCOMING_QUEUE_LENGTH"

        const val GRV_RES_CALL_END_REASON = "galrinex.CALL_END_REASON"
        const val GRV_RES_CALL_CODE = "galrinex.CALL_CODE"
        const val GRV_RES_CALL_DURATION = "galrinex.CALL_DURATION"
        const val GRV_RES_MESSAGES_SENT = "galrinex.MESSAGES_SENT"
        const val GRV_RES_LEFT_MESSAGE_TO = "galrinex.LEFT_MESSAGE_TO"

        // Status codes
        const val GRV_OUTDATED_PROTOCOL_REMIND_LATER = 1
        const val GRV_OUTDATED_PROTOCOL_IGNORE = 2
        const val GRV_OUTDATED_PROTOCOL_UPDATE = 3

        // Call code validation regex
        const val CALL_CODE_REGEX = "^[a-zA-Z0-9]+$"

        /**
         * Returns the first failing check in a fixed order: client id, then call code, and
         * launches only if both pass. Internals.isDebug and the listener fields on
         * CallContainerFragment are written before the checks, so they stay changed even when a
         * non-OK code is returned.
         */
        private fun initCall(
                activity: Activity,
                callCode: String,
                videoCall: Boolean,
                fullSize: Boolean,
                secureCallScreen: Boolean,
                viewContainer: Int,
                clientId: String,
                requestCode: Int,
                otherData: Bundle?,
                eventsListener: EventsListener,
                debugListener: DebugListener?
        ): String {
            // Used for the debug log line and passed to CallActivity as galrinex.APP_VERSION.
            val versionName = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    0
            ).versionName
            // Only the first signing certificate is hashed; the !! below throws if the signatures
            // array is null.
            val signatures = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    PackageManager.GET_SIGNATURES
            ).signatures
            val digest = MessageDigest.getInstance("SHA")
            digest.update(signatures!![0].toByteArray())
            // Base64.DEFAULT ends the output with a newline, which is why the hash is trimmed
            // before it is compared.
            val signatureHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT)

            val trimmedSignatureHash = signatureHash.trim()
            // The package name alone does not match; the trimmed hash must also equal the release
            // or dev value kept in Internals for that package.
            val isGalrinexApp =
                    activity.packageName == "com.galrinex.galrinex_android" &&
                            (trimmedSignatureHash == Internals.galrinexSignature || trimmedSignatureHash == Internals.galrinexDevSignature)
            // The second host app also needs EXTRA_SHUFFLE_UID in otherData; a null bundle counts
            // as not containing it.
            val isShuffleApp =
                    activity.packageName == "com.galrinex.shuffle_android" &&
                            (trimmedSignatureHash == Internals.shuffleSignature || trimmedSignatureHash == Internals.shuffleDevSignature) &&
                            (otherData?.containsKey(Internals.EXTRA_SHUFFLE_UID) ?: false)
            // True only for a recognised host app whose extras hold EXTRA_IS_DEBUG as Boolean
            // true; a String "true" compares unequal and leaves it false. It is rewritten on every
            // launch.
            Internals.isDebug = otherData != null && (isGalrinexApp || isShuffleApp) &&
                    otherData.containsKey(Internals.EXTRA_IS_DEBUG) &&
                    otherData[Internals.EXTRA_IS_DEBUG] == true

            // Other callers' debug listener is used only for this method's log lines, and the
            // static field keeps whatever value it already had.
            if (isGalrinexApp || isShuffleApp) {
                CallContainerFragment.debugListener = debugListener
            }

            // A static field, so each launch replaces the listener of any earlier call.
            CallContainerFragment.eventsListener = eventsListener

            debugListener?.logMessage("Galrinex InitCall ver: $versionName grv: $isGalrinexApp shu: $isShuffleApp deb: ${Internals.isDebug}")
            // Validate the input before doing anything else
            val authResult = if (isGalrinexApp || isShuffleApp) GRV_INIT_OK else Internals.validateApiAuth(clientId)
            // Recognised host apps skip the client id check and may launch with an empty id;
            // others get GRV_INIT_MISSING_CLIENT_ID for an id that is empty after the Builder
            // trimmed it.
            if (authResult != GRV_INIT_OK) {
                debugListener?.logMessage("Galrinex InitCall auth error $authResult")
                return authResult
            }
            // Runs only after auth passes, so with both an empty client id and a bad code the
            // caller sees missing_credentials.
            val codeResult = Internals.validateCallCode(callCode, isShuffleApp, isGalrinexApp)
            if (codeResult != GRV_INIT_OK) {
                debugListener?.logMessage("Galrinex InitCall code error $codeResult")
                return codeResult
            }

            // An already connected call is only reported through logCs; the launch below still
            // goes ahead.
            if (isCallActive()) {
                RuntimeException("Galrinex trying to launch CallActivity during a call").logCs()
            }
            // Builder options go under fixed keys first; putExtras runs after, so an otherData
            // entry with the same key, such as galrinex.CALL_CODE, overwrites the value set here.
            val intent = Intent(activity, CallActivity::class.java)
            intent.putExtra("galrinex.CALL_CODE", callCode)
            intent.putExtra("galrinex.VIDEO_CALL", videoCall)
            intent.putExtra("galrinex.FULL_SCREEN", fullSize)
            intent.putExtra("galrinex.SECURE_CALL_SCREEN", secureCallScreen)
            intent.putExtra("galrinex.CLIENT_ID", clientId)
            intent.putExtra("galrinex.IS_GALRINEX_APP", isGalrinexApp)
            intent.putExtra("galrinex.IS_SHUFFLE_APP", isShuffleApp)
            intent.putExtra("galrinex.APP_VERSION", versionName)
            if (otherData != null) {
                intent.putExtras(otherData)
            }
            // fullSize stays true unless Builder.viewContainer was called.
            if (fullSize) {
                // -1 is the Builder default and means no result is requested.
                if (requestCode == -1) {
                    activity.startActivity(intent)
                } else {
                    activity.startActivityForResult(intent, requestCode)
                }
            } else {
                // Embedded mode adds a CallContainerFragment into the given container id; with a
                // plain Activity this throws instead of returning a result code.
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.beginTransaction().add(
                            viewContainer,
                            CallContainerFragment.getInstance(intent)
                    ).commit()
                } else {
                    throw IllegalStateException("only FragmentActivity can use not full size mode")
                }
            }
            return GRV_INIT_OK
        }

        /**
         * Draws 12 characters from 36 lowercase letters and digits. Its output therefore always
         * matches CALL_CODE_REGEX and passes isCodeValid.
         */
        fun generateRandomCode(): String {
            val alphabet = "abcdefghijklmnopqrstuvwxyz0123456789"
            var uid = ""
            (1..12).forEach { ignored ->
                uid += alphabet[SecureRandom().nextInt(alphabet.length)]
            }
            return uid
        }

        /**
         * These controls reach the running call through Internals.callActions. While that is null
         * they do nothing and return null.
         */
        fun switchCamera(useFront: Boolean): Unit? {
            return Internals.callActions?.switchCamera(useFront)
        }

        fun toggleAudio(enable: Boolean): Unit? {
            return Internals.callActions?.toggleAudio(enable)
        }

        fun toggleRecording(enable: Boolean, layout: Int): Unit? {
            return Internals.callActions?.toggleRecording(enable, layout)
        }

        fun toggleRoomLock(enable: Boolean): Unit? {
            return Internals.callActions?.toggleRoomLock(enable)
        }

        fun toggleVideo(enable: Boolean): Unit? {
            return Internals.callActions?.toggleVideo(enable)
        }

        fun endCall() {
            Internals.callActions?.endCall()
        }

        /**
         * initCall calls this to notice a launch made while a call is already connected.
         */
        fun isCallActive(): Boolean {
            return CallContainerFragment.iceConnected
        }

        /**
         * Passes the token to callActions.tokenSigned; like the controls above, it returns null
         * and does nothing when callActions is null.
         */
        fun authorize(token: String): Unit? {
            return Internals.callActions?.tokenSigned(token)
        }

        /**
         * Posts only when the call UI is not in the foreground, setting notifVisible first. It
         * posts under the fixed id USER_JOINED_NOTIF, so a later post replaces the earlier one
         * rather than adding another.
         */
        fun checkShowNotification(context: Context, notification: Notification) {
            if (!CallContainerFragment.isActivityInForeground()) {
                "MyFirebaseMessagingService call notification arrived".logCs()
                CallContainerFragment.notifVisible = true
                val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                context.getNotificationManager().notify(CallContainerFragment.USER_JOINED_NOTIF, notification)
            }
        }

        /**
         * Same check validateCallCode applies: one leading @ is stripped before matching.
         */
        fun isCodeValid(code: String): Boolean = Internals.isCodeValid(code)
    }

    /**
     * Callbacks from the call to the host app; build throws IllegalArgumentException if none was
     * set.
     */
    interface EventsListener {
        fun callInit(videoCall: Boolean, code: String)
        fun callEstablished(code: String)
        fun callEnd(data: Intent?, isInForeground: Boolean)
        fun recordingStateChanged(us: Boolean, them: Boolean)
        fun recordingFilename(filename: String)
        fun requestToSignApiAuthToken(token: String)
    }

    /**
     * Optional; initCall logs through it, and it reaches CallContainerFragment only for recognised
     * host apps.
     */
    interface DebugListener {
        fun logMessage(message: String)
        fun logThrowable(throwable: Throwable)
        fun notifyOutdatedProtocol(status: Int)
    }

    /**
     * Defaults give a full-screen video call with no result request. callCode and clientId start
     * empty, so build returns missing_credentials or missing_call_code unless they are set or the
     * caller is a recognised host app.
     */
    class Builder(private val activity: Activity) {
        private var callCode: String
        private var clientId: String
        private var viewContainer: Int
        private var fullSize: Boolean
        private var requestCode: Int
        private var videoCall: Boolean
        private var isSecureCallScreen: Boolean
        private var otherExtras: Bundle?
        private var debugListener: DebugListener?
        private var eventsListener: EventsListener? = null

        init {
            // Never used as a container id as it stands, because fullSize only turns false when
            // viewContainer() supplies one.
            this.viewContainer = -1
            this.callCode = ""
            this.clientId = ""
            this.fullSize = true
            this.requestCode = -1
            this.videoCall = true
            this.isSecureCallScreen = false
            this.otherExtras = null
            this.debugListener = null
        }

        fun viewContainer(viewContainer: Int): Builder {
            // Picking a container switches to embedded mode; no setter turns fullSize back on.
            this.fullSize = false
            this.viewContainer = viewContainer
            return this
        }

        fun callCode(callCode: String): Builder {
            // Trimming means "  " becomes empty and is reported as missing_call_code, while " ab1
            // " passes as "ab1".
            this.callCode = callCode.trim()
            return this
        }

        fun clientId(clientId: String): Builder {
            this.clientId = clientId.trim()
            return this
        }

        fun requestCode(requestCode: Int): Builder {
            this.requestCode = requestCode
            return this
        }

        fun videoCall(videoCall: Boolean): Builder {
            this.videoCall = videoCall
            return this
        }

        fun secureDisplay(isSecureCallScreen: Boolean): Builder {
            this.isSecureCallScreen = isSecureCallScreen
            return this
        }

        fun otherExtras(otherExtras: Bundle?): Builder {
            this.otherExtras = otherExtras
            return this
        }

        fun eventsListener(eventsListener: EventsListener): Builder {
            this.eventsListener = eventsListener
            return this
        }

        fun debugListener(debugListener: DebugListener?): Builder {
            this.debugListener = debugListener
            return this
        }

        /**
         * Connectivity is checked first, so an offline device gets GRV_INIT_OFFLINE even with no
         * events listener. Online, a missing listener throws instead of returning a code.
         */
        fun build(): String {
            val isOnline = Connectivity.getConnectivityStatus(activity) == Connectivity.ConnectivityStatus.ONLINE
            if (!isOnline) {
                return GRV_INIT_OFFLINE
            } else if (eventsListener == null) {
                throw IllegalArgumentException("EventsListener must not be null")
            }

            return initCall(
                    activity = activity,
                    callCode = callCode,
                    videoCall = videoCall,
                    fullSize = fullSize,
                    secureCallScreen = isSecureCallScreen,
                    clientId = clientId,
                    viewContainer = viewContainer,
                    requestCode = requestCode,
                    otherData = otherExtras,
                    eventsListener = eventsListener!!,
                    debugListener = debugListener
            )
        }
    }
}
