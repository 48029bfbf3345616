package focusrequest

import android.media.AudioFocusRequest
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The ducking rule of the players' focus requests: the players mute themselves when they lose
 * focus (the focus listener mutes them all), so the system is told not to duck them instead.
 */
@RequiresApi(Build.VERSION_CODES.O)
object FocusRequestFlags {
    fun configure(builder: AudioFocusRequest.Builder): AudioFocusRequest.Builder =
        builder.setWillPauseWhenDucked(true)
}
