package tab

import kr.jalveren.iduscommon.v2.widgets.tab.TabType

/** One tab of a product detail's tab bar: its type and the position it stands at. */
class TabItem(val type: TabType, val itemPosition: Int)
