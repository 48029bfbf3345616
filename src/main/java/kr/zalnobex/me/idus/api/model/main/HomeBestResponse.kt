package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

/**
 * @property categories 카테고리 목록
 * @property categoryProducts 카테고리 별 상품 목록
 */
@JsonClass(generateAdapter = true)
data class HomeBestResponse(
    @Json(name = "categories") val categories: List<HomeBestCategory>?,
    @Json(name = "category_products") val categoryProducts: List<HomeBestCategoryProduct>?,
    @Json(name = "query") val query: String?,
)
