/*
 * A region's depth-one code and name, with a required count, mapped from JSON.
 */
package kr.jalveren.clazz.offline.client.api.model.categories

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Region(
  @Json(name = "depth1_code") val depth1Code: Int?,
  @Json(name = "depth1_name") val depth1Name: String?,
  @Json(name = "count") val count: Int
)
