/*
 * Composes a text field's selection layer: a childless Layout measured by SelectionMeasurePolicy,
 * the selection toolbar and handles, and a cursor handle. Handle visibility depends on handle
 * state, attached layout coordinates and focus.
 */
package ui.stamp

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.SelectionToolbarAndHandles
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import app.coupon2.ComposerEmptyValue
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder
import app.text.mapping.SelectionMeasurePolicy
import app.ui.compose.actions.ComposeColorValue
import com.google.android.gms.internal.ads.w7_2

@Composable
fun TextFieldSelectionContent(
    selectionManager: TextFieldSelectionManager,
    textLayoutState: ActionBinder,
    focused: Boolean,
    onSelectionChange: Function1<*, *>,
    textLayoutResult: ComposeColorValue,
    textState: w7_2,
    textFieldValue: ComposerEmptyValue,
    changed: Int
) {
    // No content is given, so this Layout acts only through its measure policy.
    Layout(
        measurePolicy = SelectionMeasurePolicy(
            textLayoutState,
            onSelectionChange,
            textLayoutResult,
            textState,
            textFieldValue,
            changed
        )
    )
    // Handles are only shown while focused and attached to a laid-out node.
    val showHandles = textLayoutState.handleState != HandleState.None &&
        textLayoutState.layoutCoordinates != null &&
        textLayoutState.layoutCoordinates!!.isAttached &&
        focused
    // showHandles is false whenever the field is unfocused or the handle state is None.
    SelectionToolbarAndHandles(selectionManager, showHandles)
    // This check does not look at attachment. With the Cursor state, focus and detached
    // coordinates, showHandles is false but the cursor handle is still composed.
    if (textLayoutState.handleState == HandleState.Cursor && focused) {
        TextFieldCursorHandle(selectionManager)
    }
}
