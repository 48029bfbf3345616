/*
 * Pairs two optional lists of DecoratedString, read from the keys main_label and sub_label; either
 * list may be null.
 */
package kr.zalnobex.me.idus.api.model.review

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewPromotion(
    @Json(name = "main_label") val mainLabel: List<DecoratedString>?,
    @Json(name = "sub_label") val subLabel: List<DecoratedString>?
)
