/*
 * Holds one product tagged on a feed post, decoded from snake_case keys. The JSON key image lands
 * in productImageUrl, and price_sale arrives as a String while sale_rate is a Long.
 */
package kr.zalnobex.me.idus.v2.api.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ProductState

/**
 * Its adapter is looked up by the name ProductTagJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ProductTag(
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "image") val productImageUrl: String?,
    @Json(name = "sale_rate") val saleRate: Long?,
    @Json(name = "price_sale") val priceSale: String?,
    @Json(name = "sale_status") val saleStatus: String?,
    @Json(name = "sale_status_label") val saleStatusLabel: String?
) {
    init {
        // The state is resolved on construction but not kept.
        val productStatus: ProductState = try {
            ProductState.valueOf(saleStatus!!)
        } catch (e: Exception) {
            ProductState.ACTIVE
        }
    }
}
