/*
 * Carries title and information as DecoratedString lists, a color string, the landing_scheme
 * string as scheme and the items array as brireNor, all nullable.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SearchOccasionGiftUnit(
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "information")
    val information: List<DecoratedString>?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "landing_scheme")
    val scheme: String?,
    @Json(name = "items")
    val brireNor: List<DrataRex>?,
)
