/*
 * Holds square image tiles, their total count and the tile size.
 */
package viewmodel2

import android.util.Size

data class SplitSquareImageItemViewModel(
    val items: List<SquareImageItemViewModel>,
    val totalCount: Int,
    val size: Size
) {
    val hasOverflow: Boolean = totalCount > 4
    /**
     * For example, a totalCount of 6 gives "2+".
     */
    val overflowLabel: String = "${totalCount - 4}+"
}
