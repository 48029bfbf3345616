package ui.item

import androidx.recyclerview.widget.f_2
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
        return f_2.a(this).ordinal
    }

    override fun getTimeValue(): Long {
        return timestamp
    }
}
