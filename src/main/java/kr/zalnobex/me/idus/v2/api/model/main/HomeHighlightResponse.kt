/*
 * Top-level highlight payload: an optional title and item list, plus the error fields inherited
 * from AbstractError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeHighlightResponse(
        @Json(name = "title") val title: HomeHighlightTitle?,
        @Json(name = "items") val items: List<HomeHighlightItemResponse>?
) : AbstractError()
