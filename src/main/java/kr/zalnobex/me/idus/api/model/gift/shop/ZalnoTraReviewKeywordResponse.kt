/*
 * Holds a review keyword block: an id, three DecoratedString lists for occasion title, title and
 * information, a color string and keyword items. Every field is nullable and read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraReviewKeywordResponse(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "occasion_title")
    val occasionTitle: List<DecoratedString>?,

    @Json(name = "title")
    val title: List<DecoratedString>?,

    @Json(name = "information")
    val information: List<DecoratedString>?,


    @Json(name = "color")
    val color: String?,

    @Json(name = "keywords")
    val keywords: List<KeywordItem>?
)
