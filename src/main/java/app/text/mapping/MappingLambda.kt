package app.text.mapping

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import app.locale.LocaleProviders
import app.locale.LocaleWrapper
import app.logging2.AppLog
import app.product.ui.ProductItemState
import app.state.ScreenState
import androidx.compose.ui.geometry.Rect
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.Alignment
import style.BreakMode
import style.Direction
import style.HyphenMode
import style.Indent
import style.LineSpacing
import style.MotionMode
import textstyle.PlatformStyle
import textstyle.StyleSavers
import units.TextSize
import java.util.Locale

/**
 * Each id selects one unrelated conversion from a single untyped argument to a single result, so a
 * caller must pass the argument type its id expects or the cast throws ClassCastException.
 */
class MappingLambda(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (id) {
            0 -> {
                return Unit
            }
            1 -> {
                // The argument must be a boxed Float. A Double or an Int fails the cast rather
                // than being converted.
                return AnimationVector1D(it as Float)
            }
            2 -> {
                // Packs left, top, right and bottom into the four slots in that order. Id 2 of
                // ConversionLambda reads them back in the same order, so the two must change
                // together.
                return AnimationVector4D(
                    (it as Rect).left,
                    it.top,
                    it.right,
                    it.bottom
                )
            }
            3 -> {
                AppLog.logErrorTagged(
                    "ProcessPostSignInUseCase",
                    it as Throwable
                )
                // The error is only logged and then a completed value is returned, so a failed
                // post-sign-in step does not fail the stream that called it.
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE
            }
            4 -> {
                return io.reactivex.Single.just(
                    ""
                )
            }
            5 -> {
                (it as SemanticsPropertyReceiver).role = Role.Button
                return Unit
            }
            6 -> {
                return io.reactivex.Single.error(
                    it as Throwable
                )
            }
            7 -> {
                // Restores a saved list entry by entry. The output has the same size and order as
                // the input.
                val list = it as List<Any>
                val ranges = ArrayList<androidx.compose.ui.text.b_2.c_2>(list.size)
                for (index in 0 until list.size) {
                    val element = list[index]
                    // A stored false or null means nothing was saved for this entry
                    val range = if (element == false || element == null) {
                        null
                    } else {
                        (androidx.compose.ui.text.l_2.b_6.restore as (Any) -> Any?).invoke(element) as androidx.compose.ui.text.b_2.c_2
                    }
                    // An entry saved as false or null becomes null here, and the !! then throws
                    // NullPointerException, so every stored entry must hold a restorable value.
                    ranges.add(range!!)
                }
                return ranges
            }
            8 -> {
                val locale: Locale = LocaleProviders.provider.parse(it as String)
                return LocaleWrapper(locale)
            }
            9 -> {
                // Restores each paragraph style field from its slot in the saved list
                val list = it as List<Any?>
                // Slot positions 0 to 8 must match the order the matching save wrote them in.
                // Shifting one slot feeds a value to the wrong restorer.
                val alignmentValue = list[0]
                val alignment = if (alignmentValue != null) {
                    androidx.compose.ui.text.l_2.q.restore.invoke(alignmentValue) as Alignment
                } else {
                    null
                }
                // Alignment, direction, line height, line break and hyphens are required. A null
                // in slots 0, 1, 2, 6 or 7 throws NullPointerException at its !!.
                val textAlign = alignment!!.value
                val directionValue = list[1]
                val direction = if (directionValue != null) {
                    androidx.compose.ui.text.l_2.r.restore.invoke(directionValue) as Direction
                } else {
                    null
                }
                val textDirection = direction!!.value
                val lineHeightValue = list[2]
                val lineHeightSize = if (lineHeightValue != null) {
                    androidx.compose.ui.text.l_2.v.restore.invoke(lineHeightValue) as TextSize
                } else {
                    null
                }
                // Only the packed form of the line height is passed on, not the TextSize wrapper.
                val lineHeight = lineHeightSize!!.packed
                val indentValue = list[3]
                // Indent, platform style, line spacing and motion may be absent. False or null in
                // slots 3, 4, 5 or 8 leaves them null.
                val indent = if (indentValue == false || indentValue == null) {
                    null
                } else {
                    (androidx.compose.ui.text.l_2.l.restore as (Any) -> Any?).invoke(indentValue) as Indent
                }
                val platformValue = list[4]
                val platformStyle = if (platformValue == false || platformValue == null) {
                    null
                } else {
                    (StyleSavers.platformStyleSaver.restore as (Any) -> Any?).invoke(platformValue) as PlatformStyle
                }
                val lineSpacingValue = list[5]
                val lineSpacing = if (lineSpacingValue == false || lineSpacingValue == null) {
                    null
                } else {
                    (androidx.compose.ui.text.l_2.A.restore as (Any) -> Any?).invoke(lineSpacingValue) as LineSpacing
                }
                val breakValue = list[6]
                val breakMode = if (breakValue == false || breakValue == null) {
                    null
                } else {
                    (StyleSavers.lineBreakSaver.restore as (Any) -> Any?).invoke(breakValue) as BreakMode
                }
                val lineBreak = breakMode!!.value
                val hyphenValue = list[7]
                val hyphenMode = if (hyphenValue != null) {
                    androidx.compose.ui.text.l_2.s.restore.invoke(hyphenValue) as HyphenMode
                } else {
                    null
                }
                val hyphens = hyphenMode!!.value
                val motionValue = list[8]
                val motion = if (motionValue != false && motionValue != null) {
                    (StyleSavers.motionSaver.restore as (Any) -> Any?).invoke(motionValue) as MotionMode
                } else {
                    null
                }
                return androidx.compose.ui.text.i_2(
                    textAlign,
                    textDirection,
                    lineHeight,
                    indent,
                    platformStyle,
                    lineSpacing,
                    lineBreak,
                    hyphens,
                    motion
                )
            }
            // The error is only logged and swallowed.
            10 -> {
                AppLog.logError(
                    it as Throwable
                )
                return Unit
            }
            11 -> {
                val item = it as Item<*>
                return item.item as OrderDetailMetadataResponse
            }
            12 -> {
                return androidx.activity.b_2.q(
                    ((it as List<*>).first() as ProductItemState).position,
                    "product_row_"
                )
            }
            13 -> {
                return (it as ScreenState).content.value
            }
        }
        // Any id outside 0 to 13 falls through and yields Unit.
        return Unit
    }
}
