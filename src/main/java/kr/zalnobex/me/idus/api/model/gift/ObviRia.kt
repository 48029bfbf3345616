/*
 * Gift product entry with eight nullable fields: an id held as giftId, a TextBadge, a tooltip
 * message, the product's uuid, name and image, an artist name and a log property string. The JSON
 * key id maps to giftId, and every other field uses the snake_case form of its name. Missing keys
 * leave their fields null.
 */
package kr.zalnobex.me.idus.api.model.gift

import kr.zalnobex.me.idus.api.model.badge.TextBadge
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObviRia(
    @field:Json(name = "id") val giftId: String?,
    @field:Json(name = "badge") val badge: TextBadge?,
    @field:Json(name = "tooltip_message") val tooltipMessage: String?,
    @field:Json(name = "product_uuid") val productUuid: String?,
    @field:Json(name = "product_name") val productName: String?,
    @field:Json(name = "product_image") val productImage: String?,
    @field:Json(name = "artist_name") val artistName: String?,
    @field:Json(name = "log_property") val logProperty: String?
) {
    /**
     * Lists all eight properties under their Kotlin names in the order they are declared.
     */
    override fun toString(): String {
        return "ObviRia(" +
            "giftId=$giftId, " +
            "badge=$badge, " +
            "tooltipMessage=$tooltipMessage, " +
            "productUuid=$productUuid, " +
            "productName=$productName, " +
            "productImage=$productImage, " +
            "artistName=$artistName, " +
            "logProperty=$logProperty)"
    }
}
