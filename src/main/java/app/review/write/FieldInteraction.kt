/*
 * Acts as a focus-change callback for a field. On gaining focus it passes the field's stored
 * layout coordinates to onFocused, and on losing focus it hides the software keyboard.
 */
package app.review.write

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FieldInteraction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onFocused: (LayoutCoordinates) -> Unit,
    private val coordinatesState: State<LayoutCoordinates?>,
) : (FocusState) -> Unit {
    override fun invoke(view: FocusState) {
        if (view.isFocused) {
            // Focus is ignored while the field has no recorded coordinates.
            val coordinates = coordinatesState.value ?: return
            this.onFocused(coordinates)
        } else this.keyboardController?.hide()
    }
}
