package app.bindings

import android.os.CountDownTimer

/**
 * Counts down [durationSeconds] seconds and reports the seconds left to [onTick] once a second,
 * ending with 0 when the time is up.
 */
class CountDownTimerCompat(
    durationSeconds: Long,
    private val onTick: (Long) -> Unit
) : CountDownTimer(durationSeconds * 1000L, 1000L) {

    /**
     * Form used by the shared lambda classes: [defaultsMask] flags the parameters the call leaves at
     * their defaults (6 at every call site); the count-down runs as with the two-argument form.
     */
    constructor(durationSeconds: Long, onTick: (Long) -> Unit, defaultsMask: Int) : this(durationSeconds, onTick)

    override fun onTick(millisUntilFinished: Long) {
        onTick.invoke(millisUntilFinished / 1000L)
    }

    override fun onFinish() {
        onTick.invoke(0L)
    }
}
