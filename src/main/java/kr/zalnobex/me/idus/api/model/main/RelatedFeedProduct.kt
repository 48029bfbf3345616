/*
 * Holds five nullable product fields, its image read from "thumbnail_image_url" rather than the
 * "thumb_image_url" key Product uses.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedFeedProduct(
        @Json(name = "uuid")
        val uuid: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "thumbnail_image_url")
        val imageUrl: String?,
        @Json(name = "is_favorite")
        val isFavorite: Boolean?,
        @Json(name = "log_property")
        val logProperty: String?
)
