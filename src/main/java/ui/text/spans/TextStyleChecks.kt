package ui.text.spans

import app.compose.util.TextStyle
import app.compose.util.PlatformStyleMode

internal object TextStyleChecks {
    @JvmStatic
    fun TextStyle.isNotInlineStyle(): Boolean {
        val mode = platformStyle?.paragraphStyle?.let { PlatformStyleMode(it.emojiSupportMatch) }
        // False only when a platform paragraph style exists and its mode value is 1. True when
        // either is absent.
        return !(mode != null && mode.value == 1)
    }
}
