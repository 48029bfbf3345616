package ly.img.android.pesdk.backend.text_design.model

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * The result of a text design layout pass: the modified text, its lines, the laid out rows and
 * the background to draw behind them.
 */
class TextDesignLayoutData(
    val text: String,
    val lines: List<Words>,
    val relativeInsets: MultiRect,
    val relativeLineSpacing: Float,
    val rows: List<TextDesignRow>,
    val background: TextDesignBackground?,
    val width: Float
)
