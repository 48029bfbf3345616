/*
 * Kinds of template unit a category shop can hold, with UNKNOWN as a catch-all.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

enum class CategoryShopTemplateType {
    BANNER,
    SHORTCUT,

    NEWPRODUCT_RECOMMEND,
    SHOWROOM_GRID,
    SHOWROOM_CAROUSEL,
    CATEGORY_PRODUCT,
    SHOWROOM,

    /**
     * Fallback constant for unrecognised or missing type names.
     */
    UNKNOWN
}
