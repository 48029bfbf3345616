/*
 * Holds one product option's price, title and name, each nullable and bound to its option_ JSON
 * key.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOptionInformation(@Json(name = "option_price") val optionPrice : Int?,
                                    @Json(name = "option_title") val optionTitle: String?,
                                    @Json(name = "option_name") val optionName: String?) {

    // hashCode and toString follow the JSON field order, not the constructor order
    override fun hashCode(): Int {
        // Example: with title and name null and price 5, the steps give 0, then 0, then 0 * 31 + 5
        // = 5. The generated equals still compares the same three fields, so equal objects keep
        // equal hashes.
        var result = optionTitle?.hashCode() ?: 0
        result = result * 31 + (optionName?.hashCode() ?: 0)
        return result * 31 + (optionPrice?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ProductOptionInformation(optionTitle=$optionTitle, optionName=$optionName, optionPrice=$optionPrice)"
    }
}
