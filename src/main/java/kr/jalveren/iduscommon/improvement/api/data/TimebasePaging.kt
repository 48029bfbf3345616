package kr.jalveren.iduscommon.improvement.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both cursors default to null, allowing partial JSON objects.
 */
@JsonClass(generateAdapter = true)
data class TimebasePaging(
    @Json(name = "after") val after: String? = null,
    @Json(name = "before") val before: String? = null
)
