/*
 * Names the kinds of recommended-product lists; a few entries link to the page name that list is
 * logged under, and the others have no link here.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.enums

enum class RecommendationType {
    /** [PageName.relative_recommend] */
    HOME_RELATED_PRODUCT,

    /** [PageName.session_recommend] */
    HOME_SESSION_RECOMMEND_PRODUCT,

    /** [PageName.newproduct_recommend] */
    HOME_NEW_PRODUCT_RECOMMEND,
    CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
    HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND,
    SCHEME_NEW_PRODUCT_RECOMMEND,

    /** [PageName.onsale_recommend] */
    HOME_DISCOUNTED_PRODUCT_RECOMMEND,
}
