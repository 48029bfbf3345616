/*
 * A BaseState with one case, the search screen being dismissed.
 */
package ui.search

import uievent.BaseState

sealed class SearchScreenEvent: BaseState() {
    object Dismissed: SearchScreenEvent()
}
