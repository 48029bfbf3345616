package shared

import androidx.lifecycle.LiveData
import app.util3.ConsumableEvent
import base.BaseViewModel

/**
 * The activity-scoped view model that the favourites screens share (FavoriteProductFragment gets it from its
 * activity): the filter events of the favourites filter (FilterSelectEvent.Apply, filter.FilterEvent.Reset) travel
 * on its view events (sendEvent), which [eventManager] hands to the screens.
 */
class SharedViewModel : BaseViewModel() {

    /** The streams the screens observe: [event] is this view model's view events. */
    inner class EventManager {
        val event: LiveData<ConsumableEvent<Any>> get() = viewEvents
    }

    val eventManager = EventManager()
}
