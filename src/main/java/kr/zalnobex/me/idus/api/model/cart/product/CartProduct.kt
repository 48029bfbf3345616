/*
 * Describes one cart product entry as read from JSON, and turns the raw ship-date type string into
 * a ShipDateType.
 */
package kr.zalnobex.me.idus.api.model.cart.product

import kr.zalnobex.me.idus.presentation.common.shipping.ShipDateType

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProductOption

@JsonClass(generateAdapter = true)
data class CartProduct(
    @Json(name = "shopping_bag_uuid") val productCartUuid: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "product_image") val productImage: String?,
    @Json(name = "product_item_count") val productItemCount: Int?,
    @Json(name = "is_sale") val isSale: Int?,
    @Json(name = "is_auth") val isAuth: Int?,
    @Json(name = "used_coupon") val usedCoupon: Boolean?,
    @Json(name = "option_items") val optionItems: List<CartProductOption>?,
    @Json(name = "order_message") val orderMessage: String?,
    @Json(name = "is_shopping_bag") val isCart: Int?,
    @Json(name = "is_removed") val isRemoved: Boolean?,
    @Json(name = "desired_ship_date_type") val shipDateTypeStr: String?,
    @Json(name = "desired_ship_date_label") val shipDateLabel: String?
) {
    /**
     * Computed in the class body, so it is not a constructor parameter, takes no part in equals or
     * copy, and is not written by the JSON adapter. valueOf needs an exact constant name. For
     * example, "XYZ" throws, the exception is caught and the value becomes null, so a null or
     * unmatched string yields UNASSIGNED.
     */
    val shipDateType: ShipDateType = shipDateTypeStr?.let {
        try { ShipDateType.valueOf(it) } catch (e: Exception) { null }
    } ?: ShipDateType.UNASSIGNED
}
