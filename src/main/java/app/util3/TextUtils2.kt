package app.util3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import kr.zalnobex.me.idus.common.extension.AlignmentImageSpan

/**
 * Text helpers of the screens and mappers: fallbacks, number and colour parsing, query strings
 * and small decorations of a text.
 */
object TextUtils2 {

    /** [text], or [default] when it is null or empty. */
    @JvmStatic
    fun orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    /** [color] ("#RRGGBB" or "#AARRGGBB") as a colour; [default] when it does not parse; 0 without either. */
    @JvmStatic
    fun parseColor(color: String?, default: String?): Int = parseColorOrNull(color, default) ?: 0

    /** As [parseColor], null when neither [color] nor [default] parses. */
    @JvmStatic
    fun parseColorOrNull(color: String?, default: String?): Int? = toColor(color) ?: toColor(default)

    /** [value] as a number; 0 when it is missing or not a number. */
    @JvmStatic
    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun toIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    /** "true"/"false" (any case) as a Boolean, null for anything else. */
    @JvmStatic
    fun toBooleanOrNull(value: String?): Boolean? = value?.trim()?.lowercase()?.toBooleanStrictOrNull()

    /** A count with grouping separators ("1,234"); a count that is not a number stays as it is. */
    @JvmStatic
    fun formatCount(count: String?): String = formatNumber(count)

    /** A price with grouping separators and its sign ("-1,000"). */
    @JvmStatic
    fun parsePrice(price: String?): String = formatNumber(price)

    /** [url] with the [query] pairs appended as a query string (each key and value URL-encoded). */
    @JvmStatic
    fun appendQuery(url: String, query: Collection<Pair<String, Any?>>): String {
        if (query.isEmpty()) return url
        val joined = query.joinToString("&") { (key, value) ->
            java.net.URLEncoder.encode(key, "UTF-8") + "=" + java.net.URLEncoder.encode(value?.toString().orEmpty(), "UTF-8")
        }
        val separator = when {
            url.endsWith("?") || url.endsWith("&") -> ""
            url.contains("?") -> "&"
            else -> "?"
        }
        return url + separator + joined
    }

    /** HTML [text] in the font colour [color]; without a colour the text keeps its own. */
    @JvmStatic
    fun withTextColor(text: String, color: String?): String =
        if (color.isNullOrEmpty()) text else "<font color='$color'>$text</font>"

    /**
     * [text] after an image ([drawable], or the drawable [drawableRes] of [context]) aligned to the
     * text line as [alignment] says.
     */
    @JvmStatic
    fun withImageSpan(
        text: CharSequence?, context: Context, drawable: Drawable?, @DrawableRes drawableRes: Int,
        alignment: AlignmentImageSpan
    ): CharSequence {
        val image = (drawable ?: ContextCompat.getDrawable(context, drawableRes)) ?: return text ?: ""
        image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
        val span = when (alignment) {
            AlignmentImageSpan.ALIGN_TOP -> TopAlignedImageSpan(image)
            AlignmentImageSpan.ALIGN_CENTER -> ImageSpan(image, DynamicDrawableSpan.ALIGN_CENTER)
            AlignmentImageSpan.ALIGN_BASELINE -> ImageSpan(image, DynamicDrawableSpan.ALIGN_BASELINE)
            AlignmentImageSpan.ALIGN_BOTTOM -> ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM)
        }
        return SpannableStringBuilder(" ").apply {
            setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            append(text ?: "")
        }
    }

    private fun toColor(color: String?): Int? =
        try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun formatNumber(value: String?): String {
        val number = value?.trim()?.toLongOrNull() ?: return value.orEmpty()
        return NumberFormat.getNumberInstance().format(number)
    }

    /** An image drawn from the top of the line. */
    private class TopAlignedImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            canvas.save()
            canvas.translate(x, top.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
