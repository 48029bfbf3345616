/*
 * Represents the carousel's show-more cell and carries only the event listener for its layout.
 */
package app.feed.event

import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.feed.view.FeedEventViewType

data class FeedEventShowMoreItem(val eventNotifier: EntityEventListener) : ViewTypedItem<FeedEventViewType> {
    /**
     * Uses EVENT_SHOW_MORE's ordinal, so this cell's view type differs from EVENT_ITEM cells.
     */
    override val viewType: Int
        get() = FeedEventViewType.EVENT_SHOW_MORE.ordinal

    override fun toString(): String = "FeedEventShowMoreItemViewModel(eventNotifier=$eventNotifier)"
}
