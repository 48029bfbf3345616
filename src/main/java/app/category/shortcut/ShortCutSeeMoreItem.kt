/*
 * Marks the trailing "see more" shortcut, carrying only a listener model, and reports the SEE_MORE
 * ordinal so ShortCutAdapter builds a ShortCutSeeMoreViewHolder for it.
 */
package app.category.shortcut

import kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item.ShortCutListViewType
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener

class ShortCutSeeMoreItem(val model: EntityEventListener) : ViewTypedItem<ShortCutListViewType> {
    override val viewType: Int get() = ShortCutListViewType.SEE_MORE.ordinal
}
