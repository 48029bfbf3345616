/*
 * Implements a holder action with the same steps as the pause action: a
 * StampRollingBannerViewHolder gets isActivityPaused set to true, then stopRolling; all other
 * holders are left untouched.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

import app.home.realtime.BaseViewHolder as BaseDetailViewHolder

import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder

internal object ActivityStopAction : (BaseDetailViewHolder) -> Unit {
    override fun invoke(viewHolder: BaseDetailViewHolder) {
        when (viewHolder) {
            is StampRollingBannerViewHolder ->
                viewHolder.apply {
                    isActivityPaused = true
                    stopRolling()
                }
        }
    }
}
