/*
 * Holds an option's text, item count and total price; all are non-null and required in JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "option_txt") val optionTxt: String,
    @Json(name = "option_item_count") val optionItemCount: Int,
    @Json(name = "total_price") val totalPrice: Double
)
