/*
 * An immutable value holding an optional icon image and message text, read from the keys
 * icon_image and message.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ResultMessage(
    @Json(name = "icon_image")
    val iconImage: String?,
    @Json(name = "message")
    val message: String?
)
