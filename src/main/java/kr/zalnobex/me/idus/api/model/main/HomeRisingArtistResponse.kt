/*
 * Holds a rising-artist home section: its title, unit header, query, list of artists and list of
 * information strings, all optional.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.search.RisingArtistTitle
import moshi.Json
import moshi.JsonClass

/**
 * The JSON key title2, not title, feeds the title property.
 */
@JsonClass(generateAdapter = true)
data class HomeRisingArtistResponse(
    @Json(name = "title2") val title: RisingArtistTitle?,
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "query") val query: String?,
    @Json(name = "artists") val artists: List<ArtistInfo>?,
    @Json(name = "information") val information: List<DecoratedString>?
)
