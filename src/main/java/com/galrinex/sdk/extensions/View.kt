package com.galrinex.sdk.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import rx.Emitter
import rx.Observable

/*
 * View helpers: visibility, fades and opacity, dp to px, strings and EditText text.
 */
private const val FADE_DURATION = 300L
private const val DISABLED_ALPHA = 0.5f

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

/** VISIBLE when [visible], otherwise GONE. */
fun View.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()

/** GONE when [gone], otherwise VISIBLE. */
fun View.beGoneIf(gone: Boolean) = beVisibleIf(!gone)

/** INVISIBLE when [invisible], otherwise VISIBLE. */
fun View.beInvisibleIf(invisible: Boolean) = if (invisible) beInvisible() else beVisible()

/** Fully opaque when [opaque], otherwise half transparent, the look of a disabled control. */
fun View.beOpaqueIf(opaque: Boolean) {
    alpha = if (opaque) 1f else DISABLED_ALPHA
}

@JvmName("isVisibleView")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Makes the view visible and animates its alpha up to 1. A view that was not visible starts from
 * transparent; a running fade-out is cancelled.
 */
fun View.fadeIn(duration: Long = FADE_DURATION) {
    animate().cancel()
    if (!isVisible()) {
        alpha = 0f
        beVisible()
    }
    animate().alpha(1f).setDuration(duration).start()
}

/**
 * Animates the alpha down to 0, then makes the view INVISIBLE (it keeps its place in the layout)
 * and restores its alpha, so a later beVisible shows it whole. A fade-in started meanwhile cancels
 * the end step.
 */
fun View.fadeOut(duration: Long = FADE_DURATION) {
    if (!isVisible()) return
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        beInvisible()
        alpha = 1f
    }.start()
}

/** fadeIn when [visible], otherwise fadeOut. */
fun View.fadeInIf(visible: Boolean) = if (visible) fadeIn() else fadeOut()

/** Converts [dp] to whole pixels for this view's display. */
fun View.px(dp: Int): Int = context.px(dp)

fun View.string(resId: Int): String = context.getString(resId)

/**
 * Emits the text of the EditText (or other TextView) with [id] inside this view after each change.
 * Unsubscribing removes the watcher.
 */
fun View.afterTextChangedEvent(id: Int): Observable<String> {
    val textView = findViewById<TextView>(id)!!
    return Observable.create({ emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                emitter.onNext(s?.toString() ?: "")
            }
        }
        textView.addTextChangedListener(watcher)
        emitter.setCancellation { textView.removeTextChangedListener(watcher) }
    }, Emitter.BackpressureMode.LATEST)
}

/** The current text as a String, "" when empty. */
val EditText.value: String
    get() = text?.toString() ?: ""

@JvmName("valueOf")
fun EditText.getValue(): String = value
