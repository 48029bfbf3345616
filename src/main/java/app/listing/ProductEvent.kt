package app.listing

import app.discovery.DiscoveryItemState
import app.result5.UiEvent
import home.discovery.item.ProductItem2

/**
 * Events of the discovery home / recommend product lists. Each subtype carries what its binding passes
 * (field names as the generated bindings pass them); the list view model and RecommendPresenter read them.
 */
sealed class ProductEvent : UiEvent() {

    /** The load-more row's retry: the view model clears the footer's loading flag and asks for the next page again. */
    object Back : ProductEvent()

    /** The refresh click. */
    object ClearAll : ProductEvent()

    /** A click on the refresh nudge. */
    object NudgeClick : ProductEvent()

    /** Favorite click on a product card. */
    class AddToCart(@JvmField val product: ProductItem2) : ProductEvent()

    /** Click on a product card. */
    class RemoveFromCart(@JvmField val product: ProductItem2) : ProductEvent()

    /** Click on a product card's artist (ProductCardBinding: position, productId, extraKey). */
    class ShowMessage(@JvmField val position: Int, @JvmField val productId: String, @JvmField val extraKey: String?) : ProductEvent()

    /** Click on a category shop row (ImageTextBinding5: name, id, subtitle). */
    class ShowDialog(@JvmField val name: String, @JvmField val id: String, @JvmField val subtitle: String) : ProductEvent()

    /** Favorite click on a category row (FavoriteButtonBinding). */
    class ShareProduct2(@JvmField val product: DiscoveryItemState) : ProductEvent()

    /** Click on a category row (FavoriteButtonBinding). */
    class OpenProduct(@JvmField val product: DiscoveryItemState) : ProductEvent()

    /** Click on a showroom card (ProductCardBinding4: title, position, subtitle). */
    class Navigate(@JvmField val title: String?, @JvmField val position: Int, @JvmField val subtitle: String?) : ProductEvent()
}
