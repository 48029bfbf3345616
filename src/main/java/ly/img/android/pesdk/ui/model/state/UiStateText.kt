// Used by the text tool panels.
package ly.img.android.pesdk.ui.model.state

import android.graphics.Paint
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * The font and colors last chosen in the text tools; a new text starts with them. Values never
 * chosen fall back to the defaults of [UiConfigText].
 */
class UiStateText : ImglyState() {

    private val textConfig: UiConfigText by lazy { getStateModel(UiConfigText::class.java) }

    /** The id of the font last chosen, null until one is chosen. */
    var fontId: String? = null

    /** The text color last chosen, null until one is chosen. */
    var textColor: Int? = null

    /** The text background color last chosen, null until one is chosen. */
    var textBackgroundColor: Int? = null

    val latestUsedFontId: String
        get() = fontId ?: textConfig.getDefaultFontId()

    val latestUsedTextColor: Int
        get() = textColor ?: textConfig.getDefaultTextColor()

    val latestUsedTextBackgroundColor: Int
        get() = textBackgroundColor ?: textConfig.getDefaultTextBackgroundColor()

    /** No alignment is remembered, so new texts use the configured default. */
    val latestTextAlignment: Paint.Align
        get() = textConfig.getDefaultTextAlignment()
}
