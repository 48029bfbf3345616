package item.binding

import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType

/** The info row (remaining time and progress) at the top of the limited coupon list. */
fun toDaltaRaListViewType(item: ItemState): DaltaRaListViewType = DaltaRaListViewType.INFO
