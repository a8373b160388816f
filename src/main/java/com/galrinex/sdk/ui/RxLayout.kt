package com.galrinex.sdk.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.galrinex.sdk.extensions.logCs
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Delivers on the main thread: every task is posted to the main looper, so observers may touch
 * views.
 */
internal val mainThreadScheduler: Scheduler by lazy {
    val mainHandler = Handler(Looper.getMainLooper())
    Schedulers.from { command -> mainHandler.post(command) }
}

/**
 * A FrameLayout whose RxJava 1 subscriptions live only while a view is attached to a window: each
 * [bind] subscribes when that view is attached (at once if it already is), unsubscribes when it is
 * detached and subscribes again if it comes back. Values arrive on the main thread.
 */
open class RxLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Ties [observable] to the attached state of [view] (usually this layout) and hands each value
     * to [action]. An error ends that subscription and is only logged.
     */
    fun <T> bind(view: View, observable: Observable<T>, action: (T) -> Unit) {
        val binding = AttachedBinding(observable, action)
        view.addOnAttachStateChangeListener(binding)
        if (ViewCompat.isAttachedToWindow(view)) {
            binding.subscribe()
        }
    }

    private class AttachedBinding<T>(
        private val observable: Observable<T>,
        private val action: (T) -> Unit
    ) : View.OnAttachStateChangeListener {

        private var subscription: Subscription? = null

        fun subscribe() {
            if (subscription != null) return
            subscription = observable
                .observeOn(mainThreadScheduler)
                .subscribe({ action(it) }, { logCs(it) })
        }

        override fun onViewAttachedToWindow(v: View) {
            subscribe()
        }

        override fun onViewDetachedFromWindow(v: View) {
            subscription?.unsubscribe()
            subscription = null
        }
    }
}
