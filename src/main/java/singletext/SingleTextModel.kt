package singletext

import android.text.SpannableStringBuilder

/**
 * One line of styled text for a single-text row; the binding shows [text] as it is.
 */
class SingleTextModel(@JvmField val text: SpannableStringBuilder)
