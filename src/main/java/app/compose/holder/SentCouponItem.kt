/*
 * A list item that wraps one coupon and always reports the COUPON entry's ordinal as its view
 * type.
 */
package app.compose.holder

import app.coupon.model.CouponItem2
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.sent.view.SentCouponListViewType

class SentCouponItem(val coupon: CouponItem2) : ViewTypedItem<SentCouponListViewType> {

    override val viewType: Int get() = SentCouponListViewType.COUPON.ordinal

}
