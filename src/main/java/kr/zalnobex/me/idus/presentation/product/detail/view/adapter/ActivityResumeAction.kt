/*
 * Implements a holder action that clears isActivityPaused on a StampRollingBannerViewHolder and
 * restarts rolling; other holders are ignored.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

import app.home.realtime.BaseViewHolder as BaseDetailViewHolder

import kr.zalnobex.me.idus.presentation.product.detail.item.stamp.StampRollingBannerViewHolder

internal object ActivityResumeAction : (BaseDetailViewHolder) -> Unit {
    override fun invoke(viewHolder: BaseDetailViewHolder) {
        when (viewHolder) {
            is StampRollingBannerViewHolder ->
                viewHolder.apply {
                    isActivityPaused = false
                    // With a null delayTimer the flag is still cleared, but startRolling is not
                    // called and rolling stays stopped.
                    if (delayTimer != null) {
                        startRolling()
                    }
                }
        }
    }
}
