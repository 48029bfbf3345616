package app.model

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats a remaining time span as a countdown text "HH:mm:ss"; hours are not capped at 24.
 */
object DateFormatter {

    /**
     * [remainingMillis] below zero shows as "00:00:00". A partial second is dropped when
     * [roundDown] is true and counted as a whole second otherwise.
     */
    @JvmStatic
    fun format(remainingMillis: Long, roundDown: Boolean): String {
        val millis = remainingMillis.coerceAtLeast(0L)
        val wholeSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val seconds = if (!roundDown && millis % 1000L != 0L) wholeSeconds + 1 else wholeSeconds
        val hours = seconds / 3600L
        val minutes = (seconds % 3600L) / 60L
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60L)
    }
}
