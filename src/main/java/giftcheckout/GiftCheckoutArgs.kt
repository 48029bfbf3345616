package giftcheckout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

/**
 * What the gift checkout screen is opened with (its "orderInfo" extra): the temporary cart, the
 * cart items to order and the artist coupons already applied to them, whether the idus coupon may
 * be chosen automatically, and the ids of an idus coupon picked before. A screen opened without
 * the extra gets the empty default.
 */
@Parcelize
data class GiftCheckoutArgs(
    val userId: String? = null,
    val itemIds: List<String>? = null,
    val usedCoupons: List<UsedCoupon>? = null,
    val couponDisabled: Boolean = false,
    val couponId: String? = null,
    val couponUserId: String? = null,
) : Parcelable
