/*
 * Commands sent as UiAction events; ShowText carries the text to show.
 */
package app.ui3

import app.result5.UiEvent as UiAction

sealed class UiCommand : UiAction() {
    class ShowText(val text: String) : UiCommand()
}
