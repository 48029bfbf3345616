/*
 * Trailing "show more" entry in the recent-products list, holding only a listener. Its view type
 * is the SHOW_MORE ordinal.
 */
package app.search.home

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.home.view.RecentProductType

class ShowMoreItem(
    val listener: EntityEventListener,
) : ViewTypedItem<RecentProductType> {
    override val viewType: Int get() {
        return RecentProductType.SHOW_MORE.ordinal
    }
}
