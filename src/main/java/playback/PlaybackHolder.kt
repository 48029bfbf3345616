package playback

import android.os.Handler
import androidx.media3.exoplayer.c_2

/** A renderer's event dispatcher: events are posted on [handler] to the player's [listener]. */
class PlaybackHolder(@JvmField val handler: Handler?, @JvmField val listener: c_2.b_2)
