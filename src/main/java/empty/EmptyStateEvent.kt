package empty

import app.result5.UiEvent
import logevent.LogEvent

/**
 * The favourites empty state's reset: FavoriteProductFragment.handleEffect clears the selected
 * filters, resets both lists and reloads unfiltered on [FilterResetEvent]. The no-match row's reset
 * (favoriteproduct.ProductAdapter) reports it to the empty state's view model (EmptyStateViewModel.eventNotifier,
 * whose eventName "EMPTY_RESET" names this event), which posts it with its row events (entityEvents.uiEvent).
 */
sealed class EmptyStateEvent : UiEvent(), LogEvent {
    object FilterResetEvent : EmptyStateEvent()
}
