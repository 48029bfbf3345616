/*
 * Holds price text for top, middle and bottom rows, each a list of DecoratedString parts paired
 * with its own badge list; any list may be null.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "top") val topPrice: List<DecoratedString>?,
    @Json(name = "top_badge") val topPriceBadge: List<Badge>?,
    @Json(name = "middle") val middlePrice: List<DecoratedString>?,
    @Json(name = "middle_badge") val middlePriceBadge: List<Badge>?,
    @Json(name = "bottom") val bottomPrice: List<DecoratedString>?,
    @Json(name = "bottom_badge") val bottomPriceBadge: List<Badge>?,
)
