/*
 * Holds one feed entry as parsed from JSON, with its author in the nested Artist and its tagged
 * products in a list of ProductTag. Every property is nullable and has no default, so each must be
 * supplied; the adapters pass null for any missing key.
 */
package kr.zalnobex.me.idus.api.model.feed

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class FeedInfo(
  @Json(name = "uuid") val uuid: String?,
  @Json(name = "content") val content: String?,
  @Json(name = "created") val created: Long?,
  @Json(name = "created_sns") val createdSns: String?,
  @Json(name = "comments_count") val commentsCount: Int?,
  @Json(name = "empathy_count") val empathyCount: Int?,
  @Json(name = "is_empathy") val isEmpathy: Boolean?,
  @Json(name = "is_following") val isFollowing: Boolean?,
  @Json(name = "images") val images: List<String>?,
  @Json(name = "artist") val artist: Artist?,
  @Json(name = "product_tags") val productTags: List<ProductTag>?
) {
  /**
   * Read and written by FeedInfo_ArtistJsonAdapter under the artist key of a feed entry.
   */
  @JsonClass(generateAdapter = true)
  data class Artist(
    @Json(name = "id") val id: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "user_picture_url") val userPictureUrl: String?,
    @Json(name = "user_profile_image_url") val userProfileImageUrl: String?
  )
}
