/*
 * Groups a title, a query string, ArtistInfo entries and DecoratedString lines, all nullable, so
 * any missing key reads as null.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.main.ArtistInfo
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class RisingArtistUnit(
    @Json(name = "title")
    val title: RisingArtistTitle?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "artists")
    val artists: List<ArtistInfo>?,
    @Json(name = "information")
    val information: List<DecoratedString>?,
)
