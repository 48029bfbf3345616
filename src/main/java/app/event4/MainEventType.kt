package app.event4

/** What a [MainEvent] asks the main screen's tab pager to do. */
enum class MainEventType {
    /** Move to the tab of a scheme type. */
    TAB_SELECT,

    /** Move to the category shop tab of a category id or url. */
    CATEGORY_SHOP_TAB
}
