/*
 * Holds a notice title and its decorated content pieces, read from contents_decorate_app; both are
 * null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class NoticeInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "contents_decorate_app") val contents: List<DecoratedString>?
)
