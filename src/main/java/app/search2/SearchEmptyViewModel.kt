package app.search2

import app.event3.BaseEventViewModel

/**
 * Carries only the base event behaviour.
 */
class SearchEmptyViewModel : BaseEventViewModel() {

    /** Screen effects of the search screens, handled by the search screen's event observer. */
    fun sendEffect(effect: Any) = postEvent(effect)
}
