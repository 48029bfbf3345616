/*
 * Data holder for a JSON payload with a title, an image, two URLs, occasion and reference ids, and
 * anniversary display fields. Every property is nullable, so an absent key leaves null, and the
 * class extends AbstractError.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Some keys differ from their property names: "message_web_url" fills chatbotWebUrl and "url"
 * fills chatbotApiUrl.
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraChatbotResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "message_web_url") val chatbotWebUrl: String?,
    @Json(name = "url") val chatbotApiUrl: String?,
    @Json(name = "occasion_id") val occasionId: Long?,
    @Json(name = "reference_type") val referenceType: String?,
    @Json(name = "reference_id") val referenceId: Long?,
    @Json(name = "anniversary_title") val anniversaryTitle: String?,
    @Json(name = "anniversary_color") val anniversaryColor: String?,
    @Json(name = "anniversary_type_name") val anniversaryTypeName: String?,
    @Json(name = "anniversary_display_date") val anniversaryDisplayDate: String?
) : AbstractError()
