/*
 * Stores the comment and icon_image_url JSON values under the names description and iconUrl.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SocialProof(
    @field:Json(name = "comment") val description: String?,
    @field:Json(name = "icon_image_url") val iconUrl: String?,
)
