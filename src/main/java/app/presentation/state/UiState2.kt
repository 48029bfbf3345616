/*
 * Text compares by identity, while TextWithFlag is a data class compared by value.
 */
package app.presentation.state

import app.result5.UiEvent

sealed class UiState2 : UiEvent() {
    class Text(val stringData: String) : UiState2()
    data class TextWithFlag(val stringData: String, val booleanData: Boolean) : UiState2()
}
