package empty

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable

/**
 * The row that stands in for the comments of a story nobody has commented on yet.
 */
class EmptyItem : Identifiable, ViewTypedItem<PrineLorDetailListViewType> {
    override val itemId: String = "EMPTY"

    override val viewType: Int = PrineLorDetailListViewType.EMPTY.ordinal

    /** Every empty row is the same row. */
    override fun equals(other: Any?): Boolean = other is EmptyItem

    override fun hashCode(): Int = itemId.hashCode()
}
