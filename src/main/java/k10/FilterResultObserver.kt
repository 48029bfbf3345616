package k10

import androidx.lifecycle.Observer
import action.FilterSelectEvent
import app.model.ToastPresenter
import app.util3.ConsumableEvent
import filter.state.FilterEvent
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment

/**
 * The favourites filter sheet's apply result (the filter view model's view events, FilterEvent.ApplyFilter):
 * with no matching product the sheet stays open and shows the server's message; otherwise the chosen filter
 * pairs go to the favourites screen through the shared view model (FilterSelectEvent.Apply, which
 * FavoriteProductFragment.handleEffect applies) and the sheet closes. FilterActivity handles the same event
 * the same way for its caller.
 */
class FilterResultObserver(private val fragment: FavoriteFilterBottomSheetFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as? FilterEvent.ApplyFilter ?: return
        if (event.productTotal == 0) {
            fragment.context?.let { ToastPresenter(it, fragment).showToast(event.message) }
        } else {
            fragment.sharedViewModel.sendEvent(FilterSelectEvent.Apply(event.querySet.toSet()))
            fragment.dismiss()
        }
    }
}
