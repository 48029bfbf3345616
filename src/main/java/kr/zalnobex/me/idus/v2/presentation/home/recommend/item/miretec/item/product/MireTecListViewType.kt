package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.miretec.item.product

/**
 * View types for the category best product row: products plus a trailing see-more cell.
 */
internal enum class MireTecListViewType {
    PRODUCT, SEE_MORE
}
