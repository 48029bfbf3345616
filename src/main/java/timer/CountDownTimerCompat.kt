package timer

import android.os.CountDownTimer

/**
 * A [CountDownTimer] configured with lambdas: [setup] sets [onTick] (milliseconds left, every
 * [countDownInterval]) and [onFinish] (when [millisInFuture] has passed). A timer can be started
 * again after it finished or was cancelled.
 */
class CountDownTimerCompat(
    millisInFuture: Long,
    countDownInterval: Long,
    setup: CountDownTimerCompat.() -> Unit,
) {
    var onTick: ((Long) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            this@CountDownTimerCompat.onTick?.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            this@CountDownTimerCompat.onFinish?.invoke()
        }
    }

    init {
        setup()
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
