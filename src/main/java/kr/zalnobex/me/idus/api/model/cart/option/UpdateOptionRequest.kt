/*
 * Request body for changing a cart entry's option, item count or order message. The first three
 * fields are required, and the last three default to null.
 */
package kr.zalnobex.me.idus.api.model.cart.option

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOptionRequest(
    @Json(name = "user_uuid") val userUuid: String,
    @Json(name = "sb_uuid") val productCartUuid: String,
    @Json(name = "is_shopping_bag") val isCart: Int,
    @Json(name = "option_id") val optionId: String? = null,
    @Json(name = "update_item_cnt") val updateItemCount: Int? = null,
    @Json(name = "order_message") val orderMessage: String? = null
)
