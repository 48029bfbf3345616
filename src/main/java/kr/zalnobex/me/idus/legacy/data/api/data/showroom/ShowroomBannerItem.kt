/*
 * Holds an optional list of ShowroomBanner under the JSON key items.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShowroomBannerItem(
    @field:Json(name = "items") val items: List<ShowroomBanner>? = null
)
