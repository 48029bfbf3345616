/*
 * Cart line item read from JSON, holding identifiers, display data, flags and the chosen option
 * rows.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so an object with any key missing still parses; the is_* flags are
 * Int values, while used_coupon and is_removed are Boolean.
 */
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
  @Json(name = "is_removed") val isRemoved: Boolean?
)
