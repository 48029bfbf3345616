/*
 * Holds the paragraph options emojiSupportMatch and includeFontPadding as a value type, with
 * data-class equality, a custom hash and a custom text form.
 */
package app.compose.util

import androidx.compose.ui.text.EmojiSupportMatch

data class PlatformParagraphStyle(
    val emojiSupportMatch: Int,
    val includeFontPadding: Boolean,
) {
    constructor() : this(
        emojiSupportMatch = 0,
        includeFontPadding = false
    )

    constructor(flags: Int) : this()

    /**
     * Uses 1231 and 1237, the same values as java.lang.Boolean.hashCode, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int = (if (includeFontPadding) 1231 else 1237) * 31 + emojiSupportMatch

    override fun toString(): String =
        "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, emojiSupportMatch=${EmojiSupportMatch(emojiSupportMatch)})"

    companion object {
        const val DEFAULT = 0

        init {
            // Builds the default style once when the class is loaded.
            PlatformParagraphStyle()
        }
    }
}
