/*
 * Thumbnail for a highlight: an image URL, an optional badge, and the error fields inherited from
 * AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeHighlightThumbnail(
        @Json(name = "image_url") val imageUrl: String?,
        @Json(name = "badge") val badge: HomeHighlightBadge?
) : AbstractError()
