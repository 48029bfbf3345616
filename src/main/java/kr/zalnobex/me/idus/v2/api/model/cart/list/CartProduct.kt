/*
 * Holds one product row of the cart, mapping JSON keys such as sale_price and is_private_payment
 * onto Kotlin names; every property is nullable, so a missing key leaves null instead of failing
 * the parse.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.Json
import kr.zalnobex.me.idus.api.model.product.Badge
import com.squareup.moshi.JsonClass

/**
 * Only the last three properties default to null, so code building a CartProduct by hand may leave
 * just those out.
 */
@JsonClass(generateAdapter = true)
data class CartProduct(
    @field:Json(name = "uuid")
    val productUuid: String?,

    @field:Json(name = "category")
    val categoryUuid: String?,

    @field:Json(name = "name")
    val productName: String?,

    @field:Json(name = "is_private_payment")
    val isPrivatePayment: Boolean?,

    @field:Json(name = "image")
    val imageUrl: String?,

    @field:Json(name = "count")
    val count: Int?,

    @field:Json(name = "sale_price")
    val salePrice: Long?,

    @field:Json(name = "is_sale")
    val isSale: Boolean?,

    @field:Json(name = "is_auth")
    val isAuth: Boolean?,

    @field:Json(name = "badges")
    val badges: List<Badge>? = null,

    @field:Json(name = "is_enabled")
    val isEnabled: Boolean? = null,

    @field:Json(name = "disable_label")
    val disabledLabel: String? = null
)
