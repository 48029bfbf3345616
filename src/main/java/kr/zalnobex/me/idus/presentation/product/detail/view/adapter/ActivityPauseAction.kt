/*
 * Implements a holder action that sets isActivityPaused on a StampRollingBannerViewHolder and
 * calls stopRolling; as a function object it fits any (BaseDetailViewHolder) -> Unit parameter,
 * and other holders are ignored.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

import app.home.realtime.BaseViewHolder as BaseDetailViewHolder

import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder

internal object ActivityPauseAction : (BaseDetailViewHolder) -> Unit {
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
