/*
 * Functional interface computing a Long offset from a selection and an index.
 */
package app.ui.common

fun interface OffsetCalculator {
    fun calculateOffset(
        selection: androidx.compose.foundation.text.selection.a_2,
        index: Int,
    ): Long
}
