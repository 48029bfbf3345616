package bf

import android.util.Log

/**
 * Ads runtime of the process ([B]); [g] takes the exceptions the ads code catches.
 */
class r_2 {
    @JvmField
    val g = ExceptionReporter()

    /** Logs each caught exception with the place it was caught at. */
    class ExceptionReporter {
        fun i(place: String, error: Throwable) {
            Log.w("Ads", place, error)
        }
    }

    companion object {
        @JvmField
        val B = r_2()
    }
}
