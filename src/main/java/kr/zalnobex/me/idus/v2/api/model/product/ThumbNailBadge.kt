/*
 * Badge data holding a background colour string and a list of DecoratedString labels, under the
 * keys background_color and labels.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbNailBadge(
        @Json(name = "background_color")
        val bgColor: String?,
        @Json(name = "labels")
        val labels: List<DecoratedString>?
)
