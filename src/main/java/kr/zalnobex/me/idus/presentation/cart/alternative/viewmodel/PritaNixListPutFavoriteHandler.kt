/*
 * Flips one product item's favorite flag after a successful favorite request and broadcasts the
 * new state; isFavorite is the state before the request, so the item ends at its inverse, and any
 * other result changes nothing.
 */
package kr.zalnobex.me.idus.presentation.cart.alternative.viewmodel

import Em.ProductItem2
import sale.bus.EventBus
import busevent.FavoriteChangedEvent
import resource.Resource

internal class PritaNixListPutFavoriteHandler(
    private val item: ProductItem2,
    private val isFavorite: Boolean
) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        if (result is Resource.Success) {
            item.run {
                favorite.set(isFavorite.not())
                EventBus.post(
                    FavoriteChangedEvent(
                        isFavorite = isFavorite.not(),
                        false,
                        productUuid = product.id
                    )
                )
            }
        }
    }
}
