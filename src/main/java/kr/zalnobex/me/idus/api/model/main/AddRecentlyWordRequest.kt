/*
 * Request body for a search word, in which the reference type defaults to KEYWORD and the
 * reference id to null when the JSON omits them.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class AddRecentlyWordRequest(
    @Json(name = "search_word") val searchWord: String?,
    @Json(name = "reference_type") val referenceType: SearchReferenceType? = SearchReferenceType.KEYWORD,
    @Json(name = "reference_id") val referenceId: String? = null
)
