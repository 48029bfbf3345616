// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.text_design.model

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

/**
 * One piece of a text design row: a text (or an image id) drawn into [frame] with [font]. With
 * [fixOffset] the glyph box, not the baseline origin, is put at the frame's corner.
 */
class TextDesignElement @JvmOverloads constructor(
    val text: String,
    val frame: MultiRect,
    val font: FontAsset,
    val fixOffset: Boolean = false
)
