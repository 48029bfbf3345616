/*
 * Callback for a favourite toggle request. On a successful Result2 it broadcasts the new favourite
 * state, the inverse of enabled, over EventBus; mode 0 first also sets that state on the product's
 * isSelectedObservable. Failures change nothing.
 */
package app.dispatch8

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.util.Result2
import sale.bus.EventBus

class ResponseHandler(
    val viewModel: ProductItemState,
    val enabled: Boolean,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        // A response that is not a Result2 throws ClassCastException.
        val result = response as Result2<*>
        when (mode) {
            0 -> {
                if (result is Result2.Success<*>) {
                    // enabled is the state before the click, so true becomes false: a favourited
                    // product is unfavourited.
                    val isFavorite = !enabled
                    viewModel.isSelectedObservable.set(isFavorite)
                    EventBus.post(
                        FavoriteStatusChanged(
                            uuid = viewModel.productResponse.uuid,
                            isFavorite = isFavorite,
                            isIgnore = false
                        )
                    )
                }
            }

            else -> {
                if (result is Result2.Success<*>) {
                    EventBus.post(
                        FavoriteStatusChanged(
                            uuid = viewModel.productResponse.uuid,
                            isFavorite = !enabled,
                            isIgnore = false
                        )
                    )
                }
            }
        }
        return Unit
    }
}
