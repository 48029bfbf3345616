/*
 * Declares eight named recommendation kinds as plain constants, with no fields or methods of their
 * own.
 */
package kr.zalnobex.me.idus.presentation.recommendation.enums

enum class RecommendationType {

    HOME_RELATED_PRODUCT,
    HOME_SESSION_RECOMMEND_PRODUCT,
    HOME_NEW_PRODUCT_RECOMMEND,
    CATEGORY_SHOP_NEW_PRODUCT_RECOMMEND,
    CATEGORY_HOME_NEW_PRODUCT_RECOMMEND,
    HOME_FOOD_CATEGORY_NEW_PRODUCT_RECOMMEND,
    SCHEME_NEW_PRODUCT_RECOMMEND,
    HOME_DISCOUNTED_PRODUCT_RECOMMEND

}
