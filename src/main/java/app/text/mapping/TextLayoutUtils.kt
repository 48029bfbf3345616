/*
 * Geometry and character helpers for selecting text over a LegacyTextFieldState's layout. Point
 * lookups convert a position into the layout's local coordinates, find the line under it within a
 * touchSlop tolerance, and ask the paragraphs for a character offset, yielding -1 when layout,
 * coordinates or a line are missing. Rectangle lookups yield ZERO in those cases instead. The
 * character tests classify whitespace, punctuation and selectable spaces by Unicode category.
 * Points are packed into longs as raw float bits, with x in the high 32 bits and y in the low 32
 * bits.
 */
package app.text.mapping

import android.graphics.PointF
import androidx.compose.ui.text.f_2
import app.collect.AppUtils
import app.compose.util.PairEquality
import app.compose.util.TextLayoutState
import app.compose.util.ZERO
import app.compose.util.isCollapsed
import geometry.PackedValue
import androidx.compose.ui.geometry.Rect
import platform.ViewConfig
import androidx.compose.foundation.text.LegacyTextFieldState as ActionBinder
import kotlin.math.max
import kotlin.math.min

object TextLayoutUtils {
    /**
     * The rectangle is shifted by the local position of the packed origin 0 before h is queried.
     */
    fun offsetAtPosition(binder: ActionBinder, position: Rect, minCharOffset: Int): Long {
        val select = binder.getLayoutResult()?.layoutState?.paragraphs
        val cords = binder.getCoordinates()
        val packedOffset = if (select != null && cords != null) {
            val cordsRect = cords.toLocal(0L)
            val glyphPosition = position.translate(cordsRect)

            select.h(glyphPosition, minCharOffset, PairEquality.Defaults.LargeGap)
        } else {
            ZERO
        }
        return packedOffset
    }

    /**
     * Returns true when bidi direction differs around the offset. Inside a line, it compares the
     * run directions just before and at the offset. At getLineStart or at ee.c(num, false), it
     * compares the paragraph direction with the run direction at the offset instead.
     */
    fun isWordBoundary(state: TextLayoutState, minCharOffsetOfNextWord: Int): Boolean {
        val ee = state.paragraphs
        val num = ee.d(minCharOffsetOfNextWord)
        if (minCharOffsetOfNextWord != state.getLineStart(num) && minCharOffsetOfNextWord != ee.c(
                num, false
            )
        ) {
            return state.getBidiRunDirection(minCharOffsetOfNextWord) != state.getBidiRunDirection(minCharOffsetOfNextWord - 1)
        }
        return state.getParagraphDirection(minCharOffsetOfNextWord) != state.getBidiRunDirection(minCharOffsetOfNextWord)
    }

    fun isWhitespaceChar(char: Int): Boolean {
        // U+00A0 is added explicitly because Character.isWhitespace excludes no-break spaces.
        return Character.isWhitespace(char) || char == 0xA0
    }


    /**
     * Covers all seven Unicode punctuation categories; symbols such as currency or math signs do
     * not count.
     */
    fun isPunctuation(char: Int): Boolean {
        return when (Character.getType(char)) {
            Character.CONNECTOR_PUNCTUATION.toInt(), Character.DASH_PUNCTUATION.toInt(), Character.END_PUNCTUATION.toInt(), Character.FINAL_QUOTE_PUNCTUATION.toInt(), Character.INITIAL_QUOTE_PUNCTUATION.toInt(), Character.OTHER_PUNCTUATION.toInt(), Character.START_PUNCTUATION.toInt() -> true
            else -> false
        }
    }


    /**
     * A null viewConfig means zero tolerance. For example, with touchSlop 8 and f(line) equal to
     * 100, y 93 passes but y 91 returns -1; x must lie between -8 and paragraphs.d plus 8.
     */
    fun findLineAt(paragraphs: f_2, pos: Long, viewConfig: ViewConfig?): Int {
        val tolerance = viewConfig?.touchSlop() ?: 0f
        // The low half holds y's float bits and the high half holds x's, matching packPoint.
        val y = Float.fromBits((pos and 0xFFFFFFFF).toInt())
        val line = paragraphs.e(y)
        if (!(y < paragraphs.f(line) - tolerance) && !(y > paragraphs.b(line) + tolerance)) {
            val x = Float.fromBits((pos shr 32).toInt())
            if (!(x < -tolerance) && !(x > paragraphs.d + tolerance)) {
                return line
            }
        }
        return -1
    }

    fun offsetAtPoint(binder: ActionBinder, position: Long, viewConfig: ViewConfig?): Int {
        val binderLines = binder.getLayoutResult()?.layoutState?.paragraphs ?: return -1
        val cords = binder.getCoordinates() ?: return -1
        val point = cords.toLocal(position)

        val line = findLineAt(binderLines, point, viewConfig)
        if (line == -1) {
            return -1
        }

        val lineTop = binderLines.f(line)
        // The offset lookup uses the vertical midpoint of f(line) and b(line), so a y anywhere in
        // the tolerance band resolves on the chosen line; for example, 100 and 120 give 110.
        val y = (binderLines.b(line) + lineTop) / 2
        val tsd = PackedValue.pack(
            point, y, 1
        )
        return binderLines.g(tsd)
    }

    /**
     * Whitespace passes unless it is a line or paragraph separator or a newline: a space, a tab
     * and U+00A0 pass, while '\n' and U+2029 do not.
     */
    fun isSelectableSpace(char: Int): Boolean {
        if (!isWhitespaceChar(char)) return false
        return when (Character.getType(char)) {
            Character.PARAGRAPH_SEPARATOR.toInt(), Character.LINE_SEPARATOR.toInt() -> false
            else -> char != '\n'.code
        }
    }

    /**
     * For example, PointF(1f, 2f) gives 0x3F800000 in the high half and 0x40000000 in the low
     * half.
     */
    fun packPoint(point: PointF): Long {
        val xBits = point.x.toRawBits().toLong() shl 32
        // The mask stops a negative y, whose sign bit would extend through toLong, from
        // overwriting x's half.
        val yBits = point.y.toRawBits().toLong() and 0xFFFFFFFF
        return xBits or yBits
    }

    /**
     * Both lookups must be reported as not collapsed, or ZERO is returned. The result pairs the
     * high half of the start lookup with the low half of the end lookup.
     */
    fun selectionRange(b: ActionBinder, start: Rect, end: Rect, preferredLineEnd: Int): Long {
        val aa = offsetAtPosition(b, start, preferredLineEnd)
        if (isCollapsed(aa)) return ZERO
        val ab = offsetAtPosition(b, end, preferredLineEnd)
        if (isCollapsed(ab)) return ZERO
        val minStartEnd = min((aa shr 32).toInt(), (aa shr 32).toInt())
        val maxStartEnd = max(ab.toInt(), ab.toInt())
        return AppUtils.packRange(minStartEnd, maxStartEnd)
    }
}
