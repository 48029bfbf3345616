package app.model

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The decorated-text helpers of DecoratedTextUtils.kt as static calls. Some callers pass the
 * default-argument mask of the original call (3: every optional argument takes its default);
 * those forms build with the defaults.
 */
object DecoratedTextUtils {

    /** Styled text without separator or font-scale correction. */
    @JvmStatic
    fun buildDecoratedString(list: List<DecoratedString>?, defaultsMask: Int): AnnotatedString =
        list.buildDecoratedStringDefault()

    @JvmStatic
    fun toAnnotatedString(list: List<DecoratedString>?): AnnotatedString = list.buildDecoratedStringDefault()

    @JvmStatic
    fun toAnnotatedString(list: List<DecoratedString>?, defaultsMask: Int): AnnotatedString =
        list.buildDecoratedStringDefault()

    @JvmStatic
    fun decorate(list: List<DecoratedString>?, defaultsMask: Int): AnnotatedString = list.buildDecoratedStringDefault()

    /** Styled text with the font scale of [context] cancelled out, as buildDecoratedString(context, list). */
    @JvmStatic
    fun buildDecoratedStringFromContext(context: Context, list: List<DecoratedString>?): AnnotatedString =
        buildDecoratedString(context, list)

    /** The parts joined by spaces into a spanned text. */
    @JvmStatic
    fun toCharSequence(list: List<DecoratedString>?): CharSequence = joinToCharSequence(list = list)

    @JvmStatic
    fun joinToCharSequenceDefault(items: List<DecoratedString>?): CharSequence = joinToCharSequence(list = items)

    /** The parts joined by [delimiter]; [turnExtraOutOnColor] gives each coloured part a background of its colour. */
    @JvmStatic
    fun joinToCharSequence(delimiter: String, items: List<DecoratedString>?, turnExtraOutOnColor: Boolean): CharSequence =
        joinToCharSequence(separator = delimiter, list = items, htmlAllow = turnExtraOutOnColor)

    /** The parts as HTML text joined by spaces. */
    @JvmStatic
    fun joinToText(list: List<DecoratedString>?): String = list.joinToString()
}
