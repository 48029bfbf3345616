package kr.zalnobex.me.idus.common.widget.tab

/**
 * Tab kinds with their Korean labels. REVIEW and PRODUCT_TAB_REVIEW share one label, as do COMMENT
 * and PRODUCT_TAB_COMMENT.
 */
enum class TabType(val title: String) {
    CLASS("소개"),
    MATERIAL("준비물"),
    CURRICULUM("진행과정"),
    REVIEW("후기"),
    COMMENT("댓글"),
    PRODUCT_TAB_INFO("작품정보"),
    PRODUCT_TAB_REVIEW("후기"),
    PRODUCT_TAB_COMMENT("댓글"),
    PRODUCT_TAB_RECOMMEND("추천"),
}
