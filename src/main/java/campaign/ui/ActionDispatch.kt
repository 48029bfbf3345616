package campaign.ui

import app.event3.EntityEventListener
import app.debug.filter.FilterState
import app.debug.filter.MyTrialActivityFilterItem

/**
 * Sends a click event for [item] to [dispatcher].
 */
class ActionDispatch(private val dispatcher: EntityEventListener, private val item: MyTrialActivityFilterItem) : () -> Unit {
    override fun invoke() {
        // Sends the item's value rather than the item itself.
        dispatcher.onEntityUpdated(FilterState.Message2(item.value))
    }
}
