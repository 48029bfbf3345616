package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType

/**
 * A keyword the user searched recently. The reference type tells a keyword search from an artist page.
 */
@JsonClass(generateAdapter = true)
data class RecentKeyword(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "keyword") val keyword: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "resource_url") val resourceUrl: String? = null,
    @Json(name = "reference_type") val strReferenceType: String? = null,
    /** The artist of an ARTIST recent search, whose page the click opens. */
    @Json(name = "artist_uuid") val artistUuid: String? = null
) {
    /** The reference type; a missing or unknown value is a keyword search. */
    val referenceType: SearchReferenceType
        get() = SearchReferenceType.entries.firstOrNull { it.name == strReferenceType } ?: SearchReferenceType.KEYWORD
}
