/*
 * Enumerates kinds of template units, ending with UNKNOWN. Lookups through Enum.valueOf match
 * constant names exactly, so renaming a constant changes which strings map to it.
 */
package kr.zalnobex.me.idus.v2.api.model.main

enum class TemplateType {
    BANNER,
    SHORT_CUT,
    RECENT_RECOMMEND,
    SHOWROOM,
    USER_RECOMMEND,
    AD_SESSION_BASED_RECOMMEND,
    SESSION_BASED_RECOMMEND,
    TODAY_BANNER,
    FAVORITE,
    SHOWROOM_TIME,
    MAGAZINE,
    NEWPRODUCT_RECOMMEND,
    AD_NEWPRODUCT_RECOMMEND,
    CATEGORY_BEST,
    TUMBLBUG,
    KEYWORD_RECOMMEND_V2,
    SALE_RECOMMEND,
    UNDISCOVERED_RECOMMEND,
    AD_UNDISCOVERED_RECOMMEND,
    HIGHLIGHT,
    UNKNOWN
}
