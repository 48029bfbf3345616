package ui.search

import app.result5.BaseState

/**
 * Single-object events carry no data, so subscribers match them by type alone.
 */
sealed class SearchScreenEvent: BaseState() {
    object Dismissed: SearchScreenEvent()
}
