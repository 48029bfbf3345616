/*
 * Text input event whose one case carries the entered string.
 */
package app.detail.event

import base.UiEvent

sealed class TextAction : UiEvent() {
    class TextInput(val text: String) : TextAction()
}
