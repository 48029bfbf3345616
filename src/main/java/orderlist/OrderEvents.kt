package orderlist

import app.order.model.OrderCardItemViewModel
import app.result5.BaseState
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData

/** State entities of the order list screen: the screens it opens and the search/filter changes. */
sealed class OrderEvents : BaseState() {
    /** Opens the virtual account details of [orderNumber]. */
    class VirtualAccountEvent(val orderNumber: String) : OrderEvents()

    /** Screens opened from an order row. */
    sealed class Navigation : OrderEvents() {
        class OpenOrderTotal(val orderNumber: String) : Navigation()
        class OpenOrderDetail(val orderUuid: String) : Navigation()
        /** Opens the message list of artist [text], with [product] attached when present. */
        class OpenMessage(val text: String, val product: InfoProduct_IDusData?) : Navigation()
        class OpenArtist(val artistUuid: String) : Navigation()
        class OpenProductDetail(val productUuid: String) : Navigation()
        class OpenSentGift(val orderNumber: String) : Navigation()
        class OpenQualaVik(val orderId: Long) : Navigation()
    }

    /** Product screens opened from a product card of an order. */
    sealed class ProductNavigation : OrderEvents() {
        class OpenProductDetail(val item: OrderCardItemViewModel) : ProductNavigation()
    }

    /** Clears the search input focus. */
    object ClearSearch : OrderEvents()

    /** Clears the search input focus (sent by the search bar's own button). */
    object ClearSearchAlt : OrderEvents()

    /** Selects [year] in the year filter. */
    class YearSelected(val year: Int) : OrderEvents()

    /** Goes back to the home screen. */
    object GoHome : OrderEvents()

    /** Opens [uri] as a deep link. */
    class OpenDeepLink(val uri: String?) : OrderEvents()

    /** Opens the frequently purchased products. */
    object OpenFrequentlyPurchased : OrderEvents()

    /** Opens the review editor for the ordered product. */
    class WriteReview(val productUuid: String, val orderUuid: String) : OrderEvents()

    /** Opens [uri] as an app scheme. */
    class OpenScheme(val uri: String?) : OrderEvents()
}
