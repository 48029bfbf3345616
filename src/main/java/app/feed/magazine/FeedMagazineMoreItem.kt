package app.feed.magazine

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.feed.view.MagazineViewType

/**
 * The "more" card closing the feed home's magazine row; its view type is MAGAZINE_SHOW_MORE, so it
 * is bound by MagazineShowMoreViewHolder, and taps go to [eventNotifier].
 */
data class FeedMagazineMoreItem(val eventNotifier: EntityEventListener) : ViewTypedItem<MagazineViewType> {
    override val viewType: Int
        get() = MagazineViewType.MAGAZINE_SHOW_MORE.ordinal
}
