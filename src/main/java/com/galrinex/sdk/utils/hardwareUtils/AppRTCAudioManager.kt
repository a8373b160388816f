package com.galrinex.sdk.utils.hardwareUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logDebug

/**
 * Routes the call's audio: puts the device in communication mode with audio focus for the call,
 * tracks which outputs are there (speaker, earpiece, wired or Bluetooth headset), picks one and
 * switches between them. [onStateChange] runs after every change of the outputs or the selected
 * one; close() gives the audio settings back as they were.
 */
class AppRTCAudioManager private constructor(
    private val context: Context,
    private val enableSpeaker: Boolean,
    private val onStateChange: Runnable
) {

    enum class AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH_HEADSET
    }

    companion object {
        /**
         * enableSpeaker picks the speaker rather than the earpiece when no headset is there (video
         * calls); the outputs are looked at from init() on.
         */
        fun create(context: Context, enableSpeaker: Boolean, onStateChange: Runnable): AppRTCAudioManager =
                AppRTCAudioManager(context, enableSpeaker, onStateChange)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var initialized = false
    private var savedAudioMode = AudioManager.MODE_INVALID
    private var savedIsSpeakerPhoneOn = false
    private var savedIsMicrophoneMute = false
    private var audioDevices: Set<AudioDevice> = emptySet()

    /**
     * The output in use; null before init().
     */
    var selectedAudioDevice: AudioDevice? = null
        private set

    /**
     * How many outputs there are to choose from.
     */
    val audioOutputsCount: Int
        get() = audioDevices.size

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        logDebug("AppRTCAudioManager audio focus change $focusChange")
    }

    /** Plugging and unplugging wired headsets, before API 23. */
    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateAudioDeviceState()
        }
    }

    /** Outputs coming and going (wired and Bluetooth), from API 23. */
    private val audioDeviceCallback by lazy {
        object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = updateAudioDeviceState()

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = updateAudioDeviceState()
        }
    }

    fun init() {
        if (initialized) return
        logCs("AppRTCAudioManager init")

        savedAudioMode = audioManager.mode
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute

        requestAudioFocus()
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isMicrophoneMute = false

        initialized = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
        } else {
            context.registerReceiver(headsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        }
        updateAudioDeviceState()
    }

    fun close() {
        if (!initialized) return
        logCs("AppRTCAudioManager close")
        initialized = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        } else {
            context.unregisterReceiver(headsetReceiver)
        }
        stopBluetoothSco()
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.mode = savedAudioMode
        releaseAudioFocus()

        selectedAudioDevice = null
        audioDevices = emptySet()
    }

    @Suppress("DEPRECATION")
    fun requestAudioFocus() {
        audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    @Suppress("DEPRECATION")
    fun releaseAudioFocus() {
        audioManager.abandonAudioFocus(focusChangeListener)
    }

    fun hasWiredHeadset(): Boolean = AudioDevice.WIRED_HEADSET in audioDevices

    fun hasHeadset(): Boolean = hasWiredHeadset() || AudioDevice.BLUETOOTH_HEADSET in audioDevices

    /**
     * Switches to [device] if it is there, then reports the state.
     */
    fun setAudioDevice(device: AudioDevice) {
        if (device in audioDevices) {
            applyAudioDevice(device)
        } else {
            logCs("AppRTCAudioManager $device is not available")
        }
        onStateChange.run()
    }

    private fun applyAudioDevice(device: AudioDevice) {
        logDebug("AppRTCAudioManager audio device $device")
        when (device) {
            AudioDevice.SPEAKER_PHONE -> {
                stopBluetoothSco()
                audioManager.isSpeakerphoneOn = true
            }
            AudioDevice.EARPIECE, AudioDevice.WIRED_HEADSET -> {
                stopBluetoothSco()
                audioManager.isSpeakerphoneOn = false
            }
            AudioDevice.BLUETOOTH_HEADSET -> {
                audioManager.isSpeakerphoneOn = false
                @Suppress("DEPRECATION")
                audioManager.startBluetoothSco()
                @Suppress("DEPRECATION")
                audioManager.isBluetoothScoOn = true
            }
        }
        selectedAudioDevice = device
    }

    @Suppress("DEPRECATION")
    private fun stopBluetoothSco() {
        if (audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
        }
    }

    /**
     * Looks at the outputs again. A newly plugged headset takes over; a selected output that went
     * away is replaced by a headset, or else by the speaker or the earpiece as enableSpeaker says.
     */
    private fun updateAudioDeviceState() {
        if (!initialized) return

        val hadWiredHeadset = hasWiredHeadset()
        val hadBluetoothHeadset = AudioDevice.BLUETOOTH_HEADSET in audioDevices
        val wired = isWiredHeadsetConnected()
        val bluetooth = isBluetoothHeadsetConnected()

        val devices = LinkedHashSet<AudioDevice>()
        if (bluetooth) devices.add(AudioDevice.BLUETOOTH_HEADSET)
        // A wired headset replaces the earpiece, as the phone itself does.
        if (wired) {
            devices.add(AudioDevice.WIRED_HEADSET)
        } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE)
        }
        devices.add(AudioDevice.SPEAKER_PHONE)
        audioDevices = devices

        val selected = selectedAudioDevice
        val device = when {
            wired && !hadWiredHeadset -> AudioDevice.WIRED_HEADSET
            bluetooth && !hadBluetoothHeadset -> AudioDevice.BLUETOOTH_HEADSET
            selected != null && selected in devices -> selected
            wired -> AudioDevice.WIRED_HEADSET
            bluetooth -> AudioDevice.BLUETOOTH_HEADSET
            enableSpeaker || AudioDevice.EARPIECE !in devices -> AudioDevice.SPEAKER_PHONE
            else -> AudioDevice.EARPIECE
        }
        logCs("AppRTCAudioManager devices $devices, selected $device")
        applyAudioDevice(device)
        onStateChange.run()
    }

    private fun outputTypes(): List<Int> =
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }

    @Suppress("DEPRECATION")
    private fun isWiredHeadsetConnected(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return audioManager.isWiredHeadsetOn
        val wiredTypes = mutableListOf(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) wiredTypes.add(AudioDeviceInfo.TYPE_USB_HEADSET)
        return outputTypes().any { it in wiredTypes }
    }

    private fun isBluetoothHeadsetConnected(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        return outputTypes().any { it == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
    }
}
