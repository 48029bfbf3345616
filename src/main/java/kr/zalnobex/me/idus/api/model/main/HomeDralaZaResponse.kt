/*
 * Holds one home-screen section decoded from JSON, with every field null when its key is absent.
 * Its hashCode and toString replace the data-class versions, while equals and copy stay generated
 * from the constructor.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

@JsonClass(generateAdapter = true)
data class HomeDralaZaResponse(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "description") val description: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "item") val items: List<DralaZaItem>?,
    @field:Json(name = "unit_header") val unitHeader: UnitHeader?
) {

  // Hashed and printed in the order title, description, unitHeader, type, items.
  override fun hashCode(): Int {
    // Each step multiplies the running value by 31 and adds the next hash, with null counting as
    // 0, so an instance with every field null hashes to 0.
    var result = title?.hashCode() ?: 0
    result = result * 31 + (description?.hashCode() ?: 0)
    result = result * 31 + (unitHeader?.hashCode() ?: 0)
    result = result * 31 + (type?.hashCode() ?: 0)
    result = result * 31 + (items?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "HomeDralaZaResponse(title=$title, description=$description, unitHeader=$unitHeader, type=$type, items=$items)"
}
