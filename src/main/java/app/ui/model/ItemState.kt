/*
 * Holds one selectable entry of a template with a mutable counter and an observable selection
 * flag.
 */
package app.ui.model

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.filter.TemplateState

public class ItemState(
    val template: TemplateState,
    val sourceId: Long,
    val sortKey: Long?,
    val label: String?,
    val selected: Boolean,
    val action: EntityEventListener?
) {
    var counter: Long = 0L

    /**
     * Starts from selected but can change later, while selected itself stays fixed.
     */
    val selectable = ObservableBoolean(selected)

}
