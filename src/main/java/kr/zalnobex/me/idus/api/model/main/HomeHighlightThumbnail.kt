/*
 * Models a highlight thumbnail as an image URL and a badge, both nullable, and also extends
 * AbstractError, so its adapter can carry error fields.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightThumbnail(
      @Json(name = "image_url") val imageUrl: String?,
      @Json(name = "badge") val badge: HomeHighlightBadge?
) : AbstractError()
