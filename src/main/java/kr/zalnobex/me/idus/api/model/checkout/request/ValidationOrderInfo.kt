package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates ValidationOrderInfoJsonAdapter for this class. A parameter with a default here
 * becomes a bit in that adapter's mask, so adding, removing or reordering defaulted parameters
 * changes the generated bit layout.
 */
@JsonClass(generateAdapter = true)
data class ValidationOrderInfo(
    @Json(name = "sb_uuid_list") // 대상 상품 alias
    val productCartUuids: List<String>,
    @Json(name = "rm_sb_uuid_list") // 제외 상품 alias
    val removeProductCartUuids: List<String>,
    @Json(name = "is_shopping_bag") // 장바구니 여부
    val isCart: Int,
    @Json(name = "artist_coupon") // 작가 쿠폰 정보
    val artistCoupons: List<ValidationArtistCoupon>,
    @Json(name = "idus_coupon") // 플랫폼 쿠폰 정보
    var idusCoupon: ValidationIdusCoupon? = null,
    @Json(name = "idus_use_point") // 사용 포인트
    var useIdusPoint: Int = 0,
    @Json(name = "idus_use_gift_card_point") // 기프트 카드 사용 포인트
    var useDorveZo: Int = 0,
    @Json(name = "total_payment_price") // 최종 결제 가격
    var totalPaymentPrice: Long,
    @Json(name = "is_safe_number") // 안심번호 여부
    var isSafePhoneNumber: Int? = null,
    @Json(name = "price_support")
    var priceSupport: Long = 0L,
    @Json(name = "selected_address_uuid") // 선택되어 있는 주소 용
    var selectedAddressUuid: String? = null,
    @Json(name = "payment_info") // 결제 수단 정보
    var paymentInfo: ValidationPayment? = null,
    @Json(name = "card_selected_id") // 선택되어 있는 카드 식별자
    val selectedCardId: String? = null,
    @Json(name = "is_coupon_auto_selected") // 쿠폰 이름이 자동 선택인가 수동 선택인가
    var isAutoSelectedCoupon: Boolean = true,
    @Json(name = "is_coupon_master") // 최상단 쿠폰 사용 여부
    val isCouponMaster: Boolean = true,
    @Json(name = "platform") // 'a' by default
    val platform: String = "a",
    @Json(name = "version")
    val version: String,
    @Json(name = "desired_ship_dates")
    val desiredShipDates: List<DesiredShipDate>?
)
