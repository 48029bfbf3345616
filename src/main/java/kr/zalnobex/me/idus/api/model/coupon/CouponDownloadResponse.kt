/*
 * Response whose own field, read from "item", is an optional artist-follow payload; state, message
 * and error come from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponArtistFollow

@JsonClass(generateAdapter = true)
data class CouponDownloadResponse(
    @property:Json(name = "item")
    val artistFollow: CouponArtistFollow? = null
) : AbstractLegacyError()
