package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.ProductPriceInfo

/**
 * @property productUuid 상품 uuid
 * @property name 상품명
 * @property categoryUuid 상품이 소속된 카테고리 uuid
 * @property artistUuid 작가 uuid
 * @property artistName 작가명
 * @property imageUrl 상품 썸네일 이미지 URL
 * @property priceInfo 상품 가격 정보
 * @property isFavorite 상품 좋아요 여부
 * @property logProperty 로그 프로퍼티
 */
@JsonClass(generateAdapter = true)
data class HomeMireTecProduct(
    @Json(name = "uuid") val productUuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "thumb_image_url") val imageUrl: String?,
    @Json(name = "price_info") val priceInfo: ProductPriceInfo?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "log_property") val logProperty: String?,
)
