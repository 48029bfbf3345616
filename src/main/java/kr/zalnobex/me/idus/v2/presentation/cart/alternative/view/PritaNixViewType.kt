package kr.zalnobex.me.idus.v2.presentation.cart.alternative.view

/**
 * enum of [PritaNixListActivity] View type(상품, 더보기)
 */
enum class PritaNixViewType {
    /**
     * Ordinals are used as RecyclerView view types, so reordering changes type ids.
     */
    PRODUCT,
    LOAD_MORE
}
