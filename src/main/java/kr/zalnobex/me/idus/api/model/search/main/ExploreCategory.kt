/*
 * Category entry with all four fields nullable, so a JSON object missing any key still builds.
 */
package kr.zalnobex.me.idus.api.model.search.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreCategory(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "scheme_url") val scheme: String?
) {
}
