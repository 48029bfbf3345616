/*
 * Holds one option line of a gift detail: its count label, its option texts and its price label,
 * all nullable, with the JSON keys bound through the annotations.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Option constructor(
        @Json(name = "count_label") val count: String?,
        @Json(name = "option_text_list") val textList: List<String>?,
        @Json(name = "price_label") val price: String?
) {
    // Printed and hashed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        // A null field counts as 0. With count null, price hashing to 5 and textList null, the
        // result is (0*31+5)*31+0 = 155.
        var result = count?.hashCode() ?: 0
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (textList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Option(count=$count, price=$price, textList=$textList)"
}
