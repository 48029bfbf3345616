/*
 * Holds the data and the listener for one gift template row.
 */
package gift.template

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.filter.TemplateState

internal class GiftTemplateItem(
    val template: TemplateState,
    val timeStamp: Long,
    val deadline: Long,
    val count: Int,
    val message: String,
    val note: String,
    isSelected: Boolean,
    val eventHandler: EntityEventListener
) {

    /**
     * Selection is observable so the bound row updates when it changes; isSelected only sets the
     * starting value.
     */
    val selected = ObservableBoolean(isSelected)
}
