/*
 * Holds the free_shipping_price and upsell_type values, with its own hashCode and toString.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class LogInfo(
    @Json(name = "free_shipping_price")
    val upSellFreeShippingPrice: Int?,
    @Json(name = "upsell_type")
    val upSellType: String?
){
    // The type is hashed before the price, unlike the constructor order.
    override fun hashCode(): Int {
        // For example, a null type and a price of 5 give 0 * 31 + 5 = 5.
        val typeHash = (upSellType?.hashCode() ?: 0) * 31
        return typeHash + (upSellFreeShippingPrice?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "LogInfo(upSellType=$upSellType, upSellFreeShippingPrice=$upSellFreeShippingPrice)"
    }
}
