/*
 * Closed set of template kinds, which TemplateItem matches against its raw type string by exact,
 * case-sensitive constant name.
 */
package kr.zalnobex.me.idus.api.model.main

enum class TemplateType {
    BANNER,
    SHORT_CUT,
    ANNIVERSARY,
    CONTINUOUS_CONTENTS,
    RECENT_RECOMMEND,
    SHOWROOM,
    USER_RECOMMEND,
    GIFT_SURVEY_GATEWAY,
    CASUAL_GIFT,
    AD_SESSION_BASED_RECOMMEND,
    FAVORITE,
    SHOWROOM_TIME,
    MAGAZINE,
    AD_NEWPRODUCT_RECOMMEND,
    CATEGORY_BEST,
    TUMBLBUG,
    TEN_BY_TEN,
    KEYWORD_RECOMMEND_V2,
    AD_UNDISCOVERED_RECOMMEND,
    HIGHLIGHT,
    GIFT_BOX,
    RISING_ARTIST,
    RECENTLY_PURCHASE_PRODUCT,
    RECOMMEND_CLIP,
    VIRAL_REFERRAL_PRODUCT,
    /**
     * Fallback when the raw type is null or matches no name here; renaming a constant sends its
     * old string here too.
     */
    UNKNOWN,
    NEWPRODUCT_RECOMMEND,
    SALE_RECOMMEND,
    SESSION_BASED_RECOMMEND,
    TODAY_BANNER,
    UNDISCOVERED_RECOMMEND;
}
