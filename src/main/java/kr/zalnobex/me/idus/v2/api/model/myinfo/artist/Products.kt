/*
 * Holds one item inside FollowArtist's products list: its uuid, name and thumbnail URL, each
 * nullable when decoded by Moshi.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "thumb_image_url")
    val thumbImageUrl: String?
)
