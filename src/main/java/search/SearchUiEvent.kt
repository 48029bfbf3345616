package search

import kr.jalveren.clazz.online.client.presentation.search.container.model.SearchNaviType
import logevent.LogEvent

/**
 * Events of the online class search screen; the submitted query is also logged.
 */
sealed class SearchUiEvent : LogEvent {
    /** Switches the screen to [type]. */
    class NaviChanged(val type: SearchNaviType) : SearchUiEvent()

    /** A search for [query] was submitted. */
    class Submit(val query: SearchQuery) : SearchUiEvent()

    /** Shows [message] as an error. */
    class ShowError(val message: String) : SearchUiEvent()
}
