package app.product.state

import discovery.realtime.RealTimeItem
import app.result5.UiEvent

sealed class ProductAction : UiEvent() {
    class AddProduct(val product: RealTimeItem) : ProductAction()
    class RemoveProduct(val product: RealTimeItem) : ProductAction()
    /**
     * The objects carry no payload; AddProduct and RemoveProduct carry the affected item.
     */
    object ClearCart : ProductAction()
    object Refresh : ProductAction()
    /** A tap on the load-more row after a failed page: the next page is asked again. */
    object LoadMoreClick : ProductAction()
}
