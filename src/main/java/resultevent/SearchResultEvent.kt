package resultevent

import app.result5.BaseState

/** Events of the search result screen's header, read by SearchResultFragment.handleEvent. */
sealed class SearchResultEvent : BaseState() {
    /** The result header should be shown (drawn into the screen's compose view). Nothing posts it in any version yet. */
    class ShowHeader : SearchResultEvent()
}
