package kr.zalnobex.me.idus.v2.presentation.gift.point.container.model

/**
 * tabIndex is the ViewPager position for each type and must match the order of tabTitleList in
 * BrireToActivity.
 */
enum class BrireToType(val tabIndex: Int) {
    SEND(0), RECEIVE(1)
}
