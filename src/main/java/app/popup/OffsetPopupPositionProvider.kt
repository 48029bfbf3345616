package app.popup

import alignment.Alignment
import androidx.compose.ui.unit.LayoutDirection
import app.ops.OffsetMath
import app.ops.ViewportBounds

/**
 *  A [PopupPositionProvider] that positions the popup at an [alignment] of the anchor bounds
 *  with an [offset].
 *
 * @param offset Offset in the x and y direction, packed into one value
 * @param alignment The alignment of the popup relative to the anchor.
 */
class OffsetPopupPositionProvider(
    val alignment: Alignment,
    val offset: Long
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: ViewportBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {

        // Packs width into the high 32 bits and height into the low 32; masking the height stops
        // its sign bits from overwriting the width.
        val anchorSize = (anchorBounds.width().toLong() shl 32) or (anchorBounds.height().toLong() and 0xffffffffL)
        // Alignment point inside the anchor
        val anchorPosition =
            alignment.align(
                0L,
                anchorSize,
                layoutDirection
            )

        // Translate to top-start of the popup
        val popupPosition =
            alignment.align(
                0L,
                popupContentSize,
                layoutDirection
            )
        // Negates both halves, so a popup point of (50, 20) becomes (-50, -20) and shifts the
        // popup's top-start onto the anchor point.
        val popupRelPosition = ((-(popupPosition shr 32).toInt()).toLong() shl 32) or
            ((-popupPosition.toInt()).toLong() and 0xffffffffL)

        // Apply desired user offset, mirrored horizontally for right-to-left layouts
        val offsetVector =
            (((offset shr 32).toInt() * if (layoutDirection == LayoutDirection.Ltr) 1 else -1).toLong() shl 32) or
                (offset.toInt().toLong() and 0xffffffffL)

        // Sum of anchor top-left, anchor point, popup shift and offset: (200, 300) + (40, 0) +
        // (-50, -20) + (10, 5) gives (200, 285).
        return OffsetMath.plus(
            OffsetMath.plus(OffsetMath.plus(anchorBounds.topLeft(), anchorPosition), popupRelPosition),
            offsetVector
        )
    }
}
