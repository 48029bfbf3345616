/*
 * Describes one cart entry: its own uuid and flags, the nested CartProduct, its list of
 * CartProductOption and an alternative_info object, read from JSON keys that differ from the
 * Kotlin names, such as is_active into isAvailable.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * No property has a default, so code building one by hand must pass every argument, even when it
 * is null.
 */
@JsonClass(generateAdapter = true)
data class CartProductInfo(
    @field:Json(name = "uuid")
    val productCartUuid: String?,

    @field:Json(name = "is_selected")
    val isSelected: Boolean?,

    @field:Json(name = "is_active")
    val isAvailable: Boolean?,

    @field:Json(name = "is_vip_deal")
    val isVipProduct: Boolean?,

    @field:Json(name = "vip_nudging_message")
    val vipBannerMessage: List<DecoratedString>?,

    @field:Json(name = "message")
    val orderMessage: String?,

    @field:Json(name = "is_removed")
    val isRemoved: Boolean?,

    @field:Json(name = "product")
    val product: CartProduct?,

    @field:Json(name = "option_list")
    val options: List<CartProductOption>?,

    @field:Json(name = "alternative_info")
    val pritaNix: CartPritaNix?
)
