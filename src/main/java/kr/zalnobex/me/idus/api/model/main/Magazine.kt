/*
 * Holds a magazine entry decoded from JSON and derives articleType from its type string at
 * construction.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.magazine.ArticleType

@JsonClass(generateAdapter = true)
class Magazine(
    @field:Json(name = "id") val magazineId: String?,
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "content") val content: String?,
    @field:Json(name = "image_url") val imageUrl: String?,
    @field:Json(name = "emotion_count") val emotionCount: Int?
) {

  /**
   * valueOf needs an exact constant name. A null type throws at !! and, like an unmatched name, is
   * caught and gives UNKNOWN.
   */
  val articleType: ArticleType =
      type.let {
        try {
          ArticleType.valueOf(it!!)
        } catch (e: Exception) {
          ArticleType.UNKNOWN
        }
      }
}
