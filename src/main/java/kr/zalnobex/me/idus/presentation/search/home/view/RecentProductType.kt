package kr.zalnobex.me.idus.presentation.search.home.view

/**
 * Kinds of entry in the recently viewed products list on the search home.
 */
enum class RecentProductType {

    // 최근 본 상품 추가됨.
    PRODUCT,
    // 최근 본 상품 "더 보기" 눌렀을 때.
    SHOW_MORE
}
