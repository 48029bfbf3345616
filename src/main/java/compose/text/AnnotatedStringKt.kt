/*
 * Builds plain-text clip data from an annotated string. When span styles exist, it copies the text
 * into a SpannableString and attaches one annotation per span style range. One wrapper object
 * holds the current Parcel. The loop swaps in a new Parcel for each range, so each annotation
 * encodes only that range's attributes, and the last Parcel is recycled after the loop.
 */
package compose.text

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.TextUnit
import clipboard.ClipDataContent
import webbridge.WebBridgeAdapter

/**
 * Generates a [ClipDataContent] with plain text from an [AnnotatedString].
 *
 * Each span style range is stored on the text as an [Annotation] whose value is the
 * Base64-encoded parcel of the style's set attributes.
 */
internal fun AnnotatedString.toClipData(): ClipDataContent {
    val annotations = spanStyles
    var spanned: CharSequence = text
    // With no span styles, the raw text goes onto the clip unchanged and no Parcel is ever
    // obtained.
    if (annotations.isNotEmpty()) {
        val temp = SpannableString(spanned)
        val parcel = WebBridgeAdapter('\u0000', 6)
        parcel.value = Parcel.obtain()
        val styles = spanStyles
        for (index in 0 until styles.size) {
            val range = styles[index]
            val spanStyle = range.item
            (parcel.value as Parcel).recycle()
            // Recycling the previous range's Parcel before obtaining a new one keeps each range's
            // bytes separate; on the first range this releases the Parcel obtained before the
            // loop.
            parcel.value = Parcel.obtain()
            // Each set attribute is written as a tag byte followed by its value.
            if (spanStyle.color != Color.Unspecified) {
                // For a range that sets only color and font size, the bytes are tag 1, the color
                // as a long, tag 2, then the font size; unset attributes write nothing.
                parcel.writeByte(1)
                (parcel.value as Parcel).writeLong(spanStyle.color.value.toLong())
            }
            if (spanStyle.fontSize != TextUnit.Unspecified) {
                parcel.writeByte(2)
                parcel.writeTextUnit(spanStyle.fontSize)
            }
            spanStyle.fontWeight?.let {
                parcel.writeByte(3)
                (parcel.value as Parcel).writeInt(it.weight)
            }
            spanStyle.fontStyle?.let {
                parcel.writeByte(4)
                // Italic is stored as 1 and any other font style as 0.
                parcel.writeByte((if (it == FontStyle.Italic) 1 else 0).toByte())
            }
            spanStyle.fontSynthesis?.let {
                parcel.writeByte(5)
                // Any FontSynthesis value outside these four falls back to 0, the same code as
                // None.
                val synthesis = when (it) {
                    FontSynthesis.None -> 0
                    FontSynthesis.All -> 1
                    FontSynthesis.Weight -> 2
                    FontSynthesis.Style -> 3
                    else -> 0
                }
                parcel.writeByte(synthesis.toByte())
            }
            spanStyle.fontFeatureSettings?.let {
                parcel.writeByte(6)
                (parcel.value as Parcel).writeString(it)
            }
            if (spanStyle.letterSpacing != TextUnit.Unspecified) {
                parcel.writeByte(7)
                parcel.writeTextUnit(spanStyle.letterSpacing)
            }
            spanStyle.baselineShift?.let {
                parcel.writeByte(8)
                parcel.writeFloat(it.multiplier)
            }
            spanStyle.textGeometricTransform?.let {
                parcel.writeByte(9)
                parcel.writeFloat(it.scaleX)
                parcel.writeFloat(it.skewX)
            }
            if (spanStyle.background != Color.Unspecified) {
                parcel.writeByte(10)
                (parcel.value as Parcel).writeLong(spanStyle.background.value.toLong())
            }
            spanStyle.textDecoration?.let {
                parcel.writeByte(11)
                (parcel.value as Parcel).writeInt(it.mask)
            }
            spanStyle.shadow?.let {
                parcel.writeByte(12)
                (parcel.value as Parcel).writeLong(it.color.value.toLong())
                parcel.writeFloat(it.offset.x)
                parcel.writeFloat(it.offset.y)
                parcel.writeFloat(it.blurRadius)
            }
            // The whole marshalled Parcel for this range, encoded with Base64.DEFAULT, becomes the
            // annotation's value.
            val marshalled = Base64.encodeToString((parcel.value as Parcel).marshall(), Base64.DEFAULT)
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the annotation from growing when text is inserted at
            // either end of the range.
            temp.setSpan(
                Annotation("androidx.compose.text.SpanStyle", marshalled),
                range.start,
                range.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (parcel.value as Parcel).recycle()
        spanned = temp
    }
    // The clip's label is fixed, and its text is either the raw string or the annotated copy.
    return ClipDataContent(ClipData.newPlainText("plain text", spanned))
}
