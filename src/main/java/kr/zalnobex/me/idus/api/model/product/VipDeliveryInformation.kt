package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * description comes from "text" and iconUrl from "image_url".
 */
@JsonClass(generateAdapter = true)
data class VipDeliveryInformation(
    @field:Json(name = "text") val description: String?,
    @field:Json(name = "image_url") val iconUrl: String?,
)
