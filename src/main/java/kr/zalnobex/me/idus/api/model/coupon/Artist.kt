/*
 * Holds an artist's uuid, name and image URL, all nullable and read from matching JSON keys.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
  @Json(name = "uuid")
  val uuid: String?,
  @Json(name = "name")
  val name: String?,
  @Json(name = "image_url")
  val imageUrl: String?
)
