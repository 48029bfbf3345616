/*
 * Extension that appends a LegacyTextInputModifier, built from the given adapter, text field state
 * and selection manager, to the receiver's modifier chain.
 */
package app.text.mapping

import androidx.compose.foundation.text.input.internal.d_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder

fun Modifier.applyLegacyTextInput(
    serviceAdapter: d_2,
    legacyTextFieldState: ActionBinder,
    textFieldSelectionManager: TextFieldSelectionManager,
): Modifier {
    // then keeps the receiver's elements first, so this modifier comes after everything already in
    // the chain.
    return this.then(
        LegacyTextInputModifier(
            serviceAdapter = serviceAdapter,
            legacyTextFieldState = legacyTextFieldState,
            textFieldSelectionManager = textFieldSelectionManager
        )
    )
}
