/*
 * Callback for a wishlist call. On a Result2.Success it sets the product row's selected flag to
 * the opposite of the state captured when the handler was built. It then posts a
 * FavoriteStatusChanged event with that same new value and the product's uuid. Any other response
 * changes nothing. Both type branches do the same work.
 */
package app.recent.factory

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.util.Result2
import functions.Callback
import sale.bus.EventBus

/**
 * type 0 -> RecentlyViewedProductViewModel
 */
class FavoriteResultHandler(
    val viewModel: ProductItemState,
    val checked: Boolean,
    val type: Int
) : Callback {
    override fun invoke(response: Any?): Any {
        when(type){
            0 -> {
                if (response is Result2.Success<*>) {
                    // checked is the flag from before the tap, fixed when the handler was created,
                    // so !checked is the new favorite state; it is not read again from the row.
                    viewModel.isSelectedObservable.set(!checked)
                    EventBus.post(
                        FavoriteStatusChanged(
                            isFavorite = !checked,
                            isIgnore = false,
                            uuid = viewModel.productResponse.uuid
                        )
                    )
                }
            }
            else -> {
                if (response is Result2.Success<*>) {
                    viewModel.isSelectedObservable.set(!checked)
                    EventBus.post(
                        FavoriteStatusChanged(
                            isFavorite = !checked,
                            isIgnore = false,
                            uuid = viewModel.productResponse.uuid
                        )
                    )
                }
            }

        }
        // The return value is always Unit, so callers get nothing back from the result.
        return Unit
    }
}
