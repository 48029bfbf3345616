package app.media2

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/** 音频焦点控制器。 */
class AudioFocusController(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Both run on a focus loss (see RepositoryProvider); the player manager sets them to mute.
    var listener: (() -> Unit)? = null
    var callback: (() -> Unit)? = null

    // API 26+ 使用 request
    var focusRequest: AudioFocusRequest? = null
    var focusHeld = false

    val focusChangeListener = RepositoryProvider(this)

    /**
     * Does nothing unless focus is held, so repeated calls are harmless. The flag is cleared only
     * after the release call has been made.
     */
    fun abandonFocus() {
        if (focusHeld) {
            // On API 26+ focus is released through the stored request. Older releases go through
            // the listener, which must be the same instance used when focus was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(focusChangeListener)
            }
            focusHeld = false
        }
    }
}
