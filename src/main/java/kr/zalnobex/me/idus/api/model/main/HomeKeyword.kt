/*
 * Models a home keyword with a selection flag, an id and keyword text, all nullable. Equality
 * still comes from the data class, while hashCode and toString are written by hand.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class HomeKeyword(
     @Json(name = "is_selected") val isSelected: Boolean?,
     @Json(name = "id") val id: String?,
     @Json(name = "keyword") val keyword: String?
) {
     // Hashes and prints in id, keyword, isSelected order rather than constructor order.
     override fun hashCode(): Int {
          // Each null field adds 0, so a keyword with all three fields null hashes to 0.
          var result = id?.hashCode() ?: 0
          result = result * 31 + (keyword?.hashCode() ?: 0)
          return result * 31 + (isSelected?.hashCode() ?: 0)
     }

     override fun toString(): String =
          "HomeKeyword(id=$id, keyword=$keyword, isSelected=$isSelected)"
}
