/*
 * Provides a shared CharacterStyle that leaves the text paint unchanged.
 */
package ui.text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

internal object EmptyStyleHolder {
    val emptyStyle = object : CharacterStyle() {
        override fun updateDrawState(textPaint: TextPaint) {}
    }
}
