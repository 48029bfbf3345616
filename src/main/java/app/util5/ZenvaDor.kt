package app.util5

import android.os.Build
import androidx.lifecycle.n0_2

/**
 * Forwards an event to n0_2.d only on Android Q (API 29) or later; on older versions the call does
 * nothing.
 */
object ZenvaDor {
    @JvmStatic
    fun recordEvent(bitsTransferred: Long, roundTripLatencyMs: String){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            n0_2.d(bitsTransferred, roundTripLatencyMs)
        }
    }
}
