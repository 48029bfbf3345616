/*
 * Wraps a list of ProductsResponse items, which is left null when the "items" key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@JsonClass(generateAdapter = true)
data class CategoryShopProductResponse(
    @Json(name = "items") val items: List<ProductsResponse>?
)
