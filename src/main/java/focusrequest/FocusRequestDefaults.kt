package focusrequest

import android.media.AudioFocusRequest
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The grant rule of the players' focus requests: focus is granted at once or not at all, so a
 * request result is either GRANTED or FAILED and never DELAYED.
 */
@RequiresApi(Build.VERSION_CODES.O)
object FocusRequestDefaults {
    fun configure(builder: AudioFocusRequest.Builder): AudioFocusRequest.Builder =
        builder.setAcceptsDelayedFocusGain(false)
}
