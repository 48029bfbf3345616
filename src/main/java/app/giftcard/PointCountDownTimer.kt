/*
 * Counts down in one-second ticks, reporting the remaining whole seconds to the view model's
 * tickListener. When time runs out it reports zero, sets the source flag, sends EmptyAction and
 * reloads through refresh.
 */
package app.giftcard

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import app.cart.action.CartAction
import app.util3.setTrue

class PointCountDownTimer(
    val viewModel: DorveZoViewModel,
    milli: Long
) : CountDownTimer(milli, 1000) {
    override fun onTick(millisecond: Long) {
        val tickListener = viewModel.tickListener
        // Integer division truncates, so 5999 ms left reports 5.
        tickListener?.updateRemainingTime(millisecond / 1000)
    }

    override fun onFinish() {
        val tickListener = viewModel.tickListener
        tickListener?.updateRemainingTime(0)
        setTrue(viewModel.loadingState.source as ObservableBoolean)
        viewModel.sendEvent(
            CartAction.EmptyAction
        )
        viewModel.refresh()
    }
}
