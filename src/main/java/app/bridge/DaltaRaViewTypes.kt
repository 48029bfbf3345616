package app.bridge

import kr.zalnobex.me.idus.api.model.coupon.DaltaRaType
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType
import ui.coupon.DaltaRaContract

/**
 * Row kind of a limited-coupon row: idus coupons use the idus coupon row, artist coupons the coupon row.
 */
fun toDaltaRaListViewType(item: DaltaRaContract): DaltaRaListViewType = when (item.couponType) {
    DaltaRaType.IDUS -> DaltaRaListViewType.IDUS_COUPON
    DaltaRaType.ARTIST -> DaltaRaListViewType.COUPON
}
