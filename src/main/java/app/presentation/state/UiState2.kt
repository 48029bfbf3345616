package app.presentation.state

import app.base.BasePermissionBinding

/**
 * Closed set of UI states; each subtype carries a string, and one adds a boolean flag.
 */
sealed class UiState2 : BasePermissionBinding() {
    class Text(val stringData: String) : UiState2()
    class TextWithFlag(val stringData: String, val booleanData: Boolean) : UiState2()
}
