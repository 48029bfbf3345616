/*
 * Pairs a comment, exposed as description, with an icon image URL; both may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialProof(
        @Json(name = "comment") val description: String?,
        @Json(name = "icon_image_url") val iconUrl: String?
)
