/*
 * Pairs an optional icon URL with an optional list of DecoratedString pieces that make up the
 * text.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import kr.zalnobex.me.idus.api.model.base.DecoratedString

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class NudgingInfo (
    @Json(name = "icon")
    val iconUrl: String?,
    @Json(name = "text")
    val text: List<DecoratedString>?
)
