/*
 * One selected option of a cart product: its id, text, item count, option price, total price and a
 * changed flag, all of them nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartProductOption(
    @Json(name = "option_md5") val optionId: String?,
    @Json(name = "option_txt") val optionTxt: String?,
    @Json(name = "option_item_count") val optionItemCount: Int?,
    @Json(name = "option_price") val optionPrice: Double?,
    @Json(name = "total_price") val totalPrice: Double?,
    @Json(name = "is_changed_option") val isChangedOption: Int?
)
