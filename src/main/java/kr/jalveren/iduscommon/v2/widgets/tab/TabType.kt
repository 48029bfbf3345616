/*
 * Tab kinds, each with a display title; REVIEW/PRODUCT_TAB_REVIEW and COMMENT/PRODUCT_TAB_COMMENT
 * share titles, so titles aren't unique.
 */
package kr.jalveren.iduscommon.v2.widgets.tab

enum class TabType(val title: String) {
    CLASS("소개"),
    MATERIAL("준비물"),
    CURRICULUM("진행과정"),
    REVIEW("후기"),
    COMMENT("댓글"),
    PRODUCT_TAB_INFO("작품정보"),
    PRODUCT_TAB_REVIEW("후기"),
    PRODUCT_TAB_COMMENT("댓글"),
    PRODUCT_TAB_ARTIST("작가님정보")
}
