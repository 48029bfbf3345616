/*
 * Top-level trend keyword response holding popular and realtime blocks, extending AbstractError,
 * whose status fields its adapter fills after construction.
 */
package kr.zalnobex.me.idus.api.model.search.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class TrendKeywordResponse(
    @Json(name = "popular")
    val popular: TrendKeywordPopular?,
    @Json(name = "hot_keyword")
    val realtime: TrendKeywordRealtime?
) : AbstractError()
