/*
 * Vibrates once for the given milliseconds. It gets the vibrator through VibratorManager on
 * Android 12 and later and through the older service before that. On Android 8 and later it uses a
 * one-shot effect. If no vibrator is returned, nothing happens.
 */
package app.model

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibrationEffect
import android.os.VibratorManager

fun Context.vibrate(milliseconds: Long) {
    val vibrator = (
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManger = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManger?.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        )

    vibrator?.run {
        // Cancelling first means a new call replaces a vibration that is still running instead of
        // queuing behind it.
        cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrate(milliseconds)
        }
    }
}
