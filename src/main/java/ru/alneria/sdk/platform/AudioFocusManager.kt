/*
 * Requests and releases transient audio focus for spoken navigation guidance, with the focus
 * duration hint chosen by a configurable policy. requestFocus and abandonFocus are meant to
 * alternate, and the playing flag turns a repeated call into a logged warning. On API 26 and above
 * an AudioFocusRequest is built and kept so that the same object can later be abandoned; older
 * versions use the deprecated listener-based calls on the music stream. Focus changes go to a
 * listener that does nothing, and failed requests are logged, not thrown.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import ru.alneria.sdk.Logger

internal class AudioFocusManager(applicationContext: Context) {
    private val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Captured at request time. Null under the ignore policy or an unknown policy means no focus
     * was requested, and abandonFocus then skips the release.
     */
    private var audioFocusDurationHint: Int? = null
    private var playing = false
    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

    fun requestFocus() {
        if (playing) {
            Logger.w("Redundant AudioFocusManager.requestFocus")
        } else {
            // Set even when the policy yields no hint, so a later abandonFocus still clears it
            // without a warning.
            playing = true
            audioFocusDurationHint = makeAudioFocusDurationHint()
            audioFocusDurationHint?.let { audioFocusDurationHint ->
                if (hasAudioFocusRequestAPI) {
                    audioFocusRequest =
                        AudioFocusRequest.Builder(audioFocusDurationHint).run {
                            val audioAttrs =
                                AudioAttributes.Builder().let {
                                    it.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                    it.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    it.build()
                                }
                            setAudioAttributes(audioAttrs)
                            setOnAudioFocusChangeListener(audioFocusChangeListener)
                            build()
                        }
                    // The request is stored before the system call, so abandonFocus releases it
                    // even when the grant failed or was delayed.
                    checkError("requestAudioFocus", audioManager.requestAudioFocus(audioFocusRequest!!))
                } else {
                    @Suppress("DEPRECATION")
                    checkError(
                        "requestAudioFocus",
                        audioManager.requestAudioFocus(
                            audioFocusChangeListener,
                            audioFocusStreamType,
                            audioFocusDurationHint,
                        ),
                    )
                }
            }
        }
    }

    fun abandonFocus() {
        if (!playing) {
            Logger.w("Redundant AudioFocusManager.abandonFocus")
        } else {
            playing = false
            // Uses the hint captured by requestFocus, so changing the policy in between does not
            // change whether a release happens.
            audioFocusDurationHint?.let { _ ->
                if (hasAudioFocusRequestAPI) {
                    audioFocusRequest?.let { audioFocusRequest ->
                        checkError("abandonAudioFocusRequest", audioManager.abandonAudioFocusRequest(audioFocusRequest))
                        this.audioFocusRequest = null
                    }
                } else {
                    @Suppress("DEPRECATION")
                    checkError("abandonAudioFocus", audioManager.abandonAudioFocus(audioFocusChangeListener))
                }
            }
        }
    }

    fun setAudioFocusPolicy(audioFocusPolicy: Int) {
        // Not validated here and only read by the next requestFocus; an unknown value is logged
        // then and treated like the ignore policy.
        systemAudioPolicy = audioFocusPolicy
    }

    /**
     * A granted result returns silently. Any other code is logged with the call name, for example
     * "AudioFocusManager error: requestAudioFocus - AUDIOFOCUS_REQUEST_DELAYED".
     */
    private fun checkError(
        fnName: String,
        requestResult: Int,
    ) {
        val errStr =
            when (requestResult) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> return
                else -> "<unknown>"
            }
        Logger.e("AudioFocusManager error: $fnName - $errStr")
    }

    /**
     * MUTE asks other players to pause for the duration, DUCK lets them keep playing at lower
     * volume, and IGNORE requests no focus at all.
     */
    private fun makeAudioFocusDurationHint(): Int? =
        when (systemAudioPolicy) {
            AUDIO_FOCUS_POLICY_IGNORE -> {
                null
            }
            AUDIO_FOCUS_POLICY_MUTE -> {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            }
            AUDIO_FOCUS_POLICY_DUCK -> {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            }
            else -> {
                Logger.e("Unknown system sound policy value: ${this.systemAudioPolicy}")
                null
            }
        }

    companion object {
        /**
         * Evaluated once per process; API 26 (O) is the first level with AudioFocusRequest.
         */
        private val hasAudioFocusRequestAPI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        private val audioFocusStreamType: Int = AudioManager.STREAM_MUSIC

        const val AUDIO_FOCUS_POLICY_IGNORE: Int = 0
        const val AUDIO_FOCUS_POLICY_MUTE: Int = 1
        const val AUDIO_FOCUS_POLICY_DUCK: Int = 2
    }

    /**
     * Ducking applies until setAudioFocusPolicy is called.
     */
    private var systemAudioPolicy: Int = AUDIO_FOCUS_POLICY_DUCK
}
