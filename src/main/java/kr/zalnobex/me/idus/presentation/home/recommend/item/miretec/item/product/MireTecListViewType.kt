package kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product

/**
 * List item kinds with PRODUCT at ordinal 0 and SEE_MORE at ordinal 1.
 */
enum class MireTecListViewType {
    PRODUCT, SEE_MORE
}
