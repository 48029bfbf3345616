/*
 * Holds one chosen option of a cart entry: its md5 key, text, item count, option and total prices
 * as Long, a change flag, a display object and bundle discount labels, all nullable so missing
 * keys leave null.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.cart.list.CartOptionDisplay

/**
 * Only bundleDiscountLabel has a default, null, so it alone may be left out when building one by
 * hand.
 */
@JsonClass(generateAdapter = true)
data class CartProductOption(
    @field:Json(name = "md5")
    val optionId: String?,

    @field:Json(name = "text")
    val optionTxt: String?,

    @field:Json(name = "count")
    val optionItemCount: Int?,

    @field:Json(name = "option_price")
    val optionPrice: Long?,

    @field:Json(name = "total_price")
    val totalPrice: Long?,

    @field:Json(name = "is_changed")
    val isChangedOption: Boolean?,

    @field:Json(name = "display")
    val display: CartOptionDisplay?,

    @field:Json(name = "bundle_discount_label")
    val bundleDiscountLabel: List<DecoratedString>? = null
)
