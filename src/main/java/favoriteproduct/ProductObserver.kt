package favoriteproduct

import action.FavoriteViewAction
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import favorite.product.list2.FavoriteProductFragment
import logevent.LogEvent

/**
 * Observer of the favourites view model's events (FavoriteProductViewModel posts them with sendEvent): the favourite
 * rows go to the favourites grid, the recommendation rows to the recommendation grid, and the screen's side effects
 * (log events such as a product click) to FavoriteProductFragment.handleEffect. Each event is handled once.
 */
internal class ProductObserver(private val fragment: FavoriteProductFragment) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (val event = value.getContentIfNotHandled() ?: return) {
            is FavoriteViewAction.Products -> fragment.productAdapter.setItems(event.items)
            is FavoriteViewAction.Recommend -> fragment.recommendAdapter.setItems(event.items)
            is LogEvent -> fragment.handleEffect(event)
        }
    }
}
