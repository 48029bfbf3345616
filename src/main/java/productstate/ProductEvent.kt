/*
 * Sealed set of UI events for discovery product items; Refresh is the only one that carries no
 * product.
 */
package productstate

import base.UiEvent
import app.home.recommend2.DiscoveryProductItem

sealed class ProductEvent : UiEvent() {

    class Detail(val product: DiscoveryProductItem) : ProductEvent()

    class Click(val product: DiscoveryProductItem) : ProductEvent()

    object Refresh : ProductEvent()

    class Favorite(val product: DiscoveryProductItem) : ProductEvent()

}
