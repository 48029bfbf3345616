/*
 * A three-argument function object whose behavior is chosen by classId. With classId 0 its data is
 * a TextFieldSemantics, and it handles a selection request made of a start, an end and a
 * raw-cursor flag. It updates the selection manager, pushes a new value through the state's
 * onValueChange, and returns whether it applied the change. Any other classId renders its string
 * data as full-width outlined button content, or calls skipToGroupEnd when the composer's
 * shouldExecute check fails.
 */
package app.text.mapping

import androidx.compose.foundation.text.HandleState
import androidx.compose.ui.Modifier
import app.collect.AppUtils
import app.compose.content.OutlinedButtonContent
import graphics2.Color2
import input.ComposeColorValue
import runtime.UiComposer
import style.TextAlignment
import theme.AppColors
import theme.ButtonThemeKey
import typography.AppTypography
import androidx.compose.foundation.layout.ColumnScope
import ui.compose.actions.ComposeSizeModifiers
import kotlin.math.max
import kotlin.math.min

class TextFieldLambda(private val classId: Int, private val callbackData: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        when (classId) {
            0 -> {
                val semantics = this.callbackData as TextFieldSemantics
                // The types are fixed by position (Int, Int, Boolean); any other types throw
                // ClassCastException.
                var localSelectionStart = param1 as Int
                var localSelectionEnd = param2 as Int
                val isRawCursor = param3 as Boolean

                // Offsets go through clipboard.b only when not a raw cursor; the mapped results
                // replace them.
                if (!isRawCursor) {
                    localSelectionStart = semantics.clipboard.b(localSelectionStart)
                }
                if (!isRawCursor) {
                    localSelectionEnd = semantics.clipboard.b(localSelectionEnd)
                }

                // An unfocused field never changes its selection and falls through to return
                // false.
                if (semantics.focused) {
                    val selection = semantics.textFieldValue.selection
                    // The current selection is packed with the start in the high 32 bits and the
                    // end in the low 32 bits; for example, start 2 and end 5 give (2 shl 32) or 5.
                    // A request equal to it does nothing.
                    if (localSelectionStart != (selection shr 32).toInt() ||
                        localSelectionEnd != (selection and 0xFFFFFFFF).toInt()
                    ) {
                        // Bounds are checked on the ordered pair, so a reversed request such as 7
                        // to 3 on a ten-character text passes, and the reversed order is kept in
                        // the new selection.
                        val min = min(localSelectionStart, localSelectionEnd)
                        val max = max(localSelectionStart, localSelectionEnd)

                        // An offset equal to the text length is accepted (for text of length 5, a
                        // max of 5 passes and 6 fails). An out-of-range request resets the manager
                        // but leaves the value unchanged.
                        if (min < 0 || max > semantics.textFieldValue.annotatedString.text.length) {
                            // selection offsets out of bounds
                            semantics.selectionManager.u(false)
                            semantics.selectionManager.r(HandleState.None)
                        } else {
                            // A raw cursor or an empty range calls u(false) and
                            // r(HandleState.None), while a real range calls h(true); in both cases
                            // the value is updated afterwards.
                            if (isRawCursor || localSelectionStart == localSelectionEnd) {
                                semantics.selectionManager.u(false)
                                semantics.selectionManager.r(HandleState.None)
                            } else {
                                semantics.selectionManager.h(true)
                            }
                            // The new value keeps the text, sets the requested range in the order
                            // given, and passes no composition.
                            semantics.layoutCoordinates.onValueChange.invoke(
                                ComposeColorValue(
                                    annotatedString = semantics.textFieldValue.annotatedString,
                                    selection = AppUtils.packRange(localSelectionStart, localSelectionEnd),
                                    composition = null
                                )
                            )
                            return true
                        }
                    }
                }
                return false
            }
            else -> {
                val value = this.callbackData as String
                param1 as ColumnScope
                val composer = param2 as UiComposer
                val changed = param3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = ComposeSizeModifiers.fillMaxWidth(Modifier)
                    // The style is the buttonTextStyle of the AppColors provided under
                    // ButtonThemeKey, with only its color replaced before resolution.
                    val style = AppTypography.resolve(
                        (composer.consume(ButtonThemeKey.KEY) as AppColors).buttonTextStyle.copy(
                            color = Color2.ContentColor
                        ),
                        composer
                    )
                    // Apart from the text, modifier, alignment and style, the arguments are zero,
                    // null or false values.
                    OutlinedButtonContent(
                        value, modifier, 0L, 0L, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                        style, composer, 48, 0, 130044
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Only the rendering branch reaches this point, because the selection branch always
        // returns a Boolean.
        return Unit
    }
}
