/*
 * Response carrying a title and a nullable list of possibly null ShortCut entries, plus
 * AbstractError's status fields.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCutResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<ShortCut?>?
) : AbstractError()
