/*
 * Once the favorite request succeeds, flips the item's favorite flag and posts the new state with
 * the product uuid. Any other response changes nothing.
 */
package kr.zalnobex.me.idus.presentation.cart.upsell.viewmodel

import event.FavoriteChangedEvent
import eventbus.EventBus
import productitem.ProductItem
import resource.Resource

internal class UpSellPutFavoriteCallback(private val viewModel: ProductItem, private val favorite: Boolean) :
    (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success) {
            // favorite holds the state from before the request, so its negation is the new state.
            val toggleState = !favorite
            viewModel.target.isFavorite.set(toggleState)

            EventBus.post(
                FavoriteChangedEvent(
                    toggleState,
                    false,
                    viewModel.target.product.uuid
                )
            )
        }
    }
}
