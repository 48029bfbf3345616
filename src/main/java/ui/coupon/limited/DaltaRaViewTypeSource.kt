package ui.coupon.limited

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType

/**
 * Marker type binding limited-coupon rows to DaltaRaListViewType without adding members.
 */
interface DaltaRaViewTypeSource : ViewTypedItem<DaltaRaListViewType> {
}
