/*
 * Singleton UiEvent cases for submitting, clearing or cancelling a search input.
 */
package ui.search

import uievent.UiEvent

sealed class SearchInputEvent: UiEvent() {
    object Submit: SearchInputEvent()
    object Clear: SearchInputEvent()
    object Cancel: SearchInputEvent()
}
