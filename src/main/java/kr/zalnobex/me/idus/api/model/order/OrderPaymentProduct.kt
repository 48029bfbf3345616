package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single product line inside OrderPaymentInfo's "products" array. Both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class OrderPaymentProduct(
    @Json(name = "product_name") val productName: String?,
    @Json(name = "amount") val amount: Long?,
)
