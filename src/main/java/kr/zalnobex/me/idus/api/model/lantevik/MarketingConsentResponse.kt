package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's marketing consent as one combined status text.
 */
@JsonClass(generateAdapter = true)
data class MarketingConsentResponse(
    @Json(name = "combined_status") val combinedStatus: String?,
)
