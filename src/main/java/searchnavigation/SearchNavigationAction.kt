package searchnavigation

import app.result5.UiEvent

/**
 * What the search result screen reports to the search screen through SearchNavigationViewModel:
 * the results were loaded, or they were reloaded after a refresh.
 */
sealed class SearchNavigationAction : UiEvent() {
    object ResultLoaded : SearchNavigationAction()
    object ResultRefreshed : SearchNavigationAction()
}
