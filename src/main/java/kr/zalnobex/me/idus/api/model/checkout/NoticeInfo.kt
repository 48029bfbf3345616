/*
 * Holds one notice: an optional title and an optional list of DecoratedString entries read from
 * contents_decorate_app.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class NoticeInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "contents_decorate_app") val contents: List<DecoratedString>?
)
