package app.autohide

import android.os.CountDownTimer

/**
 * 3초 뒤 [state]의 표시 여부를 false 로 되돌리는 컨트롤러.
 *
 * [timer]는 3초 뒤 메시지를 감추기 위한 타이머다.
 */
class AutoHideController {
    /**
     * Lazy so the timer is built only on first use and then reused for every later start.
     */
    val timer : Lazy<TimerUseCaseImpl> = lazy { TimerUseCaseImpl(this) }
    var state : AutoHideState? = null
    var currentIndex : Int = 0

    /**
     * Interval equals the total duration, so the timer does nothing until onFinish after 3000 ms.
     */
    class TimerUseCaseImpl(val autoHideController: AutoHideController) : CountDownTimer(3000L, 3000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            autoHideController.timer.value.cancel()
            // A null state makes the finish a no-op.
            autoHideController.state?.visible?.set(false)
        }
    }
}
