package app.ui3

import app.base.UiAction

/**
 * Commands sent to the UI, carrying text to display.
 */
sealed class UiCommand : UiAction() {
    class ShowText(val text: String) : UiCommand()
}
