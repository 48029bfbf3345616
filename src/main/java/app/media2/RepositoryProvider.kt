package app.media2

import android.media.AudioManager

/**
 * Audio focus change listener of an [AudioFocusController]: a permanent focus loss runs the
 * controller's listener, a transient loss (with or without ducking) its callback; a gain changes
 * nothing, since playback is resumed only through a new focus request.
 */
class RepositoryProvider(private val controller: AudioFocusController) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> controller.listener?.invoke()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> controller.callback?.invoke()
        }
    }
}
