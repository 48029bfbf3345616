package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an absent or null "showroom_id" still yields an instance.
 */
@JsonClass(generateAdapter = true)
data class TemplateExtraInfo(
    @Json(name = "showroom_id")
    val showroomId: String?
)
