/*
 * Turns handwriting gestures into text edit commands sent through a DispatchLambda queue.
 * applyFallback commits a gesture's fallback text. applyDeletion may widen a packed range over
 * spaces, then sends one CommandChain so the cursor move and the delete run together, in order.
 */
package app.text.mapping

import android.view.inputmethod.HandwritingGesture
import androidx.compose.ui.text.AnnotatedString
import app.callbacks.DispatchLambda
import app.collect.AppUtils
import app.compose.util.TextRangeKt
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as DeleteRange
import androidx.compose.ui.text.input.CommitTextCommand as InsertText
import androidx.compose.ui.text.input.SetSelectionCommand as SelectRange

object HandwritingGestures {

    /** Commits the gesture's fallback text; returns 3 when it has none and 5 otherwise. */
    @JvmStatic
    fun applyFallback(
        gesture: HandwritingGesture,
        commandQueue: DispatchLambda,
    ): Int {
        var authority = 3
        val fallbackText = gesture.fallbackText
        if (fallbackText != null) {
            // A new cursor position of 1 leaves the cursor just after the committed text.
            commandQueue.invoke(InsertText(fallbackText, 1))
            authority = 5
        }
        return authority
    }

    /** Deletes the range, first widening it over neighbouring spaces when [shouldJoinWords] is set. */
    @JvmStatic
    fun applyDeletion(
        selectionRange: Long,
        text: AnnotatedString,
        shouldJoinWords: Boolean,
        commandQueue: DispatchLambda,
    ) {
        var selectionRange2 = selectionRange
        if (shouldJoinWords) {
            // Start sits in the high 32 bits and end in the low 32, so (3 shl 32) or 7 means 3..7.
            var start = (selectionRange shr 32).toInt()
            var end = (selectionRange and 0xffffffffL).toInt()
            // An edge of the range at either end of the text is tested as if a line feed sat
            // there.
            var codePointBefore = if (start > 0) Character.codePointBefore(text, start) else 0x0A
            var codePointAt = if (end < text.text.length) Character.codePointAt(text, end) else 0x0A
            // Spaces are absorbed only when the other side is whitespace or punctuation, so
            // removing a word between two words leaves one space.
            if (TextLayoutUtils.isSelectableSpace(codePointBefore) &&
                (TextLayoutUtils.isWhitespaceChar(codePointAt) || TextLayoutUtils.isPunctuation(codePointAt))
            ) {
                // Remove the spaces before the range.
                do {
                    start -= Character.charCount(codePointBefore)
                    if (start == 0) {
                        break
                    }
                    codePointBefore = Character.codePointBefore(text, start)
                } while (TextLayoutUtils.isSelectableSpace(codePointBefore))
                // For "hello big world" with range 6..9, start moves back to 5, so " big" is
                // removed.
                selectionRange2 = AppUtils.packRange(start, end)
            } else if (TextLayoutUtils.isSelectableSpace(codePointAt) &&
                (TextLayoutUtils.isWhitespaceChar(codePointBefore) || TextLayoutUtils.isPunctuation(codePointBefore))
            ) {
                // Remove the spaces after the range.
                while (true) {
                    // Mirrors the backward loop; reaching the text end stops the scan without
                    // reading past it.
                    end += Character.charCount(codePointAt)
                    if (end != text.text.length) {
                        codePointAt = Character.codePointAt(text, end)
                        if (TextLayoutUtils.isSelectableSpace(codePointAt)) {
                            continue
                        }
                    }
                    selectionRange2 = AppUtils.packRange(start, end)
                    break
                }
            }
        }
        // toInt keeps the low 32 bits, so the cursor collapses at end and the range's length is
        // deleted before it; 5..9 puts the cursor at 9 and deletes 4 chars.
        commandQueue.invoke(CommandChain(
            arrayOf(
                SelectRange(selectionRange2.toInt(), selectionRange2.toInt()),
                DeleteRange(TextRangeKt(selectionRange2).length, 0)
            )
        ))
    }
}
