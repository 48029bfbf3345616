/*
 * Holds one option entry of a cart product read from JSON; every property is nullable, so its
 * adapter accepts absent or null keys.
 */
package kr.zalnobex.me.idus.api.model.cart.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartProductOption(
    @Json(name = "option_md5")
    val optionId: String?,
    @Json(name = "option_txt")
    val optionTxt: String?,
    @Json(name = "option_item_count")
    val optionItemCount: Int?,
    @Json(name = "option_price")
    val optionPrice: Double?,
    @Json(name = "total_price")
    val totalPrice: Double?,
    @Json(name = "is_changed_option")
    val isChangedOption: Int?
)
