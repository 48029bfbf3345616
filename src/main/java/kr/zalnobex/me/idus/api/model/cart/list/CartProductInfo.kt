/*
 * Models one cart line from a cart-list response: seller fields, selection and availability flags,
 * discount amounts, the product and its chosen options. The product and options properties take
 * the v2 package's CartProduct and CartProductOption, because explicit imports outrank same-named
 * types in this package. Beyond the mapped constructor properties, the class derives saleStatus
 * from the raw status string.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo
import kr.zalnobex.me.idus.api.model.product.ProductDesiredShipInfo
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartProduct
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartProductOption

@JsonClass(generateAdapter = true)
data class CartProductInfo(
        @Json(name = "artist_id")
        val artistId: String?,
        @Json(name = "artist_uuid")
        val artistUuid: String?,
        @Json(name = "artist_name")
        val artistName: String?,
        @Json(name = "status")
        val strStatus: String?,
        @Json(name = "uuid")
        val productCartUuid: String?,
        @Json(name = "is_selected")
        val isSelected: Boolean?,
        @Json(name = "is_active")
        val isAvailable: Boolean?,
        @Json(name = "is_vip_deal")
        val isVipProduct: Boolean?,
        @Json(name = "vip_nudging_message")
        val vipBannerMessage: List<DecoratedString>?,
        @Json(name = "message")
        val orderMessage: String?,
        @Json(name = "is_removed")
        val isRemoved: Boolean?,
        @Json(name = "product")
        val product: CartProduct?,
        @Json(name = "bundle_info")
        val bundleInfo: BundleInfo?,
        @Json(name = "show_add_option_button")
        val isShowAddOption: Boolean?,
        @Json(name = "instant_discount_amount")
        val instantDiscountAmount: Long?,
        @Json(name = "bundle_discount_amount")
        val bundleDiscountAmount: Long?,
        @Json(name = "product_total_count")
        val productTotalCount: Int?,
        @Json(name = "option_list")
        val options: List<CartProductOption>?,
        @Json(name = "alternative_info")
        val pritaNix: CartPritaNix?,
        @Json(name = "showroom_nudging_message")
        val showroomNudgingMessage: ExhibitionNudgingMessageInfo?,
        @Json(name = "desired_ship_info")
        val desiredShipInfo: ProductDesiredShipInfo?
) {
    // saleStatus is declared in the class body, so equals, hashCode, toString and the copy
    // parameters ignore it. It is computed once, at construction, and copy recomputes it from the
    // copied strStatus.
    val saleStatus = if (strStatus == null) SaleStatus.UNKNOWN else {
        try {
            // valueOf needs the exact, case-sensitive name of a SaleStatus constant. A status
            // string that matches no constant makes it throw, and the catch below maps that to
            // UNKNOWN.
            SaleStatus.valueOf(strStatus)
        } catch (e: Exception) {
            SaleStatus.UNKNOWN
        }
    }
}
