/*
 * Holds an image URL and an app link scheme, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonopolyNotice(
    @Json(name = "image_app_url")
    val imageUrl: String?,
    @Json(name = "link_app_scheme")
    val scheme: String?
)
