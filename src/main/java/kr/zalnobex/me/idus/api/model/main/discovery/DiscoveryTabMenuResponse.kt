/*
 * Holds a title and the tab entries, which arrive under the JSON key items and are stored as
 * tabButtonList.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryTabMenuResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val tabButtonList: List<DiscoveryTabMenu>?
)
