package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.Json
import moshi.JsonClass

/**
 * 장바구니 상품 옵션 Model
 */
@JsonClass(generateAdapter = true)
data class CartProductOption(
    @Json(name = "md5") val optionId: String?,
    @Json(name = "text") val optionTxt: String?,
    @Json(name = "count") val optionItemCount: Int?,
    @Json(name = "option_price") val optionPrice: Long?,
    @Json(name = "total_price") val totalPrice: Long?,
    @Json(name = "is_changed") val isChangedOption: Boolean?,
    @Json(name = "bundle_discount_label") val bundleDiscountLabel: List<DecoratedString>?,
    @Json(name = "display") val display: CartOptionDisplay?
)
