package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prices and sale state arrive as strings, not numbers; only the item count is numeric.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailProductInfo(
        @Json(name = "pi_name") val productName: String?,
        @Json(name = "pi_price") val productPrice: String?,
        @Json(name = "pi_description") val productDesc: String?,
        @Json(name = "pi_salestate") val isSaleString: String?,
        @Json(name = "pi_saleprice") val saleProductPrice: String?,
        @Json(name = "pi_itemcount") val itemCount: Int?
)
