/*
 * Holds one product tag from a feed as a Moshi-mapped data class; every property is nullable, so
 * an absent or null JSON key leaves that property null instead of failing the read, and each @Json
 * name ties a snake_case key to its property.
 */
package kr.zalnobex.me.idus.api.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductState

@JsonClass(generateAdapter = true)
data class ProductTag(
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "image") val productImageUrl: String?,
    @Json(name = "sale_rate") val saleRate: Long?,
    @Json(name = "price_sale") val priceSale: String?,
    @Json(name = "sale_status") val saleStatus: String?,
    @Json(name = "sale_status_label") val saleStatusLabel: String?,
) {
    init {
        // Parses the sale state, falling back to ACTIVE; the result is not kept
        saleStatus?.let {
            try {
                ProductState.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: ProductState.ACTIVE
    }
}
