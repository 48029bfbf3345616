package kr.jalveren.iduscommon.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * Joins decorated strings (text with types, colour and size from the server) into one styled text,
 * each part styled by [DecoratedMapperGetDecoratedStringFunction]; a null list gives an empty text.
 * Parts are separated by a space unless a separator is given.
 */
object DecoratedStringUtil {

    @JvmStatic
    fun join(separator: CharSequence, list: List<DecoratedString>?): Spannable =
        list.orEmpty().joinTo(SpannableStringBuilder(), separator, transform = DecoratedMapperGetDecoratedStringFunction)

    @JvmStatic
    fun toSpannable(list: List<DecoratedString>?): Spannable = join(" ", list)

    @JvmStatic
    fun toCharSequence(list: List<DecoratedString>?): CharSequence = toSpannable(list)

    @JvmStatic
    fun decorate(list: List<DecoratedString>?): CharSequence = toSpannable(list)

    @JvmStatic
    fun build(list: List<DecoratedString>?): CharSequence = toSpannable(list)

    @JvmStatic
    fun format(list: List<DecoratedString>?): CharSequence = toSpannable(list)

    /** The parts' plain texts, without decoration. */
    @JvmStatic
    fun toText(list: List<DecoratedString>?): String =
        list.orEmpty().joinToString(" ", transform = DecoratedMapperWithoutDecoratedStringFunction)
}
