/*
 * Marks the notice row of a sent-coupon list, whose view type is the NOTICE entry's ordinal.
 */
package app.coupon3

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.sent.view.SentCouponListViewType

class SentCouponNoticeType : ViewTypedItem<SentCouponListViewType> {
    override val viewType: Int get() {
        return SentCouponListViewType.NOTICE.ordinal
    }
}
