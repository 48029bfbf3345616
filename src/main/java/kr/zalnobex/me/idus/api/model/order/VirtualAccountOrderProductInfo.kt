/*
 * Describes one product inside a virtual-account order. Every field is nullable, so any key may be
 * absent, and buttons is a list of lists of OrderButton.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountOrderProductInfo(
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "artist_uuid")
    val artistUuid: String?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "product_image")
    val image: String?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "sales_price")
    val salesPrice: Long?,
    @Json(name = "is_private_payment")
    val isPrivatePayment: Boolean?,
    @Json(name = "buttons")
    val buttons: List<List<OrderButton>>?
)
