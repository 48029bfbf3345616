/*
 * A category entry mapped from JSON, with a required id and name, whose name also serves as its
 * label.
 */
package kr.jalveren.clazz.offline.client.api.model.categories

import json.Json
import json.JsonClass
import label.Labeled

@JsonClass(generateAdapter = true)
data class Category(
  @Json(name = "id") val id: Int,
  @Json(name = "parent_id") val parentId: Int?,
  @Json(name = "depth") val depth: Int?,
  @Json(name = "name") val name: String,
  @Json(name = "img_url") val imgUrl: String?
) : Labeled {

  override val label: String
    get() = name ?: ""
}
