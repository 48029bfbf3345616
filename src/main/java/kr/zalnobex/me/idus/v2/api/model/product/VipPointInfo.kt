/*
 * Four optional strings, title, desc, link_label and app_scheme, each mapped to the JSON key named
 * in its @Json annotation.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VipPointInfo(
    @Json(name = "title")
    val title: String?,
    @Json(name = "desc")
    val desc: String?,
    @Json(name = "link_label")
    val linkLabel: String?,
    @Json(name = "app_scheme")
    val appScheme: String?
)
