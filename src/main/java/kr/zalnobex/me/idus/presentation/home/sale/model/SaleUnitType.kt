package kr.zalnobex.me.idus.presentation.home.sale.model

/**
 * Sale 화면의 Unit 타입 정의
 */
enum class SaleUnitType {
    /**
     * Constants in this enum define the unit types on the Sale screen.
     */
    TIME_SALE,
    BEST_DEAL,
    PERSONAL_SALE,
    MEMBERSHIP_DISCOUNT,
    CATEGORY_FILTER,
    QUICK_FILTER_BAR,
    PRODUCT_COUNT_SORT,
    PRODUCT_GRID
}
