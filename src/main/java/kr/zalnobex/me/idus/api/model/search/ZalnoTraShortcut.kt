/*
 * Models a nullable title and a nullable items list of ZalnoTraShortcutItem.
 */
package kr.zalnobex.me.idus.api.model.search

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraShortcut(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<ZalnoTraShortcutItem>?
)
