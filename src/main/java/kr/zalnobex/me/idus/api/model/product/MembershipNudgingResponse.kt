package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a response missing either key still parses.
 */
@JsonClass(generateAdapter = true)
data class MembershipNudgingResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "prices") val prices: List<MembershipNudgingPriceInfo>?,
)
