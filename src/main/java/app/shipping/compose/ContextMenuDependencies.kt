package app.shipping.compose

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Dependencies handed to a [SuspendRunner].
 */
interface ContextMenuDependencies {
    /**
     * Returns null when no text layout is available for the position.
     */
    fun getTextLayout(position: LayoutCoordinates): androidx.compose.ui.geometry.Rect?

    fun getSelectionOffset(position: LayoutCoordinates): Long

    val clipboard: androidx.compose.ui.platform.Clipboard
}
