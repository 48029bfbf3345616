package orderevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * What the order list's rows and screen report: the view model acts on them and the order list's
 * log service logs them.
 */
sealed class OrderAction : UiEvent(), LogEvent {

    /** Taps on an order's parts. */
    sealed class Click : OrderAction() {
        class ArtistHome(val artistUuid: String, val orderUuid: String, val orderNum: String) : Click()

        class ProductDetail(val productUuid: String, val orderUuid: String, val orderNum: String) : Click()

        class OrderNumber(val orderNum: String) : Click()

        class OrderUuid(val orderUuid: String) : Click()

        class WriteReview(val productId: String, val productUuid: String) : Click()
    }

    /** The product order tab was chosen. */
    object ProductTab : OrderAction()

    /** The order list came back to the front. */
    object Resume : OrderAction()

    /** The membership join banner was tapped. */
    object DplusJoinBanner : OrderAction()

    /** The repurchase banner (follow the artists, with recommendations) was tapped. */
    object FollowArtistsWithRecommend : OrderAction()

    /** The virtual account of an unpaid order is copied. */
    class CopyVirtualAccount(val virtualAccount: String) : OrderAction()

    /** The delivery tracking of an order is opened; [trackingInfo] is courier and number. */
    class DeliveryInfo(val trackingInfo: String) : OrderAction()

    /** A message to the order's artist is started. */
    class Message(val artistId: String, val orderUuid: String) : OrderAction()

    /** Actions on the recommended (advertised) products under the orders. */
    sealed class AdProductAction(val product: AdProduct) : OrderAction() {
        class Favorite(product: AdProduct) : AdProductAction(product)

        class Impression(product: AdProduct) : AdProductAction(product)
    }

    /** A recommended product at [position] of the recommendation row, as its logs describe it. */
    class AdProduct(
        val productUuid: String,
        val artistId: String?,
        val adType: String?,
        val productLogDetail: String?,
        val position: Int,
        val favoriteStatus: FavoriteStatus
    )

    /** Whether a product is in the user's favorites ([isOn]). */
    class FavoriteStatus(val isOn: Boolean)
}
