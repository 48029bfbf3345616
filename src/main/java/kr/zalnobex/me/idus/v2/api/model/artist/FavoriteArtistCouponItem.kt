/*
 * Holds the coupon entry that FavoriteArtistManageResponse carries in its item field. Only id is
 * non-nullable, so it is the one value every instance must have. The name strings match the keys
 * FavoriteArtistCouponItemJsonAdapter reads and writes.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class FavoriteArtistCouponItem(
    @f_2(name = "id") val id: Int,
    @f_2(name = "type") val type: String?,
    @f_2(name = "title") val title: String?,
    @f_2(name = "discount_type") val discountType: DiscountType?,
    @f_2(name = "discount_amount") val discountAmount: Float?,
    @f_2(name = "requirement_amount") val requirementAmount: Float?,
    @f_2(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @f_2(name = "price") val price: String?,
    @f_2(name = "label") val label: String?,
    @f_2(name = "text") val text: String?
)
