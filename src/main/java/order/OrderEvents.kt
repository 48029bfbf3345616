package order

import app.recommend4.ProductItem2
import app.result5.UiEvent

/**
 * Row events of the order list's recommendation tiles, as the generated ProductFavoriteBinding posts
 * them on the tile's view model ([ProductItem2.events]): the heart and the tile tap.
 */
sealed class OrderEvents : UiEvent() {
    sealed class ItemEvent(val item: ProductItem2) : OrderEvents() {
        /** The heart of [item] was tapped. */
        class Favorite(item: ProductItem2) : ItemEvent(item)

        /** The tile of [item] was tapped. */
        class Share(item: ProductItem2) : ItemEvent(item)
    }
}
