package caption

import androidx.media3.common.text.TextEmphasisSpan

/** Span type 2: emphasis marks on the spanned text, as media3's TextEmphasisSpan. */
object EmphasisSpan {
    const val KEY_MARK_SHAPE = "0"
    const val KEY_MARK_FILL = "1"
    const val KEY_POSITION = "2"

    operator fun invoke(markShape: Int, markFill: Int, position: Int): TextEmphasisSpan =
        TextEmphasisSpan(markShape, markFill, position)
}
