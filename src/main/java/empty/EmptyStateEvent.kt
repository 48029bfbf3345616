package empty

import logevent.LogEvent

/**
 * The favourites empty state's reset: FavoriteProductFragment.handleEffect clears the selected
 * filters, resets both lists and reloads unfiltered on [FilterResetEvent]. Nothing posts it in any
 * version (emptystate.EmptyStateViewModel only names the reset button's event, "EMPTY_RESET").
 */
sealed class EmptyStateEvent : LogEvent {
    object FilterResetEvent : EmptyStateEvent()
}
