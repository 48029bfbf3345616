/*
 * Carries four nullable strings read from the JSON keys title, desc, link_label and app_scheme,
 * none of them required.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VipPointInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "link_label") val linkLabel: String?,
    @Json(name = "app_scheme") val appScheme: String?
)
