package kr.zalnobex.me.idus.v2.api.model.artist

import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is non-nullable, so a payload without "id" cannot be read; every other field may be
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class FavoriteArtistCouponItem(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "discount_type") val discountType: DiscountType?,
    @Json(name = "discount_amount") val discountAmount: Float?,
    @Json(name = "requirement_amount") val requirementAmount: Float?,
    @Json(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @Json(name = "price") val price: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "text") val text: String?
)
