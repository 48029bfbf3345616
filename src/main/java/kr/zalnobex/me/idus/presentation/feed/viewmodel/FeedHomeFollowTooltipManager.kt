/*
 * Holds login preferences, a follow tooltip timer created lazily with this manager, and a tooltip
 * state built from 10 and false.
 */
package kr.zalnobex.me.idus.presentation.feed.viewmodel

import preference.LoginPrefs
import tooltip.TooltipState

class FeedHomeFollowTooltipManager(
    private val preference: LoginPrefs
) {
    private val timer = lazy { FollowTooltipTimer(this) }
    val tooltipState: TooltipState = TooltipState(10, false)
}
