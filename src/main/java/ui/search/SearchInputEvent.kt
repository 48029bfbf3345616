package ui.search

import app.result5.UiEvent

/**
 * Submit, Clear and Cancel are stateless singletons matched by identity.
 */
sealed class SearchInputEvent: UiEvent() {
    object Submit: SearchInputEvent()
    object Clear: SearchInputEvent()
    object Cancel: SearchInputEvent()
}
