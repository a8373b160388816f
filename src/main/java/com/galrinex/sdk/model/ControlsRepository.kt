package com.galrinex.sdk.model

import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The call's process-wide control state: the call screen's control views bind to it, and
 * PeerController reports into it.
 */
val callControlsRepository = ControlsRepository()

/**
 * State of the call controls (microphone, camera, speaker and audio outputs). Each value is kept
 * in a BehaviorSubject, so a view that binds later still gets the latest one.
 */
class ControlsRepository {

    private val microphoneEnabled = BehaviorSubject.create<Boolean>()
    private val cameraEnabled = BehaviorSubject.create<Boolean>()
    private val speakerEnabled = BehaviorSubject.create<Boolean>()
    private val audioOutputsCount = BehaviorSubject.create<Int>()
    private val currentAudioDevice = BehaviorSubject.create<Unit>()

    val observeMicrophoneEnabled: Observable<Boolean> = microphoneEnabled.asObservable()
    val observeCameraEnabled: Observable<Boolean> = cameraEnabled.asObservable()
    val observeSpeakerEnabled: Observable<Boolean> = speakerEnabled.asObservable()
    val observeAudioOutputsCount: Observable<Int> = audioOutputsCount.asObservable()

    /**
     * Emits each time the audio device in use may have changed; subscribers read the device from
     * PeerController.currentAudioDevice().
     */
    val observeCurrentAudioDevice: Observable<Unit> = currentAudioDevice.asObservable()

    fun notifyMicrophoneEnabled(enabled: Boolean) = microphoneEnabled.onNext(enabled)

    fun notifyCameraEnabled(enabled: Boolean) = cameraEnabled.onNext(enabled)

    fun notifySpeakerEnabled(enabled: Boolean) = speakerEnabled.onNext(enabled)

    fun notifyAudioOutputsCount(count: Int) = audioOutputsCount.onNext(count)

    fun notifyCurrentAudioDevice() = currentAudioDevice.onNext(Unit)
}
