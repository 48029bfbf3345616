/*
 * Callback for the result of a bookmark request: on success it flips the product's selected flag
 * and posts a FavoriteStatusChanged event with the product's uuid and the new favorite state. Any
 * other result changes nothing.
 */
package app.bookmark

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.util.Result2
import callback.Callback
import sale.bus.EventBus

class BookmarkResponseHandler(
        val viewModel: ProductItemState,
        val isSelected: Boolean,
        val handleType: Int
) : Callback<Result2<*>, Unit> {
    override fun invoke(result: Result2<*>) {
        when (handleType) {
            // Both handleType branches do the same work: the new state is the opposite of
            // isSelected, so a result for an unselected product marks it favorite.
            0 -> if (result is Result2.Success<*>) {
                viewModel.isSelectedObservable.set(!isSelected)
                EventBus.post(FavoriteStatusChanged(isFavorite = !isSelected, isIgnore = false, uuid = viewModel.productResponse.uuid))
            }
            else -> if (result is Result2.Success<*>) {
                viewModel.isSelectedObservable.set(!isSelected)
                EventBus.post(FavoriteStatusChanged(isFavorite = !isSelected, isIgnore = false, uuid = viewModel.productResponse.uuid))
            }
        }
    }
}
