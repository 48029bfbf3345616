package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailProductInfo

/**
 * Timestamps are Longs; every field is nullable, so missing keys become null.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailProductResponse(
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "created") val created: Long?,
        @Json(name = "modified") val modified: Long?,
        @Json(name = "p_images") val productAllImages: ProductAllImages?,
        @Json(name = "p_info") val productInfo: OrderDetailProductInfo?,
        @Json(name = "p_productname") val productName: String?
)
