/*
 * Category detail row holding an ID, a label, a listener and a timestamp; its view type comes from
 * categoryDetailViewTypeOf.
 */
package ui.item

import kr.zalnobex.me.idus.presentation.category.home.detail.view.categoryDetailViewTypeOf
import app.event3.EntityEventListener
import presentation.category.detail.CategoryDetailViewModel as TimedItem

class LongIdItem(
    val itemId: Long,
    val label: String,
    val source: EntityEventListener,
    val timestamp: Long
) : TimedItem {

    override val viewType: Int get() {
        return categoryDetailViewTypeOf(this).ordinal
    }

    override val detailId: Long get() {
        // detailId reports timestamp, not itemId.
        return timestamp
    }
}
