package caption

import androidx.media3.common.text.RubySpan

/** Span type 1: ruby text over (or beside) the spanned text, as media3's RubySpan. */
object AnnotationSpan {
    const val KEY_TEXT = "0"
    const val KEY_POSITION = "1"

    operator fun invoke(text: String, position: Int): RubySpan = RubySpan(text, position)
}
