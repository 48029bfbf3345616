package compare

import androidx.compose.ui.geometry.Rect

/**
 * Tells whether two bounds describe the same item.
 */
interface BoundsComparator {
    fun areItemsTheSame(oldItem: Rect, newItem: Rect): Boolean
}
