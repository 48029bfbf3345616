/*
 * Implements a holder action that marks a StampRollingBannerViewHolder as paused and then calls
 * its stopRolling; any other holder is ignored, and the body matches the pause and stop actions.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

import app.home.realtime.BaseViewHolder as BaseDetailViewHolder

import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder

internal object ActivityDestroyAction : (BaseDetailViewHolder) -> Unit {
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
