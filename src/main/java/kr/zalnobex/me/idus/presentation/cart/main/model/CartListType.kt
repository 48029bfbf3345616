package kr.zalnobex.me.idus.presentation.cart.main.model

/**
 * The comments label List as my cart and Gift as gifting.
 */
enum class CartListType {
    List, // 내 장바구니
    Direct,
    Private,
    Gift // 선물하기
}
