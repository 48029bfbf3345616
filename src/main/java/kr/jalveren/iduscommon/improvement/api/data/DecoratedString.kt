package kr.jalveren.iduscommon.improvement.api.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import wj.BaselineAlignSpan

/**
 * The adapter is generated, so constructor parameters and names here must match the adapter.
 */
@JsonClass(generateAdapter = true)
data class DecoratedString(
    @Json(name = "text") val text: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "size") val size: Int?,
    @Json(name = "types") val types: List<String>?
) {
    /**
     * Declared in the body, so it is not part of equals, hashCode or copy, and not a constructor
     * argument.
     */
    var baselineAlignSpan: BaselineAlignSpan? = null
}
