/*
 * Turns lists of DecoratedString pieces into displayable text in two ways. The build functions
 * produce a Compose AnnotatedString, giving each piece one span merged from its types, color and
 * size. The join functions pass each piece through HtmlTagFormatter, which wraps it in a tag
 * string, and concatenate the results as plain characters. The Context overload reads the font
 * scale from resources so that piece sizes can cancel it, while the Default variant uses sizes
 * unchanged.
 */
package app.model

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import theme.parseColor

/*
 * 꾸밈처리 텍스트를 포함한 텍스트 처리
 */

/**
 * 문자열 Appending을 위한 포매터
 */
private class HtmlTagFormatter(private val htmlAllow: Boolean) : (DecoratedString) -> CharSequence {
    /**
     * Only one tag is ever applied. A color returns at once, so a colored STRIKE piece gets only
     * the font tag. Otherwise the first STRIKE or UNDERSCORE in list order wins, and any other
     * type is ignored.
     */
    override fun invoke(item: DecoratedString): CharSequence {
        val value = item.text

        item.color?.let {
            return "<font color='$it'>$value</font>"
        }

        item.types?.forEach {
            when (it) {
                "STRIKE" -> {
                    return "<del>$value</del>"
                }
                "UNDERSCORE" -> {
                    return "<u>$value</u>"
                }
            }
        }

        // A piece with no color and no matching type comes back untagged, and a null text becomes
        // an empty string.
        return value ?: ""
    }

}

// Context
fun buildDecoratedString(context: Context, strs: List<DecoratedString>?): AnnotatedString {
    // Only fontScale of the resulting Density is read later; density is carried along unused.
    val density = context.resources.displayMetrics.density // Pixel density
    val fontScale = context.resources.configuration.fontScale // Font scale

    // The empty separator makes the pieces run together with nothing between them.
    return strs.buildDecoratedString("", Density(density, fontScale))
}

fun List<DecoratedString>?.buildDecoratedString(
    separator: String,
    density: Density?,
): AnnotatedString {
    return buildAnnotatedString {
        // A null list acts as empty and yields an empty AnnotatedString.
        this@buildDecoratedString.orEmpty().forEachIndexed { index, item ->
            if (index > 0) {
                append(separator)
            }

            // 꾸밈처리
            buildAnnotatedString {
                // Each piece builds its own inner AnnotatedString, so its styles cover only its
                // own text and never spill into the next piece or the separator.
                val stylesList = mutableListOf<SpanStyle>()
                val value = item.text

                // text bold etc.
                item.types?.forEach {
                    // TODO Enum val types
                    when (it) {
                        "UNDERSCORE" -> {
                            stylesList.add(SpanStyle(textDecoration = TextDecoration.Underline))
                        }
                        "STRIKE" -> {
                            stylesList.add(SpanStyle(textDecoration = TextDecoration.LineThrough))
                        }
                        "BOLD" -> {
                            stylesList.add(
                                SpanStyle(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                        "NORMAL" -> {
                            stylesList.add(
                                SpanStyle(
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        "ITALIC" -> {
                            stylesList.add(
                                SpanStyle(
                                    fontStyle = FontStyle.Italic
                                )
                            )
                        }
                    }
                }

                // color
                item.color
                    ?.let {
                        SpanStyle(color = Color.parseColor(it))
                    }
                    ?.let(stylesList::add)

                // Dividing by fontScale cancels the user's font scale, since sp is scaled by it
                // again: size 16 at fontScale 1.5 gives about 10.67.sp. Without a density, 16
                // stays 16.sp.
                item.size?.let { size ->
                    // font size
                    val textSize = if (density != null) {
                        (size.toInt() / density.fontScale).sp
                    } else {
                        size.toInt().sp
                    }

                    SpanStyle(fontSize = textSize)
                }?.let(stylesList::add)

                // merge lets a later style replace the fields it sets. BOLD followed by NORMAL
                // ends up Normal, and STRIKE after UNDERSCORE keeps only the line-through.
                if (stylesList.isNotEmpty()) {
                    // merge spans
                    withStyle(style = stylesList.reduce { acc, spanStyle -> acc.merge(spanStyle) }) {
                        append(value ?: "")
                    }
                } else {
                    append(value ?: "")
                }
            }.let { append(it) }
        }
    }
}

fun List<DecoratedString>?.buildDecoratedStringDefault(): AnnotatedString {
    return buildDecoratedString("", null)
}

/**
 * 꾸밈처리가 포함된 복합 문자열을 ,,,,, 로 결합하기 위해 사용
 */
fun joinToCharSequence(separator: String = " ", list: List<DecoratedString>?, htmlAllow: Boolean = false): CharSequence {
    // The tags are appended as literal characters into the SpannableStringBuilder, with no spans
    // created. Pieces are joined with a single space by default.
    return list.orEmpty().joinTo(SpannableStringBuilder(), separator, transform = HtmlTagFormatter(htmlAllow))
}

/**
 * 꾸밈처리가 포함된 복합 문자열을 ,,,,, 로 결합하기 위해 사용
 */
fun List<DecoratedString>?.joinToString(): String {
    // This returns a String rather than a CharSequence and always uses a space separator. A null
    // list gives an empty string.
    return this?.joinToString(separator = " ", transform = HtmlTagFormatter(htmlAllow = true)) ?: ""
}
