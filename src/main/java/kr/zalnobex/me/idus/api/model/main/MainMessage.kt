/*
 * Holds a message, scheme, image URL and location from JSON; every field defaults to null, and
 * omitted keys fall back to that default.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.main.MainMessageLocation

@JsonClass(generateAdapter = true)
data class MainMessage(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "scheme")
    val scheme: String? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "location")
    val location: MainMessageLocation? = null,
)
