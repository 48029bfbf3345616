package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraShortcutItem(
  @field:Json(name = "id") val id: String?,
  @field:Json(name = "type") val type: String?,
  @field:Json(name = "label") val label: String?,
  @field:Json(name = "image_url") val imageUrl: String?,
  @field:Json(name = "landing_scheme") val scheme: String?
)
