/*
 * Holds a response made of a type string, a title given as a list of DecoratedString and a list of
 * SelvaZaItem, each nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class SelvaZaResponse(
    @Json(name = "type")
    val type: String?,
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "items")
    val items: List<SelvaZaItem>?
)
