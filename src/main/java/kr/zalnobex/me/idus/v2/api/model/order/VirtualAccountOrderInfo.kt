/*
 * Holds one ordered product of a virtual-account order, keeping the raw order message next to a
 * filtered one.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailOption
import kr.zalnobex.me.idus.v2.api.model.product.Images

/**
 * orderMessageOrNull is set in the body, not the constructor, so equals, copy and toString leave
 * it out; "none" becomes null, while any other text, or null, passes through unchanged, and the
 * match is case-sensitive.
 */
@JsonClass(generateAdapter = true)
data class VirtualAccountOrderInfo(
    @Json(name = "p_productname") val productName: String?,
    @Json(name = "o_orderoptionlist") val orderOptionList: List<OrderDetailOption>?,
    @Json(name = "o_ordermessage") val _orderMessage: String?,
    @Json(name = "o_productuuid") val productUuid: String?,
    @Json(name = "product_image") val productImage: Images?,
    @Json(name = "is_private_payment") val isPrivatePayment: Boolean?
) {
    // The server sends "none" when there is no message
    val orderMessageOrNull: String? = _orderMessage.takeIf { it != "none" }
}
