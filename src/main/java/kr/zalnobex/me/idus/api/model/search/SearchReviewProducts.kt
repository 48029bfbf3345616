package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Products of a search review unit.
 */
@JsonClass(generateAdapter = true)
data class SearchReviewProducts(
    @Json(name = "products") val products: List<ProductsResponse>?
)
