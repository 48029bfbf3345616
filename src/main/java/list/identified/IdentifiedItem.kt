package list.identified

import kr.zalnobex.me.idus.presentation.category.home.detail.view.categoryDetailViewTypeOf
import app.stable.StableItem

class IdentifiedItem(
    val title: String,
    override val stableId: Long
) : StableItem {

    /**
     * View type comes from the ordinal of the mapped type, recomputed per read.
     */
    override val viewType: Int
        get() = categoryDetailViewTypeOf(this).ordinal
}
