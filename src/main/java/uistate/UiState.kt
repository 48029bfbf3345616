/*
 * Models the screen as loading, empty, error, or loaded with items.
 */
package uistate

import base.BaseState
import java.util.ArrayList
import listitem.ListItem

sealed class UiState : BaseState() {

    object Loading : UiState()

    object Empty : UiState()

    object Error : UiState()

    class Loaded(list: ArrayList<ListItem>) : UiState() {
        /**
         * The list is exposed as a read-only List.
         */
        val items: List<ListItem> = list
    }
}
