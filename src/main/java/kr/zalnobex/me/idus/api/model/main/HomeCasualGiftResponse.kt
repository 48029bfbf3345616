package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * @property unitHeader 가격대별 캐주얼한 선물 유닛 헤더
 * @property filters 가격대별 캐주얼한 선물 가격대
 * @property products 가격대별 캐주얼한 선물 목록
 * @property scheme 가격대별 캐주얼한 선물 딥링크
 */
@JsonClass(generateAdapter = true)
data class HomeCasualGiftResponse(
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "price_filters") val filters: List<CasualGiftFilter?>?,
    @Json(name = "products") val products: List<ProductsResponse?>?,
    @Json(name = "scheme_url") val scheme: String?,
)
