package app.feed.magazine

import app.ui.list2.ViewTypedItem
import app.ui.magazine.MagazineItemViewModel
import kr.zalnobex.me.idus.presentation.feed.view.MagazineViewType

/**
 * One article card of the feed home's magazine row; its view type is MAGAZINE_ITEM, so it is bound
 * by MagazineItemViewHolder.
 */
data class FeedMagazineItem(val item: MagazineItemViewModel) : ViewTypedItem<MagazineViewType> {
    override val viewType: Int
        get() = MagazineViewType.MAGAZINE_ITEM.ordinal
}
