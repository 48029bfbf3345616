/*
 * Names six discount categories as enum constants, from ALL to SEASON_DISCOUNT.
 */
package kr.zalnobex.me.idus.api.model.sale

enum class SaleDiscountCategoryFilterType {
    ALL, SPECIAL_DISCOUNT, INSTANT_DISCOUNT, MONTHLY_DISCOUNT, TODAY_DISCOUNT, SEASON_DISCOUNT
}
