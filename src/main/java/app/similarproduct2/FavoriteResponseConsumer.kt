/*
 * Handles the result of a favourite toggle. On Success it posts the inverted prior state for the
 * product to the EventBus, so every subscriber can update; any other result does nothing.
 */
package app.similarproduct2

import app.event4.FavoriteStatusChanged
import app.product.ui.ProductItemState
import app.util.Result2
import sale.bus.EventBus

class FavoriteResponseConsumer(
    private val product: ProductItemState,
    private val wasFavorite: Boolean
) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        // A response that is not a Result2 throws ClassCastException here.
        val result = response as Result2<*>
        when (result) {
            is Result2.Success<*> -> EventBus.post(
                FavoriteStatusChanged(
                    product.productResponse.uuid,
                    !wasFavorite,
                    false
                )
            )
            else -> Unit
        }
        return Unit
    }
}
