package action

import logevent.LogEvent

/**
 * The favourites filter's choice: FavoriteProductFragment.handleEffect reloads the favourites with [Apply.filter]
 * (the chosen key-value filter pairs, the form FavoriteProductViewModel keeps its filters in) turned into the API
 * query (query.toApiQuery). Read from the screen's shared filter events; nothing posts it in any version.
 */
sealed class FilterSelectEvent : LogEvent {
    class Apply(val filter: Set<Pair<String, String>>) : FilterSelectEvent()
}
