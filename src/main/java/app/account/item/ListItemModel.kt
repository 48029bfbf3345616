package app.account.item

import app.giftcard.DorveZoViewModel
import extensions.toLimitedCouponListViewType
import ui.coupon.limited.DaltaRaViewTypeSource

class ListItemModel(val presenter: DorveZoViewModel?): DaltaRaViewTypeSource {

    /**
     * The view type is the enum ordinal, so reordering that enum changes the ids the adapters see.
     */
    override val viewType: Int get() {
        return toLimitedCouponListViewType().ordinal
    }
}
