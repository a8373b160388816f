package com.galrinex.sdk.extensions

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/*
 * Context and Activity helpers: orientation and screen classes, dp to px, toasts, the clipboard,
 * the keyboard, notifications and sharing the call link by SMS or Messenger.
 */
private const val MESSENGER_PACKAGE = "com.facebook.orca"

/** Smallest screen width (dp) from which a screen counts as a tablet's. */
private const val LARGER_SCREEN_MIN_SW = 600

/** Smallest screen width (dp) below which a screen counts as small (short in landscape). */
private const val SMALLER_SCREEN_MAX_SW = 360

/** Converts [dp] to whole pixels for this context's display. */
fun Context.px(dp: Int): Int = Math.round(dp * resources.displayMetrics.density)

fun Context.toast(resId: Int, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, length).show()
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("call link", text))
}

private fun smsIntent(text: String) =
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)

/** Opens the SMS app with [text] as the message body. */
fun Context.sendSms(text: String) {
    startActivity(smsIntent(text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** True when some app can send an SMS. */
val Context.smsAvailable: Boolean
    get() = smsIntent("").resolveActivity(packageManager) != null

/** True when Facebook Messenger is installed. */
val Context.messengerAvailable: Boolean
    get() = try {
        packageManager.getPackageInfo(MESSENGER_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

/** Opens Messenger's share screen with [text]. */
fun Activity.shareViaMessenger(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
            .setPackage(MESSENGER_PACKAGE)
    startActivity(intent)
}

/** Hides the soft keyboard shown for this activity's window. */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val token = (currentFocus ?: window.decorView).windowToken
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

@JvmName("notificationManagerOf")
fun Context.getNotificationManager(): NotificationManager = notificationManager

fun Context.isLTRLayout(): Boolean =
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

@JvmName("isLTRLayoutOf")
fun isLTRLayout(context: Context): Boolean = context.isLTRLayout()

/** The configuration's orientation: 1 (ORIENTATION_PORTRAIT) or 2 (ORIENTATION_LANDSCAPE). */
fun Context.getOrientationInt(): Int = resources.configuration.orientation

val Context.portrait: Boolean
    get() = getOrientationInt() == Configuration.ORIENTATION_PORTRAIT

@JvmName("portraitOf")
fun Context.getPortrait(): Boolean = portrait

@JvmName("portraitOfContext")
fun getPortrait(context: Context): Boolean = context.portrait

val Context.landscape: Boolean
    get() = getOrientationInt() == Configuration.ORIENTATION_LANDSCAPE

@JvmName("landscapeOf")
fun getLandscape(context: Context): Boolean = context.landscape

/** The smallest screen width in dp, whatever the orientation. */
val Context.swWidth: Int
    get() = resources.configuration.smallestScreenWidthDp

/** Tablet-sized screens. */
val Context.largerScreens: Boolean
    get() = swWidth >= LARGER_SCREEN_MIN_SW

@JvmName("largerScreensOf")
fun getLargerScreens(context: Context): Boolean = context.largerScreens

/** Small phones: narrow in portrait, short in landscape. */
val Context.smallerScreens: Boolean
    get() = swWidth < SMALLER_SCREEN_MAX_SW
