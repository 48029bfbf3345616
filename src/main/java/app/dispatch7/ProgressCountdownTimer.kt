package app.dispatch7

import android.os.CountDownTimer
import app.model.DateFormatter
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment

/**
 * 매 틱마다 remainingTime을 1 줄이고 남은 시간 문자열을 갱신
 */
class ProgressCountdownTimer(
    val fragment: HomeRecommendFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, DELAY_TIME) {

    /**
     * Ticks each 1000 ms; remainingTime drops by one per tick, so it counts in seconds. Nothing
     * happens when there is no time-sale item.
     */
    override fun onTick(millisUntilFinished: Long) {
        with(fragment.homeViewModel.tabState) {
            this?.run {
                remainingTime -= 1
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
