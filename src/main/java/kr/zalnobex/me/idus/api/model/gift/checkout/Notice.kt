/*
 * Holds nullable title and contents strings, plus a DecoratedString list whose JSON key is
 * contents_decorate_app.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    @Json(name = "title") val title: String?,
    @Json(name = "contents") val contents: String?,
    @Json(name = "contents_decorate_app") val contentsDecorate: List<DecoratedString>?
)
