/*
 * Titled category detail entry that reports its stableId as detailId and takes its view type
 * ordinal from categoryDetailViewTypeOf.
 */
package list.identified

import kr.zalnobex.me.idus.presentation.category.home.detail.view.categoryDetailViewTypeOf
import presentation.category.detail.CategoryDetailViewModel as StableItem

class IdentifiedItem(
    val title: String,
    val stableId: Long
) : StableItem {

    override val detailId: Long get() = stableId

    override val viewType: Int
        get() = categoryDetailViewTypeOf(this).ordinal
}
