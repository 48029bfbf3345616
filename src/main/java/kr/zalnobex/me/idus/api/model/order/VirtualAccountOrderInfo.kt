/*
 * Holds one product line of a virtual-account order as read from JSON, with every field nullable
 * so that absent keys do not fail parsing.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailOption
import kr.zalnobex.me.idus.api.model.product.Images
import moshi.Json
import moshi.JsonClass

/**
 * The body property visibleOrderMessage is computed once from _orderMessage at construction:
 * "none" becomes null, "gift wrap" stays as it is, and null stays null. Because it is not a
 * constructor parameter, equals, hashCode and copy ignore it.
 */
@JsonClass(generateAdapter = true)
data class VirtualAccountOrderInfo(

    @Json(name = "o_productuuid")
    val productUuid: String?,

    @Json(name = "p_productname")
    val productName: String?,

    @Json(name = "quantity")
    val quantity: Int?,

    @Json(name = "sales_price")
    val salesPrice: Int?,

    @Json(name = "artist_uuid")
    val artistUuid: String?,

    @Json(name = "artist_name")
    val artistName: String?,

    @Json(name = "o_orderoptionlist")
    val orderOptionList: List<OrderDetailOption>?,

    @Json(name = "o_ordermessage")
    val _orderMessage: String?,

    @Json(name = "product_image")
    val productImage: Images?,

    @Json(name = "is_private_payment")
    val isPrivatePayment: Boolean?,

    @Json(name = "buttons")
    val buttons: List<List<OrderButton>>?
) {

    // "none" stands for no message
    val visibleOrderMessage: String? = if ("none" == _orderMessage) null else _orderMessage
}
