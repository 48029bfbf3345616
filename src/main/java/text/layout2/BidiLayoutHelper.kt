/*
 * Computes caret x positions in an Android Layout that holds bidirectional text. The constructor
 * splits the text at '\n' and records where each paragraph ends. getParagraphBidi builds a
 * java.text.Bidi for a paragraph on first use and caches it. getCursorX uses these at line starts
 * and ends to choose between the line's outer edges and the edge of a neighbouring visual run.
 * Everywhere else it falls back to Layout's primary or secondary horizontal. The paragraph table
 * reflects the text as it was at construction.
 */
package text.layout2

import android.text.Layout
import android.text.TextUtils
import app.collect.AppUtils
import java.text.Bidi

internal class BidiLayoutHelper(val layout: Layout) {

    /**
     * start is inclusive and end exclusive, both as offsets into the whole text; isRtl comes from
     * an odd embedding level.
     */
    data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

    /**
     * Ascending exclusive ends, each counting its trailing '\n'; the last equals the text length.
     * "ab\ncd" gives [3, 5], "ab\n" gives [3] and empty text gives [0], so there is always at
     * least one entry.
     */
    private val paragraphEnds: ArrayList<Int>
    private val bidiCache: ArrayList<Bidi?>
    /**
     * Tells "not computed yet" apart from a computed result cached as null.
     */
    private val bidiComputed: BooleanArray
    /**
     * A spare buffer reused between paragraphs to avoid allocating.
     */
    private var charBuffer: CharArray? = null

    init {
        val paragraphEndsIsNotFound = mutableListOf<Int>()
        var paragraphEnd = 0

        do {
            paragraphEnd = layout.text.indexOf('\n', paragraphEnd)

            if (paragraphEnd < 0) {
                paragraphEnd = layout.text.length
            } else {
                paragraphEnd += 1
            }

            paragraphEndsIsNotFound.add(paragraphEnd)
        } while (paragraphEnd < layout.text.length)

        paragraphEnds = paragraphEndsIsNotFound as ArrayList<Int>
        bidiCache = ArrayList<Bidi?>(paragraphEnds.size).also { destination ->
            repeat(paragraphEnds.size) {
                destination.add(null)
            }
        }
        bidiComputed = BooleanArray(paragraphEnds.size)
        val computed = paragraphEnds.size
    }

    /**
     * Returns null both when the paragraph needs no bidi handling and when it resolves to a single
     * run; either result is cached, so each paragraph is analysed at most once.
     */
    fun getParagraphBidi(paragraphIndex: Int): Bidi? {
        if (bidiComputed[paragraphIndex]) {
            return bidiCache[paragraphIndex]
        }

        val start = getParagraphStart(paragraphIndex)
        val end = paragraphEnds[paragraphIndex]
        val length = end - start
        val cached_char_buffer = charBuffer

        // A reused buffer can be longer than the paragraph, so only its first `length` chars are
        // read.
        val buffer = if (cached_char_buffer == null || cached_char_buffer.size < length) {
            CharArray(length)
        } else {
            cached_char_buffer
        }

        TextUtils.getChars(layout.text, start, end, buffer, 0)

        val bidi = if (Bidi.requiresBidi(buffer, 0, length)) {
            val lineIndex = layout.getLineForOffset(getParagraphStart(paragraphIndex))
            val paragraphDir: Int = layout.getParagraphDirection(lineIndex)
            // The base direction comes from the Layout's direction for the line that holds the
            // paragraph start.
            val flags = if (paragraphDir == Layout.DIR_RIGHT_TO_LEFT) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT

            // A single-run result is dropped to null so callers treat it like plain one-direction
            // text.
            val bidi = Bidi(buffer, 0, null, 0, length, flags).takeUnless { it.runCount == 1 }
            bidi
        } else {
            null
        }

        bidiCache[paragraphIndex] = bidi
        bidiComputed[paragraphIndex] = true
        // If no Bidi was kept, the buffer is kept for reuse. If a Bidi was built on the cached
        // buffer, that buffer is never handed out again. If it was built on a new array, the older
        // spare is kept.
        charBuffer = if (bidi == null) buffer else if (buffer === cached_char_buffer) null else cached_char_buffer

        return bidi
    }

    /**
     * Offsets past the end of their line are clamped to that line's end before measuring.
     */
    private fun getOffsetHorizontal(offset: Int, primary: Boolean): Float {
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
        val clampedOffset = if (offset > lineEnd) lineEnd else offset

        return if (primary) {
            layout.getPrimaryHorizontal(clampedOffset)
        } else {
            layout.getSecondaryHorizontal(clampedOffset)
        }
    }

    /**
     * Only offsets at a line's start or end get bidi handling, except offset 0 and the text
     * length; other offsets, and all offsets when useBidi is false, use the Layout directly.
     */
    fun getCursorX(offset: Int, primary: Boolean, useBidi: Boolean): Float {
        if (!useBidi) {
            return getOffsetHorizontal(offset, primary)
        }

        val line = AppUtils.getCursorLine(layout, offset, useBidi)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)

        if (offset == lineStart || offset == lineEnd) {
            if (offset == 0 || offset == layout.text.length) {
                return getOffsetHorizontal(offset, primary)
            }

            // useBidi is true here, so an offset equal to a paragraph end maps to the paragraph
            // that ends there.
            val index = findParagraphIndex(offset, useBidi)
            val lineIndexForOffset = layout.getLineForOffset(getParagraphStart(index))
            val paragraphDir = layout.getParagraphDirection(lineIndexForOffset)

            var flag = paragraphDir == Layout.DIR_RIGHT_TO_LEFT

            // Trailing whitespace is trimmed so the line Bidi covers only visible text.
            val lineEndTrimmed = skipWhitespaceBackward(lineEnd, lineStart)
            val paragraphStart = getParagraphStart(index)
            val lineStartInParagraph = lineStart - paragraphStart
            val lineEndInParagraph = lineEndTrimmed - paragraphStart
            val paragraphBidiLine: Bidi? = getParagraphBidi(index)?.createLineBidi(lineStartInParagraph, lineEndInParagraph)

            // For a line in one direction, `offset == lineStart == flag` compares (offset ==
            // lineStart) with flag. In an LTR paragraph with an LTR first char and primary true,
            // flag becomes true, so the line start maps to getLineLeft and the line end to
            // getLineRight.
            if (paragraphBidiLine == null || paragraphBidiLine.runCount == 1) {
                val highPriority = layout.isRtlCharAt(lineStart)

                if (primary || (flag == highPriority)) {
                    flag = !flag
                }

                return if (offset == lineStart == flag) {
                    layout.getLineLeft(line)
                } else {
                    layout.getLineRight(line)
                }
            }

            // Run bounds are shifted from paragraph-relative to whole-text offsets by adding
            // lineStart.
            val runs = Array(paragraphBidiLine.runCount) {
                BidiRun(
                    paragraphBidiLine.getRunStart(it) + lineStart,
                    paragraphBidiLine.getRunLimit(it) + lineStart,
                    paragraphBidiLine.getRunLevel(it) % 2 == 1
                )
            }

            val levels = ByteArray(paragraphBidiLine.runCount)

            for (i4 in 0 until paragraphBidiLine.runCount) {
                levels[i4] = paragraphBidiLine.getRunLevel(i4).toByte()
            }
            // Sorts `runs` into left-to-right visual order using their levels.
            Bidi.reorderVisually(levels, 0, runs, 0, runs.size)

            if (offset == lineStart) {
                val run = runs.indexOfFirst { bidiRun: BidiRun -> bidiRun.start == offset }

                val isRtl = runs[run].isRtl
                // adjustedFlag flips the paragraph flag when primary is set or the run's direction
                // matches it. The leftmost run then gives the line's left edge, the rightmost run
                // gives its right edge, and any other run uses a neighbour's start.
                val highPriority = primary || isRtl == flag

                val lowPriority = flag
                var adjustedFlag = flag

                if (highPriority) {
                    adjustedFlag = !lowPriority
                }

                return if (run == 0 && adjustedFlag) {
                    layout.getLineLeft(line)
                } else if (run == runs.size - 1 && !adjustedFlag) {
                    layout.getLineRight(line)
                } else if (adjustedFlag) {
                    layout.getPrimaryHorizontal(runs[run - 1].start)
                } else {
                    layout.getPrimaryHorizontal(runs[run + 1].start)
                }
            }

            // An offset inside the trimmed trailing whitespace is moved back so it matches a run
            // end.
            val skippedOffset = if (offset > lineEndTrimmed) {
                skipWhitespaceBackward(offset, lineStart)
            } else {
               offset
            }

            val run = runs.indexOfFirst { bidiRun: BidiRun -> bidiRun.end == skippedOffset }

            val isRtl = runs[run].isRtl

            // For a secondary caret on a run whose direction differs from the paragraph, the side
            // is flipped.
            if (!primary && flag != isRtl) {
                flag = !flag
            }

            val isFirstRun = run == 0
            val isLastRun = run == runs.size - 1

            return if (isFirstRun && flag) {
                layout.getLineLeft(line)
            } else if (isLastRun && !flag) {
                layout.getLineRight(line)
            } else if (flag) {
                layout.getPrimaryHorizontal(runs[run - 1].end)
            } else {
                layout.getPrimaryHorizontal(runs[run + 1].end)
            }
        }

        return getOffsetHorizontal(offset, primary)
    }

    /**
     * On an exact hit at end i the offset starts paragraph i+1; on a miss the insertion point is
     * the paragraph. With ends [3, 5], offset 4 gives 1, and offset 3 gives 1, or 0 when
     * preferEarlier is set.
     */
    private fun findParagraphIndex(offset: Int, preferEarlier: Boolean): Int {
        var paragraphIndex = paragraphEnds.binarySearch(offset)
        paragraphIndex = if (paragraphIndex < 0) {
            -paragraphIndex - 1
        } else {
            paragraphIndex + 1
        }

        if (preferEarlier && paragraphIndex > 0) {
            val index = paragraphIndex - 1

            if (offset == paragraphEnds[index]) {
                return index
            }
        }
        return paragraphIndex
    }

    /**
     * A paragraph starts where the one before it ends.
     */
    private fun getParagraphStart(paragraphIndex: Int): Int = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]

    /**
     * Moves back over whitespace as inSamples defines it, but never below lineStart.
     */
    private fun skipWhitespaceBackward(lineEnd: Int, lineStart: Int): Int {
        var index = lineEnd
        while (index > lineStart) {
            val c = layout.text[index - 1]
            if (!inSamples(c)) {
                break
            }
            index--
        }
        return index
    }

    private fun inSamples(c: Char): Boolean {
        return when (c) {
            ' ' -> true
            '\n' -> true

            '\u1680' -> true
            '\u2007' -> false
            in '\u2000'..'\u200a' -> true

            '\u205f' -> true
            '\u3000' -> true
            else -> false
        }
    }
}
