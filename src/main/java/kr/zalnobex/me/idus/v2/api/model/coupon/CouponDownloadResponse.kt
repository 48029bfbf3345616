/*
 * Maps the JSON key item to an optional CouponArtistFollow, alongside the error, message and state
 * fields from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDownloadResponse(
    @Json(name = "item")
    val artistFollow: CouponArtistFollow? = null
) : AbstractLegacyError()
