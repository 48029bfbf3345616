/*
 * Holds the product details nested inside an order line: its images and display name, read from
 * "p_images" and "p_productname", both nullable.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.v2.api.model.product.ProductImages

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderProductInfo(
    @Json(name = "p_images")
    val productMainImage: ProductImages?,

    @Json(name = "p_productname")
    val productName: String?,
)
