package caption

import androidx.media3.common.text.HorizontalTextInVerticalContextSpan

/** Span type 3: text laid out horizontally inside vertical text (tate-chu-yoko). */
object MarkerSpan {
    operator fun invoke(): HorizontalTextInVerticalContextSpan = HorizontalTextInVerticalContextSpan()
}
