/*
 * Wraps a page of items of any element type with total, current, total_count and comment_count
 * counters, and inherits the legacy error fields from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class ArtistItems<ELEMENT>(
    @Json(name = "items") val items: List<ELEMENT>?,
    @Json(name = "total") val total: Int?,
    @Json(name = "current") val current: Int?,
    @Json(name = "total_count") val totalCount: Int?,
    @Json(name = "comment_count") val commentsCount: Int?
) : AbstractLegacyError()
