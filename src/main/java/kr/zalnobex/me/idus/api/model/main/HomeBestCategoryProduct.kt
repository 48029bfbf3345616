package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * @property id 카테고리 id
 * @property name 카테고리명
 * @property products 카테고리 별 상품 목록
 */
@JsonClass(generateAdapter = true)
data class HomeBestCategoryProduct(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "products") val products: List<ProductsResponse>?,
)
