/*
 * A cart list request body whose JSON keys come from the Json annotations. Every property except
 * manual_coupon_artist_uuid_list has a default, so a caller may pass only that list and get true,
 * PRODUCT_UUID and nulls for the rest.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartListRequest(
    @field:Json(name = "is_shopping_bag") val isCartType: Boolean = true,
    @field:Json(name = "temp_shopping_bag_id") val tempCartId: String? = null,
    @field:Json(name = "selected_uuid_type") val selectedUuidType: String = "PRODUCT_UUID",
    @field:Json(name = "selected_uuid_list") val selectedProductUuids: List<String>? = null,
    @field:Json(name = "selected_artist_coupon_user_id_list") val selectedCouponIds: List<Long>? = null,
    @field:Json(name = "manual_coupon_artist_uuid_list") val manualCouponArtistUuids: List<String>,
)
