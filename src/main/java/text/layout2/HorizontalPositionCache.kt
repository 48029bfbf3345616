package text.layout2

import app.collect.AppUtils

/**
 * Holds only the most recent result. Any other key recomputes it.
 */
internal class HorizontalPositionCache(private val textLayout: TextLayout) {

    private var cachedHorizontalPosition = 0f
    private var cachedCursorPosition = -1
    private var cachedPrimary = true

    /**
     * Return the cursor's horizontal position. The result can be cached.
     * @param cursorOffset Caret index from the beginning of the whole text.
     * @param primary A boolean to determine if the cursor's primary or secondary horizontal
     * position should be returned.
     * @param forceFetch A boolean to determine if the calculated position is stored in the cache.
     * @param should_calculate_leading_edge A boolean to determine if the position of the leading edge of the
     * character at specified offset should be calculated, otherwise the position of trailing edge is calculated
     * (the leading edge of the next character).
     */
    fun getHorizontalPosition(
        cursorOffset: Int,
        primary: Boolean,
        forceFetch: Boolean,
        should_calculate_leading_edge: Boolean
    ): Float {

        val is_on_line_boundary: Boolean =
            if (primary) {
                val lineNumber = AppUtils.getCursorLine(textLayout.layout, cursorOffset, primary)
                val lineStart = textLayout.layout.getLineStart(lineNumber)
                val lineEnd = textLayout.getLineEnd(lineNumber)
                cursorOffset == lineStart || cursorOffset == lineEnd
            } else {
                // secondary
                false
            }

        // Packs the edge kind and whether the offset is on a line boundary into 0..3. Secondary
        // queries are never treated as on a boundary.
        val subPosition =
            if (should_calculate_leading_edge) {
                if (is_on_line_boundary) 0 else 1
            } else {
                if (is_on_line_boundary) 2 else 3
            }

        // Gives four keys per offset. Example: offset 5, leading edge, not on a boundary gives
        // 5*4+1 = 21.
        val cacheKey = cursorOffset * 4 + subPosition
        // The key doesn't tell a primary position from a secondary one, so a query of the other
        // kind drops the entry.
        if (primary != cachedPrimary) cachedCursorPosition = -1

        // On a hit, the stored value is returned without calling textLayout.
        if (cachedCursorPosition == cacheKey) {
            return cachedHorizontalPosition
        }

        val finalResultX: Float = if (should_calculate_leading_edge) {
            textLayout.getLeadingEdgePosition(cursorOffset, primary)
        } else {
            textLayout.getTrailingEdgePosition(cursorOffset, primary)
        }
        // Stored only when forceFetch is set. Otherwise the previous entry is kept.
        if (forceFetch) {
            cachedCursorPosition = cacheKey
            cachedPrimary = primary
            cachedHorizontalPosition = finalResultX
        }
        return finalResultX;
    }
}
