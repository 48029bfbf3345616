package kr.zalnobex.me.idus.presentation.recommendation.ad.enums

enum class AdRecommendationType {
    SESSION, // 세션 기반 추천
    PDP_RELATED, // 관심상품 기반 추천
    CART_RELATED, // 장바구니 기반 추천
    NEW_PRODUCT // 신상품 추천
}
