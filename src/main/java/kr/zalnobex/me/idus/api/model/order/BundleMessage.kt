/*
 * Holds an optional badge list and an optional title made of DecoratedString pieces, from the JSON
 * keys badges and title.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class BundleMessage(
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "title") val title: List<DecoratedString>?
)
