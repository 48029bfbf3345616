package favoriteproduct

import androidx.lifecycle.Observer
import app.result5.UiEvent
import app.util3.ConsumableEvent
import favorite.product.list2.FavoriteProductFragment
import logevent.LogEvent

/**
 * Observer of what the favourites rows report to their view model (FavoriteProductViewModel.eventManager.emptyState):
 * the side effects among them, such as the no-match row's reset (empty.EmptyStateEvent.FilterResetEvent), go to
 * FavoriteProductFragment.handleEffect. Each event is handled once.
 */
internal class EmptyObserver(private val fragment: FavoriteProductFragment) : Observer<ConsumableEvent<UiEvent>> {

    override fun onChanged(value: ConsumableEvent<UiEvent>) {
        (value.getContentIfNotHandled() as? LogEvent)?.let(fragment::handleEffect)
    }
}
