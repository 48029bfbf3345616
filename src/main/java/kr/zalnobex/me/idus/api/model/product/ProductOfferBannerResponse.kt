/*
 * Holds one offer banner for a product: an id, a view style, image and HTML content, a background
 * colour, an app link, and action, consume and event types. Each JSON key is mapped explicitly,
 * and the key "type" fills eventType.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEventType

/**
 * Every property is nullable, so a payload without a key still parses, with that field left null.
 */
@JsonClass(generateAdapter = true)
data class ProductOfferBannerResponse(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "style")
    val style: EventViewStyle?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "html_content")
    val htmlContent: String?,

    @Json(name = "background_color")
    val backgroundColor: String?,

    @Json(name = "link_app_scheme")
    val linkAppScheme: String?,

    @Json(name = "action_type")
    val actionType: ActionType?,

    @Json(name = "consume_type")
    val consumeType: ConsumeType?,

    @Json(name = "type")
    val eventType: UserEventType?
)
