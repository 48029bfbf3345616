/*
 * Holds gift packaging details read from JSON. The "example_image" key fills images, and every
 * field is nullable, so any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftPackaging(
    @Json(name = "packaging_message") val packagingMessage: List<DecoratedString>?,
    @Json(name = "description") val description: String?,
    @Json(name = "example_image") val images: List<String>?,
    @Json(name = "available") val available: Boolean?
)
