package kr.zalnobex.me.idus.presentation.home.sale.view.compose

/**
 * Sale 화면의 ContentType 정의
 */
internal enum class SaleContentType {
    /**
     * Content types for Sale screen list items, one constant per item kind.
     */
    UNIT,           // Sale 유닛들 (BradaRo, BestDeal 등)
    PRODUCT_ROW,    // 상품 그리드
    AFTER_UNIT      // 하단 Unit들
}
