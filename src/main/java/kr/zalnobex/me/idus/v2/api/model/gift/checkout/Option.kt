/*
 * Describes one option line: its text, an item count and a total price. All three are required and
 * non-null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import jsonbind.JsonField
import jsonbind.JsonModel

@JsonModel(generateAdapter = true)
data class Option(

    @field:JsonField(name = "option_txt")
    val optionTxt: String,

    @field:JsonField(name = "option_item_count")
    val optionItemCount: Int,

    @field:JsonField(name = "total_price")
    val totalPrice: Double
)
