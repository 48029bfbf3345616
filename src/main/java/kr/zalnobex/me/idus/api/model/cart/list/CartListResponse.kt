package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.user.UserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * 장바구니 응답 클래스
 */
@JsonClass(generateAdapter = true)
data class CartListResponse(
    @Json(name = "user_info")
    val userInfo: UserInfo?,
    @Json(name = "is_user_certificated")
    val isUserCertificated: Boolean?,
    @Json(name = "is_user_adult")
    val isUserAdult: Boolean?,
    @Json(name = "is_user_auth_required")
    val isUserAuthRequired: Boolean?,
    @Json(name = "is_user_cellphone_exists")
    val isExistUserPhoneNumber: Boolean?,
    @Json(name = "is_auto_coupon_enabled")
    val isEnabledAutoCoupon: Boolean?,
    @Json(name = "show_favorite_product_list")
    val isShowFavoriteProducts: Boolean?,
    @Json(name = "total_shopping_bag_count")
    val totalCartItemCount: Int?,
    @Json(name = "active_shopping_bag_count")
    val availableCartItemCount: Int?,
    @Json(name = "selected_shopping_bag_count")
    val selectedCartItemCount: Int?,
    /**
     * 여러 작가 그룹의 상품이 모두 선택되었는지
     */
    @Json(name = "is_all_shopping_bag_selected")
    val selectedProductAll: Boolean?,
    /**
     * 작가 쿠폰이 취소된 작가 그룹 id
     */
    @Json(name = "cancel_artist_coupon_user_id_list")
    val cancelCoupons: List<String>?,
    @Json(name = "cancel_artist_coupon_message")
    val cancelCouponMessage: String?,
    /**
     * 주문 가능 상태의 상품
     */
    @Json(name = "artist_group_list")
    val cartItems: List<CartItem>?,
    /**
     * 주문 불가능 상태의 상품
     */
    @Json(name = "inactive_product_list")
    val notPurchasableProducts: List<CartProductInfo>?,
    /**
     * 총 가격 정보
     */
    @Json(name = "total")
    val totalPriceInfo: CartTotalPriceInfo?,
    /**
     * 화면 표시용 총 가격 정보
     */
    @Json(name = "display")
    val totalPriceDisplay: OrderDisplay?,

    /* D+ nudging */
    @Json(name = "dplus_nudging_button")
    val membershipBanner: MembershipBanner?,
    @Json(name = "dplus_nudging_price")
    val membershipNudging: DPlusMembershipNudgingPrice?,

    /* 선택된 쿠폰 정보 */
    @Json(name = "selected_idus_coupon_id")
    val selectedIdusCouponId: String?,
    @Json(name = "selected_idus_coupon_user_id")
    val selectedIdusCouponUserId: String?,
    @Json(name = "is_manual_idus_coupon")
    val isManualIdusCoupon: Boolean?,
    @Json(name = "is_selected_maximum_coupon")
    val isSelectedMaximumCoupon: Boolean?,

    /* 회원의 지정 배송 작가 여부 */
    @Json(name = "is_desired_ship_artist")
    val isLegacyDesiredShipArtist: Boolean?,

    @Json(name = "is_user_vip")
    val isVip: Boolean? = null,

    /* Read by the cart's response handler into the cart view model; the JSON names follow this model's naming. */
    @Json(name = "is_coupon_enabled")
    val isCouponEnabled: Boolean? = null,
    @Json(name = "coupon_info")
    val couponInfo: Any? = null,
    @Json(name = "delivery_info")
    val deliveryInfo: Any? = null,
    @Json(name = "is_gift_enabled")
    val isGiftEnabled: Boolean? = null,
    @Json(name = "is_point_enabled")
    val isPointEnabled: Boolean? = null,
    @Json(name = "is_coupon_downloadable")
    val isCouponDownloadable: Boolean? = null,
    @Json(name = "is_installment_enabled")
    val isInstallmentEnabled: Boolean? = null,
    @Json(name = "is_event_applied")
    val isEventApplied: Boolean? = null

) : AbstractError()
