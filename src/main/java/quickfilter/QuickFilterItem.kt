/*
 * A quick-filter chip whose click, by action, either posts a list-item click or flips its
 * observable selection and posts a toggle, both to the same listener.
 */
package quickfilter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import filter.state.FilterEvent
import app.util3.toggle
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType

class QuickFilterItem(
    val title: String,
    val subtitle: String,
    val type: String,
    val action: String,
    val displayName: String,
    val name: String,
    val code: String,
    val count: Int,

    val checkable: Boolean,
    selected: Boolean,
    val eventNotifier: EntityEventListener,
) {

    val selected = ObservableBoolean(selected)

    val landing = action == "LANDING"

    /**
     * A click does nothing for any action other than LANDING or TOGGLE.
     */
    fun onClick() {
        if (action == "LANDING") {
            eventNotifier.onEntityUpdated(FilterEvent.ListItemClick(this))
        } else if (action == "TOGGLE") {
            selected.toggle()
            eventNotifier.onEntityUpdated(FilterEvent.Toggle(this))
        }
    }

    /**
     * FILTER and SORT items have no log object type; every other type maps to quick_filter.
     */
    val objectType: ObjectType?
        get() = when (type) {
            "FILTER", "SORT" -> null
            else -> ObjectType.quick_filter
        }
}
