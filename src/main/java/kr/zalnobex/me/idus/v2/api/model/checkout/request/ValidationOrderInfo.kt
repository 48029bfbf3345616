/*
 * Checkout validation request body: selected cart uuids, uuids to remove, coupons, point and gift
 * card usage, payment total and payment details, mapped to snake_case JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import rf.Json
import rf.JsonClass

/**
 * Six properties lack defaults and must be passed; the rest start at null, 0 or "a", and several
 * are var so callers can set them after construction.
 */
@JsonClass(generateAdapter = true)
data class ValidationOrderInfo(
    @Json(name = "sb_uuid_list")
    val productCartUuids: List<String>,

    @Json(name = "rm_sb_uuid_list")
    val removeProductCartUuids: List<String>,

    @Json(name = "is_shopping_bag")
    val isCart: Int,

    @Json(name = "artist_coupon")
    val artistCoupons: List<ValidationArtistCoupon>,

    @Json(name = "idus_coupon")
    var idusCoupon: ValidationIdusCoupon? = null,

    @Json(name = "idus_use_point")
    var useIdusPoint: Int = 0,

    @Json(name = "idus_use_gift_card_point")
    var useDorveZo: Int = 0,

    @Json(name = "total_payment_price")
    var totalPaymentPrice: Long,
    
    @Json(name = "is_safe_number")
    var isSafePhoneNumber: Int? = null,

    @Json(name = "price_support")
    var priceSupport: Long = 0,

    @Json(name = "selected_address_uuid")
    var selectedAddressUuid: String? = null,

    @Json(name = "payment_info")
    var paymentInfo: ValidationPayment? = null,

    @Json(name = "platform")
    val platform: String = "a",

    @Json(name = "version")
    val version: String
)
