/*
 * Holds one coupon row's display text, coupon and listener, and gets its view type ordinal from
 * ViewMappers.
 */
package app.coupon7

import androidx.databinding.ObservableBoolean
import app.bridge.ViewMappers
import app.coupon.download.CouponDownloadItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.coupon.Coupon

class CouponItem2(
    val discountRate: String,
    val discountConditionText: String,
    isSelected: Boolean,
    val coupon: Coupon?,
    val listener: EntityEventListener?
) : CouponDownloadItem {
    /**
     * Wrapped in an ObservableBoolean so data-bound views update when the selection changes after
     * construction.
     */
    val isSelected: ObservableBoolean = ObservableBoolean(isSelected)

    override val viewType: Int get() = ViewMappers.viewTypeOf(this).ordinal
}
