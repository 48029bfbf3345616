/*
 * Immutable data for one order card, holding product, artist, options, status text, an optional
 * shipping date and button, a listener and a click-disabled flag. Being a data class, its equality
 * and copy cover every field, the listener included.
 */
package app.order.model

import app.event3.EntityEventListener
import order.button.OrderButtonData

data class OrderCardItemViewModel(
    val productUuid: String,
    val productName: String,
    val productPrice: String,
    val productCount: Int,
    val artistUuid: String,
    val artistName: String,
    val image: String,
    val option: List<OrderOption>,
    val orderStateText: String,
    val deliveryCompletedLabel: String,
    val orderMessage: String,
    val shippingStartDate: String?,
    val buttonData: OrderButtonData?,
    val isPrivatePayment: Boolean,
    val eventNotifier: EntityEventListener,
    val orderUuid: String,
    val isClickDisabled: Boolean,
)
