/*
 * Holds a tooltip state and a lazily created six-second countdown that clears the state's
 * isConnectedFollow flag when it ends. The timer is created on the first read of timer.value, and
 * nothing here starts it.
 */
package app.visibility2

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import tooltip.TooltipState
import app.prefs.PreferenceStore

class TimedVisibilityController(val preference: PreferenceStore) {
    val timer = lazy {
        HideCountdownTimer(this)
    }

    val visibility = TooltipState()

    // Single six-second countdown that switches the visibility flag off when it ends.
    class HideCountdownTimer(val controller: TimedVisibilityController) :
        CountDownTimer(6000L, 6000L) {
        override fun onFinish() {
            (controller.timer.value as HideCountdownTimer).cancel()
            controller.visibility.isConnectedFollow.set(false)
        }

        // Ticks are ignored because only the finish changes state.
        override fun onTick(millisUntilFinished: Long): Unit = Unit
    }
}
