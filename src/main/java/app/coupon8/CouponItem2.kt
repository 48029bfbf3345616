package app.coupon8

import androidx.databinding.ObservableBoolean
import app.coupon.model.CouponItem2 as MyCoupon
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.my.view.MyCouponListViewType

/**
 * Every coupon item uses the COUPON view type.
 */
class CouponItem2(val coupon: MyCoupon) : ViewTypedItem<MyCouponListViewType> {
    override val viewType: Int
        get() = MyCouponListViewType.COUPON.ordinal

    /**
     * Whether this coupon can still be downloaded (coupon.CouponResponseHandler clears it after a download and shows the
     * box's download container while a listed coupon has it): a coupon in the box is issued to the user already.
     */
    val isDownloadable = ObservableBoolean(false)
}
