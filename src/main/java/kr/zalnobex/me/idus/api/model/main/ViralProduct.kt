package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * One entry of a viral referral page: its texts and the product it shows.
 */
@JsonClass(generateAdapter = true)
data class ViralProduct(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "product") val product: ProductsResponse? = null
)
