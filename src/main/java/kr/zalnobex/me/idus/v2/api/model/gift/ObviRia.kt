/*
 * One gifted product as read from JSON: an id, an optional text badge, a tooltip message, the
 * product's uuid, name and image, the artist name and a log property string. Every field is
 * nullable, so missing keys read as null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class ObviRia(

    @Json(name = "id")
    val id: String?,
    @Json(name = "badge")
    val badge: TextBadge?,
    @Json(name = "tooltip_message")
    val tooltipMessage: String?,
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image")
    val productImage: String?,
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "log_property")
    val logProperty: String?
) {
    /**
     * Prints id under the label giftId.
     */
    override fun toString(): String {
        return "ObviRia" +
                "(giftId=$id, " +
                "badge=$badge, " +
                "tooltipMessage=$tooltipMessage, " +
                "productUuid=$productUuid, " +
                "productName=$productName, " +
                "productImage=$productImage, " +
                "artistName=$artistName, " +
                "logProperty=$logProperty" +
                ")"
    }
}
