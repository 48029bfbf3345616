/*
 * Holds a message with scheme, image URL and location, each defaulting to null so that any key may
 * be absent.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainMessage(
    @Json(name = "message") val message: String? = null,
    @Json(name = "scheme") val scheme: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "location") val location: MainMessageLocation? = null
)
