/*
 * A list item wrapping an event listener, typed by the ordinal from ViewMappers.
 */
package app.quickfilter

import app.bridge.ViewMappers
import app.event3.EntityEventListener

class QuickFilterBarEntity(val item: EntityEventListener) : QuickFilterViewItem {
    override val viewType: Int
        get() = ViewMappers.toQuickFilterBarViewType(this).ordinal
}
