/*
 * Moshi model for artist share data: the artist's uuid, name, image and background image strings,
 * plus a nullable list of ShareProduct entries under product_list.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistShareProducts(
  @Json(name = "uuid")
  val uuid: String?,
  @Json(name = "artist_name")
  val artistName: String?,

  @Json(name = "artist_image")
  val artistImage: String?,

  @Json(name = "artist_bg_image")
  val artistBgImage: String?,

  @Json(name = "product_list")
  val productList: List<ShareProduct?>?
)
