/*
 * Holds a tab menu title and its tabs. The JSON key items fills tabButtonList.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryTabMenuResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val tabButtonList: List<DiscoveryTabMenu>?
)
