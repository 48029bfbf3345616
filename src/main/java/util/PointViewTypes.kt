package util

import addressitem.SearchItemViewModel
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType

/**
 * A search item row is drawn by the footer holder of the point list (AddressItemViewHolder).
 */
fun viewTypeOf(item: SearchItemViewModel): PointViewType = PointViewType.FOOTER
