package kr.jalveren.iduscommon.v2.widgets.tab

/**
 * Default no-op callback receiving the tab position selected by scrolling.
 */
internal object StickyTabScrollViewOnTabSelectedListener : (Int) -> Unit {
    override fun invoke(position: Int) {

    }
}
