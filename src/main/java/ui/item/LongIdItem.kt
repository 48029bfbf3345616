package ui.item

import kr.zalnobex.me.idus.presentation.category.home.detail.view.categoryDetailViewTypeOf
import app.event3.EntityEventListener
import timed.TimedItem

class LongIdItem(
    val itemId: Long,
    val label: String,
    val source: EntityEventListener,
    val timestamp: Long
) : TimedItem {

    /**
     * The view type comes from f_2.a, and getTimeValue returns the given timestamp unchanged.
     */
    override fun getViewType(): Int {
        return categoryDetailViewTypeOf(this).ordinal
    }

    override fun getTimeValue(): Long {
        return timestamp
    }
}
