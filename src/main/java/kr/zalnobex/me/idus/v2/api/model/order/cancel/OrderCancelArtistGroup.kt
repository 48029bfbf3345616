/*
 * Pairs one artist with that artist's order items in a cancellation payload, and either part stays
 * null when its key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelArtistGroup(
    @Json(name = "artist") val artist: OrderCancelArtist?,
    @Json(name = "order_list") val orderList: List<OrderCancelOrderItem>?
)
