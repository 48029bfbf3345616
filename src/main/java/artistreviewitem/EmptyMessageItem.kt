package artistreviewitem

import app.ui.list2.ViewTypedItem
import emptyview.EmptyMessageText
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecViewType

/**
 * The row the artist review list shows when the artist has no reviews; it carries the message to
 * show and is laid out as the list's empty-state row.
 */
class EmptyMessageItem(val message: EmptyMessageText) : ViewTypedItem<LanbeTecViewType> {
    override val viewType: Int
        get() = LanbeTecViewType.ARTIST_REVIEW_EMPTY.ordinal
}
