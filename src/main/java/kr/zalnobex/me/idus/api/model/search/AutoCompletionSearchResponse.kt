/*
 * Models one autocomplete suggestion returned by search. Besides the raw JSON fields, it derives a
 * typed searchDataType from the "type" string when each instance is constructed.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import un.Json
import un.JsonClass

/**
 * 자동완성 결과 모델
 */
@JsonClass(generateAdapter = true)
data class AutoCompletionSearchResponse(
    @Json(name = "type") val strType: String?,
    @Json(name = "type_label") val typeLabel: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "sentence") val sentence: String?,
    @Json(name = "image_url") val image: String?,
    @Json(name = "scheme_url") val scheme: String?,
    @Json(name = "artist_id") val artistId: Int?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "lecture_id") val lectureId: Int?,
    @Json(name = "showroom_id") val showroomId: Int?,
    @Json(name = "reference_id") val referenceId: String? = null
) {
    /**
     * This property is declared in the class body, not the constructor. It is therefore left out
     * of the data class's equals, hashCode, copy and toString, and the adapter never writes it.
     */
    val searchDataType: SearchDataType =
        strType?.let {
            // valueOf matches exact, case-sensitive constant names. An unknown string such as
            // "foo" throws, the catch turns that into null, and the elvis operator maps it to
            // UNDEFINED, just as it does when strType itself is null.
            try {
                SearchDataType.valueOf(it)
            } catch (exception: Exception) {
                null
            }
        } ?: SearchDataType.UNDEFINED
}
