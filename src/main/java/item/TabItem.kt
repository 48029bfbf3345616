package item

import kr.jalveren.iduscommon.v2.widgets.tab.TabType

/**
 * A section of a screen with a sticky tab header (StickyTabScrollView.tabItems): the tab's section [type], the tab
 * [position], and where the section starts and ends ([top], [bottom]) in the scroll view's content; 0 = not laid out yet.
 */
data class TabItem(
    val type: TabType,
    val position: Int,
    val top: Int = 0,
    val bottom: Int = 0,
)
