package state

import app.viewstate.ViewState
import item.SortItem

/**
 * States of the sort sheet's view model.
 */
sealed class SortViewModelState : ViewState() {

    /** The sort options arrived; [items] replaces the shown list. */
    class Loaded(val items: List<SortItem>) : SortViewModelState()
}
