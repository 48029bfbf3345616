/*
 * UI events for showing text, a loading state or an empty state.
 */
package app.state3

import uievent.UiEvent

sealed class UiState2 : UiEvent() {

    class Text(val text: String?) : UiState2()

    object Loading : UiState2()

    object Empty : UiState2()
}
