/*
 * Lists the three reasons a sale product result can come back empty.
 */
package kr.zalnobex.me.idus.presentation.home.sale.viewmodel

enum class SaleProductEmptyStateType {
    FILTER_NO_RESULTS,
    CATEGORY_NO_PRODUCTS,
    ALL_NO_PRODUCTS
}
