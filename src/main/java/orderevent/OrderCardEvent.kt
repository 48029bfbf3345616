package orderevent

import app.result5.UiEvent
import orderdetail.OrderDetailImpressionItem

/**
 * What an order card reports to its screen's view model through the card's event notifier.
 */
sealed class OrderCardEvent : UiEvent() {
    /** The card's artist was tapped. */
    class ArtistClick(val artistUuid: String) : OrderCardEvent()

    /** The card's product was tapped; the screen opens the order [orderUuid]. */
    class ProductClick(val orderUuid: String) : OrderCardEvent()

    /** The order's shipment number; empty when the order has none. */
    class ShipmentNumber(val shipmentNumber: String) : OrderCardEvent()

    /** The wish toggle of a product shown in the order detail was tapped. */
    class ImpressionEvent(val property: OrderDetailImpressionItem) : OrderCardEvent()

    /** The order's delivery address change was tapped. */
    object Ship : OrderCardEvent()
}
