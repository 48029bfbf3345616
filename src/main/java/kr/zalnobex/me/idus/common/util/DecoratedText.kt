package kr.zalnobex.me.idus.common.util

import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The decorated strings (text with colour, size and types from the server) joined into one styled
 * text, parts separated by [separator]; a null list gives an empty text.
 */
fun List<DecoratedString>?.toDecoratedText(separator: CharSequence = " "): CharSequence =
    orEmpty().joinTo(SpannableStringBuilder(), separator, transform = DecoratedStringFormatter(false))

/**
 * The decorated strings joined by spaces: styled as by the extension above, or only their plain
 * texts when [applyStyle] is false.
 */
fun toDecoratedText(list: List<DecoratedString>?, applyStyle: Boolean = true): CharSequence =
    if (applyStyle) list.toDecoratedText() else list.orEmpty().joinToString(" ", transform = WithoutDecoratedString)

/** [prefix] followed by the decorated strings, joined as by [toDecoratedText]. */
fun buildDecoratedText(prefix: CharSequence, list: List<DecoratedString>?, applyStyle: Boolean): CharSequence =
    SpannableStringBuilder(prefix).append(toDecoratedText(list, applyStyle))
