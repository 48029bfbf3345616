/*
 * Lists the template kinds a unit's type string can name. UNKNOWN covers strings that match no
 * other constant.
 */
package kr.zalnobex.me.idus.api.model.category.shop

enum class CategoryShopTemplateType {
    BANNER,
    SHORTCUT,
    NEWPRODUCT_RECOMMEND,
    SHOWROOM_GRID,
    SHOWROOM_CAROUSEL,
    CATEGORY_PRODUCT,
    SHOWROOM,
    UNKNOWN
}
