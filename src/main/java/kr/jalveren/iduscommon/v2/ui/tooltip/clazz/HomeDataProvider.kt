package kr.jalveren.iduscommon.v2.ui.tooltip.clazz

import android.os.CountDownTimer

/**
 * The countdown of the class tooltip (ClassTooltipManager.timer): once it ends the tooltip is dismissed without
 * forcing, so the stored state reaches its maximum only after the last allowed showing. Six seconds, as the other
 * tooltip countdowns (app.visibility2.TimedVisibilityController).
 */
class HomeDataProvider(private val manager: ClassTooltipManager) : CountDownTimer(6000L, 6000L) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        manager.dismissTooltip(false)
    }
}
