package kr.zalnobex.me.idus.common.widget.tooltip

import android.os.CountDownTimer

/**
 * The countdown of SimpleTooltipManager's tooltip: once it ends the tooltip is hidden. Six seconds, as the
 * other tooltip countdowns (kr.jalveren.iduscommon.v2.ui.tooltip.common.TooltipTimer).
 */
class TooltipTimer(private val manager: SimpleTooltipManager) : CountDownTimer(6000L, 6000L) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        manager.tooltip?.isVisible?.set(false)
    }
}
