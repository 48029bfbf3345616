/*
 * Holds one tooltip state; dismiss cancels the lazily created timer, then sets that tooltip's
 * visible flag to false.
 */
package kr.jalveren.iduscommon.v2.ui.tooltip.common

import tooltip.TooltipState

class SimpleTooltipManager {
    private val timer: TooltipTimer by lazy { TooltipTimer(this) }
    var tooltip: TooltipState? = null


    fun dismiss(){
        timer.cancel()
        tooltip?.visible?.let {
            it.set(false)
        }
    }
}
