/*
 * Value holding an order's state with the product, artist and message text shown for it; as a data
 * class it compares by all six fields.
 */
package app.gift.order

import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.OrderState

data class OrderStateInformation(
    val state: OrderState,
    val productName: String,
    val productImage: String,
    val artistName: String,
    val title: String,
    val message: String
)
