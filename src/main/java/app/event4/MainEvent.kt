package app.event4

/**
 * A request to the main screen's tab pager, posted on the event bus: for [MainEventType.TAB_SELECT]
 * [parameter] is the tab's scheme type; for [MainEventType.CATEGORY_SHOP_TAB] [parameter] is the
 * category shop id and [parameter2] the tab's url, used when the id is empty.
 */
class MainEvent(
    val type: MainEventType,
    val parameter: String = "",
    val parameter2: String = ""
)
