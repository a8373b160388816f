package com.galrinex.sdk.extensions

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.galrinex.sdk.R

/*
 * Screen metrics for laying out the call screen: display sizes, the system bars, the SDK's margins
 * and sizes (in px, from res/values/grv_dimens.xml) and the stripe tile size. Each value exists in
 * the forms the SDK reads it: a property (context.activityMargin), an extension function
 * (context.getActivityMargin()) and a function of the context (getActivityMargin(context)).
 */
private val Context.windowDisplay: Display
    get() = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

val Context.metrics: DisplayMetrics
    get() = resources.displayMetrics

@JvmName("metricsOf")
fun Context.getMetrics(): DisplayMetrics = metrics

@JvmName("metricsOfContext")
fun getMetrics(context: Context): DisplayMetrics = context.metrics

/** The whole display, system bars included. */
fun Context.getRealScreenSize(): Point = Point().also { windowDisplay.getRealSize(it) }

/** The part of the display an app window can use, without the navigation bar. */
val Context.usableScreenSize: Point
    get() = Point().also { windowDisplay.getSize(it) }

@JvmName("usableScreenSizeOf")
fun getUsableScreenSize(context: Context): Point = context.usableScreenSize

/**
 * The navigation bar's size as the space it takes: x is its width when it stands on a side, y its
 * height when it lies at the bottom; the other coordinate is 0, and both are 0 without one.
 */
val Context.navigationBarSize: Point
    get() {
        val usable = usableScreenSize
        val real = getRealScreenSize()
        return Point(real.x - usable.x, real.y - usable.y)
    }

@JvmName("navigationBarSizeOf")
fun Context.getNavigationBarSize(): Point = navigationBarSize

@JvmName("navigationBarSizeOfContext")
fun getNavigationBarSize(context: Context): Point = context.navigationBarSize

val Context.navigationBarWidth: Int
    get() = navigationBarSize.x

@JvmName("navigationBarWidthOf")
fun Context.getNavigationBarWidth(): Int = navigationBarWidth

val Context.navigationBarHeight: Int
    get() = navigationBarSize.y

@JvmName("navigationBarHeightOf")
fun Context.getNavigationBarHeight(): Int = navigationBarHeight

/** True when the navigation bar stands on the right side (phones in landscape). */
fun Context.getNavigationBarRight(): Boolean = navigationBarWidth > 0

/** True when the navigation bar lies at the bottom. */
fun Context.getNavigationBarBottom(): Boolean = navigationBarHeight > 0

val Context.statusBarHeight: Int
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

@JvmName("statusBarHeightOf")
fun Context.getStatusBarHeight(): Int = statusBarHeight

@JvmName("statusBarHeightOfContext")
fun getStatusBarHeight(context: Context): Int = context.statusBarHeight

val Context.activityMargin: Float
    get() = resources.getDimension(R.dimen.grv_activity_margin)

@JvmName("activityMarginOf")
fun Context.getActivityMargin(): Float = activityMargin

@JvmName("activityMarginOfContext")
fun getActivityMargin(context: Context): Float = context.activityMargin

val Context.normalMargin: Float
    get() = resources.getDimension(R.dimen.grv_normal_margin)

@JvmName("normalMarginOf")
fun getNormalMargin(context: Context): Float = context.normalMargin

val Context.smallMargin: Float
    get() = resources.getDimension(R.dimen.grv_small_margin)

@JvmName("smallMarginOf")
fun Context.getSmallMargin(): Float = smallMargin

fun getTinyMargin(context: Context): Float = context.resources.getDimension(R.dimen.grv_tiny_margin)

fun Context.getBiggerMargin(): Float = resources.getDimension(R.dimen.grv_bigger_margin)

val Context.controlbarHeight: Float
    get() = resources.getDimension(R.dimen.grv_controlbar_height)

@JvmName("controlbarHeightOf")
fun getControlbarHeight(context: Context): Float = context.controlbarHeight

/** The size of a round call button. */
fun getButtonSize(context: Context): Float = context.resources.getDimension(R.dimen.grv_button_size)

/** The side of a square tile in the multiparty stripe. */
fun Context.getCallStripeSize(): Int = resources.getDimensionPixelSize(R.dimen.grv_multiparty_stripe_height)

/**
 * True when a frame with this [rotation] (degrees, as the renderer reports it) is shown as it
 * arrives; false for 90 and 270, where its width and height swap on [view].
 */
@Suppress("UNUSED_PARAMETER")
fun isRotationOK(view: View, rotation: Int): Boolean = rotation % 180 == 0
