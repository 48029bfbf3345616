/*
 * Collects fixed sizes, a count, an alignment and text settings for the context menu. The plain
 * floats carry no unit, while the text fields hold packed TextUnit Long values.
 */
package app.compose.form

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ContextMenuDimens {
    @JvmField val narrowWidth: Float = 112f
    @JvmField val wideWidth: Float = 280f
    @JvmField val item_height: Float = 48f
    @JvmField val divider_height: Float = 3f
    @JvmField val icon_gap: Float = 4f
    @JvmField val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val defaultCount: Int = 5
    @JvmField val icon_small: Float = 12f
    @JvmField val spacing_small: Float = 8f
    @JvmField val spacing_large: Float = 24f
    @JvmField val line_height: Float = 1f
    /**
     * Follows spacing_small, so both are 8f; ContentLambdaBody passes this value when it builds
     * the divider.
     */
    @JvmField val divider_padding: Float = spacing_small
    /**
     * Holds 14.sp as a packed Long, with the sp unit encoded in its bits.
     */
    @JvmField val item_text: Long = 14.sp.packedValue
    @JvmField val item_text_weight: FontWeight = FontWeight.Medium
    @JvmField val item_title: Long = 20.sp.packedValue
    @JvmField val item_title_weight: Long = 0.1f.sp.packedValue
}
