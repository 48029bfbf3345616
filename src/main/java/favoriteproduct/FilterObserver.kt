package favoriteproduct

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import favorite.product.list2.FavoriteProductFragment
import logevent.LogEvent

/**
 * Observer of the favourites screens' shared filter events (shared.SharedViewModel): a filter choice or reset
 * (FilterSelectEvent.Apply, filter.FilterEvent.Reset) goes to FavoriteProductFragment.handleEffect. Each event is
 * handled once.
 */
internal class FilterObserver(private val fragment: FavoriteProductFragment) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        (value.getContentIfNotHandled() as? LogEvent)?.let(fragment::handleEffect)
    }
}
