package filter

import logevent.LogEvent

/**
 * The favourites filter's reset: FavoriteProductFragment.handleEffect clears the selected filters, resets both lists
 * and reloads unfiltered on [Reset] (as on the empty state's reset). Read from the screen's shared filter events;
 * nothing posts it in any version.
 */
sealed class FilterEvent : LogEvent {
    object Reset : FilterEvent()
}
