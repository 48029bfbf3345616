package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a missing key or a JSON null gives null rather than an error.
 */
@JsonClass(generateAdapter = true)
data class ApplicableMessage(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?
)
