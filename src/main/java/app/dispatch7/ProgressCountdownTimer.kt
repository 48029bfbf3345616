package app.dispatch7

import android.os.CountDownTimer
import app.model.DateFormatter
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment

/**
 * 매 틱마다 남은 밀리초로 remainingTime(초)을 맞추고 남은 시간 문자열을 갱신
 */
class ProgressCountdownTimer(
    val fragment: HomeRecommendFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, DELAY_TIME) {

    /**
     * Ticks each 1000 ms; remainingTime is set from millisUntilFinished, rounded up to whole seconds. Nothing
     * happens when there is no time-sale item.
     */
    override fun onTick(millisUntilFinished: Long) {
        with(fragment.homeViewModel.tabState) {
            this?.run {
                remainingTime = (millisUntilFinished + DELAY_TIME - 1) / DELAY_TIME
                remainingTimeText.set(
                    DateFormatter.format(remainingTime, false)
                )
            }
        }
    }

    /**
     * Nothing is done when the timer ends; the text keeps its last value.
     */
    override fun onFinish() = Unit

    companion object {
        private const val DELAY_TIME = 1000L
    }
}
