package app.recommend3

import kr.zalnobex.me.idus.presentation.gift.point.receive.view.CyneRenListViewType
import cyneren.CyneRenListRenderer

class RecommendItem(
    s: String?,
    val position: Int,
    val title: String?,
    val subtitle: String?,
    val detail: String?
) : CyneRenListRenderer {
    override val viewType: Int
        get() = CyneRenListViewType.PAYBACK_POINT.ordinal // l1_2.h's fallback: no branch matches this row
}
