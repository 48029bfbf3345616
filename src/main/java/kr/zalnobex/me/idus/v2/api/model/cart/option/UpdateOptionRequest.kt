/*
 * Request body for changing a cart item's option, item count or order message, with each property
 * mapped to a snake_case JSON key.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.option

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the three identifiers are required; the three other properties default to null and may be
 * left out.
 */
@JsonClass(generateAdapter = true)
data class UpdateOptionRequest(
    @Json(name = "user_uuid") val userUuid: String,
    @Json(name = "sb_uuid") val productCartUuid: String,
    @Json(name = "is_shopping_bag") val isCart: Int,
    @Json(name = "option_id") val optionId: String? = null,
    @Json(name = "update_item_cnt") val updateItemCount: Int? = null,
    @Json(name = "order_message") val orderMessage: String? = null
) {

}
