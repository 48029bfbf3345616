package k10

import androidx.lifecycle.Observer
import app.model.ToastPresenter
import app.util3.ConsumableEvent
import filter.state.ArtistProductAction
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment

/**
 * The favourites filter sheet's category facets (the filter view model's view actions): a loaded result
 * replaces the list with the visible items of its sections; a toast action (the selection limit) is shown.
 */
class CategoryResultObserver(private val fragment: FavoriteFilterBottomSheetFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (val action = (value as ConsumableEvent<*>?)?.getContentIfNotHandled()) {
            is ArtistProductAction.Loaded -> {
                fragment.adapter.clearItems()
                fragment.adapter.addItems(action.filterList.flatMap { it.visibleItems })
            }
            is ArtistProductAction.ShowToast -> fragment.context?.let { ToastPresenter(it, fragment).showToast(action.message) }
            else -> Unit
        }
    }
}
