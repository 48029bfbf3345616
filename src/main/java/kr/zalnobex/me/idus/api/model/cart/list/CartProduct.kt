/*
 * Holds one product entry from a cart-list response, with each property bound to its snake_case
 * JSON key by @Json. Every property is nullable, so a parsed entry may lack any of them, and
 * callers must handle nulls, including for badges, count and salePrice.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.product.Badge
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartProduct(
        @Json(name = "uuid")
        val productUuid: String?,
        @Json(name = "category")
        val categoryUuid: String?,
        @Json(name = "name")
        val productName: String?,
        @Json(name = "is_private_payment")
        val isPrivatePayment: Boolean?,
        @Json(name = "image")
        val imageUrl: String?,
        @Json(name = "count")
        val count: Int?,
        @Json(name = "sale_price")
        val salePrice: Long?,
        @Json(name = "is_sale")
        val isSale: Boolean?,
        @Json(name = "is_auth")
        val isAuth: Boolean?,
        @Json(name = "badges")
        val badges: List<Badge>?,
        @Json(name = "is_enabled")
        val isEnabled: Boolean?,
        @Json(name = "disable_label")
        val disabledLabel: String?
)
