/*
 * Checks a text style's platform emoji setting to decide inline styling.
 */
package ui.text.spans

import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.TextStyle

internal object TextStyleChecks {
    @JvmStatic
    fun TextStyle.isNotInlineStyle(): Boolean {
        val mode = platformStyle?.paragraphStyle?.emojiSupportMatch
        // False only when the emoji match mode is None; any missing style or mode gives true.
        return !(mode != null && mode == EmojiSupportMatch.None)
    }
}
