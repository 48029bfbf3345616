/*
 * A list row model that reports its RecyclerView view type by asking CallbackHub for an enum and
 * returning that enum's ordinal.
 */
package app.account.item

import app.event3.BaseEventViewModel
import app.bridge.CallbackHub
import couponnotification.CouponNotificationItem
import ui.coupon.limited.DaltaRaViewTypeSource

class ListItemModel(val presenter: BaseEventViewModel?): DaltaRaViewTypeSource, CouponNotificationItem {

    override val viewType: Int get() {
        return CallbackHub.daltaRaListViewType(this).ordinal
    }
}
