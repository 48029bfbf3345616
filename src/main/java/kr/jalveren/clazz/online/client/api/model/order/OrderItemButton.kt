/*
 * Holds one button of an order item as decoded from JSON, and every field is nullable, so any key
 * may be missing or null.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.clazz.online.client.api.enums.OrderItemButtonStatus

@JsonClass(generateAdapter = true)
data class OrderItemButton(
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val type: OrderItemButtonStatus?,
    @Json(name = "label") val label: String?,
    @Json(name = "message") val message: String?,
)
