package kr.zalnobex.me.idus.v2.api.model.cart.list

import json.Json
import json.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * 에러 응답도 펼쳐서 공통 에러 모델과 장바구니 스펙을 함께 담는다
 *
 */
@JsonClass(generateAdapter = true)
data class CartListResponse(
    @field:Json(name = "is_user_vip") val isVip: Boolean?,
    @field:Json(name = "is_user_certificated") val isUserCertificated: Boolean?,
    @field:Json(name = "is_user_adult") val isUserAdult: Boolean?,
    @field:Json(name = "is_user_auth_required") val isUserAuthRequired: Boolean?,
    @field:Json(name = "is_user_cellphone_exists") val isExistUserPhoneNumber: Boolean?,
    @field:Json(name = "is_auto_coupon_enabled") val isEnabledAutoCoupon: Boolean?,
    @field:Json(name = "show_favorite_product_list") val isShowFavoriteProducts: Boolean?,
    @field:Json(name = "total_shopping_bag_count") val totalCartItemCount: Int?,
    @field:Json(name = "active_shopping_bag_count") val availableCartItemCount: Int?,
    @field:Json(name = "selected_shopping_bag_count") val selectedCartItemCount: Int?,
    @field:Json(name = "is_all_shopping_bag_selected") val selectedProductAll: Boolean?,
    @field:Json(name = "cancel_artist_coupon_user_id_list") val cancelCoupons: List<String>?,
    @field:Json(name = "cancel_artist_coupon_message") val cancelCouponMessage: String?,
    @field:Json(name = "artist_group_list") val cartItems: List<CartItem>?,
    @field:Json(name = "total") val totalPriceInfo: CartTotalPriceInfo?,
    @field:Json(name = "display") val totalPriceDisplay: OrderDisplay?,
) : AbstractError()
