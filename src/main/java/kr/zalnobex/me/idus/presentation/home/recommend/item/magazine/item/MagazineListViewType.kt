package kr.zalnobex.me.idus.presentation.home.recommend.item.magazine.item

/**
 * Magazine list item kinds: MAGAZINE has ordinal 0 and SEE_MORE has ordinal 1.
 */
enum class MagazineListViewType {
    MAGAZINE, SEE_MORE
}
