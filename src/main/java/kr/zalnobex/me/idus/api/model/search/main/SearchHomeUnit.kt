package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * One section of the search home: its type name, decorated title and the api that loads it.
 */
@JsonClass(generateAdapter = true)
data class SearchHomeUnit(
    @Json(name = "type") val strType: String?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "api") val unitApi: UnitApi?
) {
    /** The section type; a missing or unknown type name gives null. */
    val type: SearchHomeUnitType?
        get() = SearchHomeUnitType.entries.firstOrNull { it.name == strType }

    val unitType: SearchHomeUnitType?
        get() = type

    val api: UnitApi?
        get() = unitApi

    /** The title, under the name the section builders use. */
    val descriptions: List<DecoratedString>?
        get() = title
}
