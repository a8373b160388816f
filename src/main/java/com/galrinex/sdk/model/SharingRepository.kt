package com.galrinex.sdk.model

import com.galrinex.sdk.model.connection.CallConnectionParameters
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The call's process-wide sharing state: the waiting views bind to it while the call code is
 * being shared and the other side is awaited.
 */
val callSharingRepository = SharingRepository()

/**
 * State of the waiting screen: the call's parameters, whether ICE has connected and whether a
 * sharing app (SMS, Messenger) was opened over the call. Each value is kept in a BehaviorSubject,
 * so a view that binds later still gets the latest one.
 */
class SharingRepository {

    private val callParams = BehaviorSubject.create<CallConnectionParameters>()
    private val iceConnected = BehaviorSubject.create<Boolean>(false)
    private val sharingInFront = BehaviorSubject.create<Boolean>(false)

    val observeCallParams: Observable<CallConnectionParameters> = callParams.asObservable()

    /**
     * Emits only once ICE has connected (true), so it can end the waiting screen's timers;
     * notifyIceConnected(false) when a call ends or starts makes the next connection count again.
     */
    val observeIceConnected: Observable<Boolean> = iceConnected.filter { it }

    val observeSharingInFront: Observable<Boolean> = sharingInFront.asObservable()

    fun notifyCallParams(params: CallConnectionParameters) = callParams.onNext(params)

    fun notifyIceConnected(connected: Boolean) = iceConnected.onNext(connected)

    /**
     * Set when a sharing app was launched from the call screen and cleared when the call screen
     * is back, so leaving for the sharing app is not taken for leaving the call.
     */
    fun notifySharingInFront(inFront: Boolean) = sharingInFront.onNext(inFront)
}
