/*
 * Publishes accessibility and autofill semantics for a text field from the node's current value,
 * transformed text, selection, IME options and editability. Each call of applySemantics writes
 * properties and registers actions: set text, insert, set selection, IME action, click, long
 * click, copy, cut and paste. Each action lambda is built with this node. All lateinit fields must
 * be assigned before applySemantics runs, because it reads value, transformedText and imeOptions
 * directly. applyText in the companion replaces the whole text, going through the input session
 * when one is active and otherwise building the new value itself.
 */
package app.text.mapping

import actions.CopyAction
import actions.CutAction
import app.binding2.LongClickAction
import actions.PasteAction
import android.os.Build
import android.view.autofill.AutofillValue
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.autofill.compose.AutofillTextValue
import app.util.ListUtils
import androidx.compose.ui.autofill.AutofillCallback
import callbacks.SetTextCallback
import com.google.android.gms.internal.ads.w7_2
import focus.FocusHandle
import handlers.ImeActionHandler
import input.ClearCommand
import input.CommitCommand
import input.ComposeColorValue
import input.DisplayedText
import input.EditOperation
import input.InputOptions
import input.WrappedValue
import lambdas.ClickLambda
import lambdas.InsertTextLambda
import lambdas.TextLayoutLambda
import node.BaseNode
import node.SemanticsProvider
import ranges.RangePacking
import semantics.LabeledAction
import semantics.SemanticsReceiver
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder
import textstyle.SelectionRange

class FilterItem2 : BaseNode(), SemanticsProvider {
    lateinit var transformedText: DisplayedText
    lateinit var value: ComposeColorValue
    lateinit var actionBinder: ActionBinder

    @JvmField
    var editable: Boolean = false
    lateinit var offsetMapper: w7_2
    lateinit var selectionManager: TextFieldSelectionManager
    lateinit var imeOptions: InputOptions
    lateinit var focusHandle: FocusHandle

    override fun mergesDescendants(): Boolean {
        return true
    }

    override fun autoInvalidates(): Boolean {
        return true
    }

    override fun clearsDescendants(): Boolean {
        return false
    }

    override fun applySemantics(receiver: SemanticsReceiver) {
        // Publishes the raw value text, then the transformed display text, then the selection
        // wrapped in a SelectionRange.
        receiver.set(
            SemanticsProperties.E,
            this.value.text
        )
        receiver.set(
            SemanticsProperties.F,
            this.transformedText.text
        )
        receiver.set(
            SemanticsProperties.G,
            SelectionRange(this.value.selection)
        )
        receiver.set(
            SemanticsProperties.r,
            androidx.compose.ui.autofill.b_2.a_2.a
        )
        val text = this.value.text
        // AutofillValue.forText needs API 26, so on older devices this property is left out rather
        // than set to null.
        val autofillValue = if (Build.VERSION.SDK_INT >= 26) {
            AutofillTextValue(
                AutofillValue.forText(text)
            )
        } else {
            null
        }
        if (autofillValue != null) {
            receiver.set(
                SemanticsProperties.s,
                autofillValue
            )
        }
        receiver.set(
            SemanticsActions.h,
            LabeledAction(null, TextLayoutLambda(3, this))
        )
        val keyboardType = this.imeOptions.keyboardType
        // Keyboard types 6, 7 or 8, and 4 each pick a different content type, and any other
        // keyboard type sets none.
        if (keyboardType == 6) {
            androidx.compose.ui.semantics.b_2.d(
                receiver,
                androidx.compose.ui.autofill.c_2.a_2.c
            )
        } else if (keyboardType == 7 || keyboardType == 8) {
            androidx.compose.ui.semantics.b_2.d(
                receiver,
                androidx.compose.ui.autofill.c_2.a_2.b
            )
        } else if (keyboardType == 4) {
            androidx.compose.ui.semantics.b_2.d(
                receiver,
                androidx.compose.ui.autofill.c_2.a_2.d
            )
        }
        // The read-only marker is set only when the field isn't editable, while the boolean below
        // is set in both cases.
        if (!this.editable) {
            receiver.set(
                SemanticsProperties.i,
                Unit
            )
        }
        val z = this.editable
        receiver.set(
            SemanticsProperties.N,
            z
        )
        androidx.compose.ui.semantics.b_2.b(
            receiver,
            AutofillCallback(3, this)
        )
        // Set-text and insert-text actions are registered only while the field is editable.
        if (z) {
            receiver.set(
                SemanticsActions.k,
                LabeledAction(null, SetTextCallback(2, this))
            )
            receiver.set(
                SemanticsActions.o,
                LabeledAction(null, InsertTextLambda(this, 1, receiver))
            )
        }
        receiver.set(
            SemanticsActions.j,
            LabeledAction(null, SetSelectionLambda(0, this))
        )
        val imeAction = this.imeOptions.imeAction
        // The IME action value is published next to the handler that performs it, so both come
        // from the same imeOptions.
        val imeActionHandler = ImeActionHandler(2, this)
        receiver.set(
            SemanticsProperties.H,
            WrappedValue(imeAction)
        )
        receiver.set(
            SemanticsActions.p,
            LabeledAction(null, imeActionHandler)
        )
        receiver.set(
            SemanticsActions.b,
            LabeledAction(null, ClickLambda(1, this))
        )
        receiver.set(
            SemanticsActions.c,
            LabeledAction(null, LongClickAction(3, this))
        )
        // Copy needs a non-collapsed selection, and cut needs that as well as editability. Paste
        // below needs only editability, so an empty selection still allows pasting.
        if (!SelectionRange.isCollapsed(
                this.value.selection
            )
        ) {
            receiver.set(
                SemanticsActions.q,
                LabeledAction(null, CopyAction(7, this))
            )
            if (this.editable) {
                receiver.set(
                    SemanticsActions.r,
                    LabeledAction(null, CutAction(5, this))
                )
            }
        }
        if (this.editable) {
            receiver.set(
                SemanticsActions.s,
                LabeledAction(null, PasteAction(5, this))
            )
        }
    }

    companion object {
        // Replaces the whole text, through the input session when one is active
        @JvmStatic
        fun applyText(binder: ActionBinder, text: String, enabled: Boolean) {
            // A disabled field drops the call without invoking onValueChange.
            if (!enabled) {
                return
            }
            val session = binder.inputSession
            val onValueChange = binder.onValueChange
            if (session != null) {
                // Clearing first and then committing makes the new text replace the old text
                // instead of adding to it. The edit processor applies both commands and returns
                // the resulting value, which goes to the session before it is reported.
                val commands = ListUtils.listOf(arrayOf<EditOperation>(ClearCommand(), CommitCommand(text, 1)))
                val newValue = binder.editProcessor.apply(commands)
                session.update(null, newValue)
                onValueChange.invoke(newValue)
                return
            }
            val length = text.length
            // Without a session the value is built directly with a collapsed selection at the end,
            // so for "abc" both ends are packed as 3.
            onValueChange.invoke(ComposeColorValue(text, 4, RangePacking.pack(length, length)))
        }
    }
}
