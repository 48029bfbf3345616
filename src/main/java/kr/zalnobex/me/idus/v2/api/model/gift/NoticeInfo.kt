/*
 * Maps a JSON object with required contents and title strings and an optional
 * contents_decorate_app list of DecoratedString values.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class NoticeInfo(
    @Json(name = "contents") val contents: String,
    @Json(name = "title") val title: String,
    @Json(name = "contents_decorate_app") val contentsDecorate: List<DecoratedString>?
)
