/*
 * Carries a price, its raw display-type string and a discount message list, and derives
 * displayTypeEnum from that string once, at construction.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OptionHandlerPriceInfo(
    @Json(name = "price") val price: Double?,
    @Json(name = "display_type") val strDisplayType: String?,
    @Json(name = "discount_message") val discountMessage: List<DecoratedString>?
) {
    // Unknown display type strings map to null.
    val displayTypeEnum = strDisplayType?.let {
        // valueOf is exact and case-sensitive: "DISCOUNT_PRICE" matches, while "discount_price"
        // yields null.
        try {
            OptionHandlerDisplayType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    }
}
