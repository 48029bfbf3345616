/*
 * Marks a coupon list item as the notice row through the NOTICE ordinal.
 */
package app.coupon.mycoupon

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.my.view.MyCouponListViewType

class MyCouponNoticeViewType : ViewTypedItem<MyCouponListViewType> {
    override val viewType: Int
        get() = MyCouponListViewType.NOTICE.ordinal
}
