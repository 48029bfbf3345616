/*
 * Moshi-mapped gift card model holding a title, badge, id, state, image, log property, message and
 * tooltip text. Every field is nullable, so partial JSON still decodes. The snake_case JSON names
 * are mapped to camelCase properties through @Json.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge

@JsonClass(generateAdapter = true)
data class GiftCardResponse (
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "badge")
    val badge: TextBadge?,
    @field:Json(name = "id")
    val id: String?,
    @field:Json(name = "log_property")
    val logProperty: String?,
    @field:Json(name = "message")
    val message: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "state")
    val state: String?,
    @field:Json(name = "image")
    val image: String?,
    @field:Json(name = "tooltip_message")
    val tooltipMessage: String?,
)
