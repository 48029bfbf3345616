package app.anniversary.ui

import app.anniversary3.AnniversaryItemViewModel

/**
 * What the home anniversary row (AnniversaryListUi: renderWatchingSection, renderRegisterButton)
 * shows: its title and its anniversary cards, and what a tap on the title, on "stop watching today"
 * and on the register button does. The row's host supplies the three actions.
 */
class AnniversaryBanner(
    val title: String,
    val items: List<AnniversaryItemViewModel>,
    val onClickTitle: () -> Unit,
    val onClickStopWatchingToday: () -> Unit,
    val onClickRegister: () -> Unit,
)
