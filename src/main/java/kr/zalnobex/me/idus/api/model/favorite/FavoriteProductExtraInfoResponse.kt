package kr.zalnobex.me.idus.api.model.favorite

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * 좋아요한 상품 -> 추천 상품 제목과 추천 상품 데이터를 제공
 */
@JsonClass(generateAdapter = true)
data class FavoriteProductExtraInfoResponse(
    @Json(name = "recommend_product_title")
    val recommendProductTitle: List<DecoratedString>?,
    @Json(name = "recommended_products")
    val products: List<ProductsResponse>?
)
