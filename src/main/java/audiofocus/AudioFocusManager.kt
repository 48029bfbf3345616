package audiofocus

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * Holds the app's audio focus for video playback: the request made for it (API 26 and later), whether
 * focus is held, and the actions run when focus changes or is lost for good.
 */
class AudioFocusManager(context: Context) {

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** The request last made on API 26 and later; [abandonAudioFocus] gives it up. */
    var audioFocusRequest: AudioFocusRequest? = null

    var hasAudioFocus = false

    /** Runs when focus is lost for a while (another app plays briefly or asks to duck). */
    var onAudioFocusChangeAction: (() -> Unit)? = null

    /** Runs when focus is lost until it is requested again. */
    var onAudioFocusLossAction: (() -> Unit)? = null

    val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasAudioFocus = false
                onAudioFocusLossAction?.invoke()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                hasAudioFocus = false
                onAudioFocusChangeAction?.invoke()
            }
            else -> hasAudioFocus = true
        }
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(afChangeListener)
        }
        hasAudioFocus = false
    }
}
