package ui.event

import kr.zalnobex.me.idus.presentation.main.views.MainFragment

/**
 * One top tab of the main screen: its page type and scheme type, the text and icon shown on the
 * tab, whether the "new" badge shows, the page url (web view tabs) or category id (category shop
 * tabs), and whether the main screen opens on it.
 */
data class MainTabItem(
    val type: MainFragment.MainTabType,
    val schemeType: String,
    val title: String,
    val iconNew: Boolean,
    val iconUrl: String,
    val url: String,
    val categoryId: String,
    val startPage: Boolean
)
