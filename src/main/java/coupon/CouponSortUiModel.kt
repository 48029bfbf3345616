/*
 * One sort option shown to the user, with its label and selected flag.
 */
package coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponSortType

data class CouponSortUiModel(
    val label: String,
    val couponSortType: CouponSortType,
    val isSelected: Boolean
)
