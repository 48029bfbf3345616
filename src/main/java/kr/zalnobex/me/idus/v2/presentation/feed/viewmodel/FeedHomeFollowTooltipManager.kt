/*
 * Holds a tooltip state and a timer that is given this manager and is only created when
 * timer.value is first read.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.viewmodel

import preference.AppPreferences
import tooltip.TooltipState

class FeedHomeFollowTooltipManager(private val preference: AppPreferences) {

    val timer: Lazy<FeedHomeFollowTooltipTimer> = lazy {
        FeedHomeFollowTooltipTimer(manager = this)
    }

    val tooltipState: TooltipState = TooltipState()
}
