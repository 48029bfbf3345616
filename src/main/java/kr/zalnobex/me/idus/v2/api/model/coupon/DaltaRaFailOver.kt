package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Field names map to the snake_case keys under "error" in the event info JSON.
 */
@JsonClass(generateAdapter = true)
data class DaltaRaFailOver(
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "description")
    val description: String?,
    @field:Json(name = "app_scheme")
    val scheme: String?
)
