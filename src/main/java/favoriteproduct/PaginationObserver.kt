package favoriteproduct

import action.FavoriteViewAction
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import favorite.product.list2.FavoriteProductFragment

/**
 * Observer of the favourites view model's page results (FavoriteProductViewModel.eventManager.pagination()): when a
 * result REPLACES a list instead of adding a page (the screen had not flagged a page load - uiState.isProductLoading /
 * isRecommendLoading - before it), the list's endless-scroll listener is reset, as EndlessScrollListener.reset asks
 * for a replaced list; otherwise a shorter new list would never clear its loading flag and paging would stop.
 * It only looks at the events ([ConsumableEvent.content]); ProductObserver takes the rows.
 */
internal class PaginationObserver(private val fragment: FavoriteProductFragment) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        val uiState = fragment.viewModel.uiState
        when (value.content) {
            is FavoriteViewAction.Products ->
                if (!uiState.isProductLoading.get()) fragment.productScrollListener.reset()
            is FavoriteViewAction.Recommend ->
                if (!uiState.isRecommendLoading.get()) fragment.recommendScrollListener.reset()
        }
    }
}
