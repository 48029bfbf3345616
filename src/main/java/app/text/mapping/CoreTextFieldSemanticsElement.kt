/*
 * Modifier element that creates and updates a TextFieldSemantics node from the text field's
 * inputs: transformed text, value, state, enabled flag, selection manager, IME config and focus
 * handle. create builds a fresh node and sets the manager's f to an ActionFunction over that node.
 * update copies the same values onto an existing node, invalidates semantics when tracked inputs
 * change or the selection is not collapsed, and sets an ActionSupplier on the manager only when
 * the manager itself changes. equals and hashCode work over the eight constructor values.
 */
package app.text.mapping

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import app.compose.util.isCollapsed
import app.observer.ActionFunction
import app.observer.ActionSupplier
import com.google.android.gms.internal.ads.w7_2
import focus.FocusHandle
import input.ComposeColorValue
import input.ImeConfig
import input.TransformedTextData
import node.ModifierElement
import node.NodeUtils
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder

class CoreTextFieldSemanticsElement(
    val transformedText: TransformedTextData,
    val value: ComposeColorValue,
    val state: ActionBinder,
    val enabled: Boolean,
    val offsetMapping: w7_2,
    val manager: TextFieldSelectionManager,
    val imeOptions: ImeConfig,
    val focusRequester: FocusHandle
): ModifierElement<TextFieldSemantics>() {
    override fun create(): TextFieldSemantics {
        // Several values land in node fields whose names differ from the element's property names;
        // update uses exactly the same pairing, so keep the two in step.
        return TextFieldSemantics().apply {
            onValueChange = transformedText
            textFieldValue = value
            layoutCoordinates = state
            focused = enabled
            clipboard = this@CoreTextFieldSemanticsElement.offsetMapping
            selectionManager = manager
            offsetMapping = this@CoreTextFieldSemanticsElement.imeOptions
            focusRequester = this@CoreTextFieldSemanticsElement.focusRequester
            // The manager is left holding a reference to this newly built node; update replaces it
            // only when a different manager arrives.
            manager.f = ActionFunction(2, this)
        }
    }

    /**
     * Identical references short-circuit; otherwise all eight constructor values must match, with
     * offsetMapping compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CoreTextFieldSemanticsElement -> false
            transformedText != other.transformedText -> false
            value != other.value -> false
            state != other.state -> false
            enabled != other.enabled -> false
            !offsetMapping.equals(other.offsetMapping) -> false
            manager != other.manager -> false
            imeOptions != other.imeOptions -> false
            focusRequester != other.focusRequester -> false
            else -> true
        }
    }

    override fun update(node: TextFieldSemantics) {
        // The previous values are captured before the assignments below overwrite them, so the
        // checks that follow compare old against new.
        val wasEnabled = node.focused
        val wasFocused = node.focused
        val prevOffsetMapping = node.offsetMapping
        val prevTextSelectionManager = node.selectionManager
        node.onValueChange = transformedText
        node.textFieldValue = value
        node.layoutCoordinates = state
        node.focused = enabled
        node.clipboard = offsetMapping
        node.selectionManager = manager
        node.offsetMapping = imeOptions
        node.focusRequester = focusRequester
        // Semantics are invalidated when the enabled flag or imeOptions changed, and also on every
        // update where isCollapsed reports the current selection as not collapsed, even if nothing
        // else changed.
        if (enabled != wasEnabled ||
            enabled != wasFocused ||
            imeOptions != prevOffsetMapping ||
            !isCollapsed(node.textFieldValue.selection)) {
            NodeUtils.requireLayoutNode(node).invalidateSemantics()
        }
        // The old manager is not touched here and keeps whatever f it already had.
        if (manager != prevTextSelectionManager) {
            manager.f = ActionSupplier(2, node)
        }
    }

    /**
     * Uses the usual multiply-by-31 combination over the values that equals compares, with two
     * fixed constants mixed in for the readOnly and isPassword slots, which this element has no
     * fields for.
     */
    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + 1237 // readonly.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + 1237 // isPassword.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    /**
     * The type label and the readOnly=false and isPassword=false entries are literal text, not
     * read from any field.
     */
    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
                "transformedText=$transformedText, " +
                "value=$value, " +
                "state=$state, " +
                "readOnly=false, " +
                "enabled=$enabled, " +
                "isPassword=false, " +
                "offsetMapping=$offsetMapping, " +
                "manager=$manager, " +
                "imeOptions=$imeOptions, " +
                "focusRequester=$focusRequester" +
                ")"
    }
}
