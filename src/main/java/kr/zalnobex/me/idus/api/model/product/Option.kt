/*
 * A product option whose title comes with plain item labels and with priced items of the
 * OptionInfo type from the v2 model package.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.OptionInfo

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "po_title") val optionTitle: String?,
    @Json(name = "po_items") val optionItems: List<String>?,
    @Json(name = "po_price_items") val optionPriceItems: List<OptionInfo>?
)
