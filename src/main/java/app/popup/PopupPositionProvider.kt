package app.popup

import androidx.compose.ui.unit.LayoutDirection
import app.ops.ViewportBounds

/**
 * Calculates where a popup is placed.
 */
interface PopupPositionProvider {
    /**
     * Returns the position of the popup.
     *
     * @param anchorBounds The bounds of the anchor component.
     * @param windowSize The size of the window.
     * @param layoutDirection The layout direction of the popup.
     * @param popupContentSize The size of the popup's content.
     */
    fun calculatePosition(
        anchorBounds: ViewportBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long,
    ): Long
}
