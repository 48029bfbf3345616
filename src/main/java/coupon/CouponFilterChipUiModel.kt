/*
 * One filter chip for the coupon screen: its label, filter type, and selected and activated flags.
 */
package coupon

import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType

data class CouponFilterChipUiModel(
    val label: String,
    val couponFilterType: CouponFilterType,
    val isSelected: Boolean,
    val isActivated: Boolean
)
