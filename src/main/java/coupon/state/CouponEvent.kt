package coupon.state

import app.base.UiEvent
import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType
import kr.zalnobex.me.idus.api.model.coupon.CouponSortType

/**
 * Events the coupon screen sends to change filter or sort, reload or clear.
 */
sealed class CouponEvent : UiEvent() {
    class FilterChange(val couponFilterType: CouponFilterType) : CouponEvent()
    class SortChange(val couponSortType: CouponSortType) : CouponEvent()
    object ReloadRequest : CouponEvent()
    object ClearRequest : CouponEvent()
    /** The coupon box's download button (the container shown while coupons can be downloaded): issues them all. */
    object Reload : CouponEvent()
}
