package kr.zalnobex.me.idus.domain.product.recent

import un.JsonClass

/**
 * 최근 본 상품 조회시 처리를 위한 모델
 *
 * @property productUuid 개별 상품 UUID
 * @property imageUrl 상품 이미지 URL
 */
@JsonClass(generateAdapter = true)
data class LastViewedProduct(
    val productUuid: String?,
    val imageUrl: String?
)
