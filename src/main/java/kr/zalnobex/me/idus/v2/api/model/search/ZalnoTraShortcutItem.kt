/*
 * A shortcut entry with an id, type, label and image URL, plus the "landing_scheme" value held in
 * scheme; all are nullable strings.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class ZalnoTraShortcutItem(
  @field:f_2(name = "id") val id: String?,
  @field:f_2(name = "type") val type: String?,
  @field:f_2(name = "label") val label: String?,
  @field:f_2(name = "image_url") val imageUrl: String?,
  @field:f_2(name = "landing_scheme") val scheme: String?
)
