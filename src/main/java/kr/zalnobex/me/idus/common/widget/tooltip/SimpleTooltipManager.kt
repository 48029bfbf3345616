/*
 * Holds an optional current tooltip and a TooltipTimer built on first use.
 */
package kr.zalnobex.me.idus.common.widget.tooltip

import tooltipview.SimpleTooltip

class SimpleTooltipManager {
    internal var tooltip: SimpleTooltip? = null

    private val timer by lazy { TooltipTimer(this) }
}
