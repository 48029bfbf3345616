/*
 * Converts Android spanned text into a Compose AnnotatedString. The plain text is copied first.
 * Then each span with valid bounds and a known type becomes a SpanStyle over the same range. Bold,
 * italic, colour, absolute size, underline and strikethrough carry across. Other span types, and
 * StyleSpan styles other than bold and italic, add nothing.
 */
package app.util3

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

fun CharSequence.toAnnotatedString(): AnnotatedString {
    // Text that is not Spanned has no styles to carry, so it becomes a plain AnnotatedString.
    val sp = this as? Spanned ?: return AnnotatedString(this.toString())

    // pixel sizes are scaled down by a fixed factor of 3
    fun Int.toTextUnit(isDip: Boolean): TextUnit {
        // Example: a 36 px AbsoluteSizeSpan gives 12 sp, while a 36 dip one gives 36 sp.
        return if (isDip) this.sp else TextUnit(this / 3.0f, TextUnitType.Sp)
    }

    return buildAnnotatedString {
        append(sp.toString())
        // Here length is the builder's length, which after the append equals the text length, so
        // the query covers the whole string.
        val spans = sp.getSpans(0, length, Any::class.java)
        spans.forEach { span ->
            val start = sp.getSpanStart(span)
            val end = sp.getSpanEnd(span)
            // Skips a span whose start is -1 (not attached), whose end runs past the text, or
            // whose range is empty.
            if (start < 0 || end > length || start >= end) return@forEach
            when (span) {
                is StyleSpan ->
                    when (span.style) {
                        Typeface.BOLD ->
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                        Typeface.BOLD_ITALIC ->
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                        Typeface.ITALIC ->
                            addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    }
                is ForegroundColorSpan ->
                    addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                is AbsoluteSizeSpan ->
                    addStyle(SpanStyle(fontSize = span.size.toTextUnit(span.dip)), start, end)
                is UnderlineSpan ->
                    addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan ->
                    addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
            }
        }
    }
}
