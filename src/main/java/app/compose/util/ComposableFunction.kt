/*
 * Dispatches one two-argument call to one of nine behaviours chosen by kind. Kinds 0 to 3 turn
 * text-style values into saveable forms for a SaverScope. Kinds 4, 7 and the fallback emit Compose
 * UI through a Composer. Kind 5 folds coroutine context elements into a ThreadState, and kind 6
 * returns a grid span. Each branch casts its arguments to fixed types, so arguments of any other
 * type throw ClassCastException. The class keeps no state besides kind, so one instance can serve
 * every call of its kind.
 */
package app.compose.util

import androidx.compose.ui.platform.LocalContext

import androidx.compose.ui.graphics.painter.Painter
import contextstate.ThreadState
import recompose.ChangedFlags
import font.FontStyleValue
import foundation.BackgroundModifier
import graphics.ColorValue
import grid.GridItemScope
import app.lazylayout.GridItemSpan
import kotlin.coroutines.CoroutineContext
import layout.SizeModifiers
import layout.SpacerComposable
import material.IconComposable
import resources.ColorResources
import resources.PainterResources
import app.coupon2.Composer
import saveable.SaverScope
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import kotlinx.coroutines.ThreadContextElement
import units.TextUnitValue
import views.ContentViews

class ComposableFunction(val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor fixes kind at 8, which no numbered branch matches, so instances built this
     * way always take the fallback branch that renders ContentViews.
     */
    constructor(ignored: Int) : this(8, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // This base modifier is read on every call, but only branches 4 and 7 build on it.
        val modifier = androidx.compose.ui.b_2.a_2.a
        when (kind) {
            0 -> {
                val m = o1 as SaverScope
                // Kinds 0 and 1 return a single wrapped value directly; the SaverScope cast only
                // checks the argument type.
                return (o2 as BaselineShift).value
            }
            1 -> {
                val m = o1 as SaverScope
                return (o2 as FontStyleValue).value
            }
            2 -> {
                val m = o1 as SaverScope
                val style = o2 as LineHeightStyle
                // Each LineHeightStyle part is rewrapped and passed with its own field of l_2 and
                // the same scope, giving a three-entry list in the order alignment, trim, mode.
                val alignment = androidx.compose.ui.text.l_2.a(
                    LineHeightStyle.Alignment(style.alignment),
                    androidx.compose.ui.text.l_2.B,
                    m
                )
                val trim = androidx.compose.ui.text.l_2.a(
                    LineHeightStyle.Trim(style.trim),
                    androidx.compose.ui.text.l_2.C,
                    m
                )
                return listOf(
                    alignment,
                    trim,
                    androidx.compose.ui.text.l_2.a(
                        LineHeightStyle.Mode(style.mode),
                        androidx.compose.ui.text.l_2.D,
                        m
                    )
                )
            }
            3 -> {
                val m = o1 as SaverScope
                val span = o2 as androidx.compose.ui.text.m_2
                val colorSaver = androidx.compose.ui.text.l_2.p
                // Colors and text units are wrapped in ColorValue or TextUnitValue first; color
                // and background share colorSaver, and fontSize and letterSpacing share unitSaver.
                val color = androidx.compose.ui.text.l_2.a(ColorValue(span.a.b()), colorSaver, m)
                val unitSaver = androidx.compose.ui.text.l_2.v
                val fontSize = androidx.compose.ui.text.l_2.a(TextUnitValue(span.b), unitSaver, m)
                val fontWeight = androidx.compose.ui.text.l_2.a(span.c, androidx.compose.ui.text.l_2.m, m)
                val fontStyle = androidx.compose.ui.text.l_2.a(span.d, androidx.compose.ui.text.l_2.t, m)
                val fontSynthesis = androidx.compose.ui.text.l_2.a(span.e, androidx.compose.ui.text.l_2.u, m)
                // The sixth entry is always the constant -1 rather than a value read from the
                // span.
                val placeholder: Int = -1
                val featureSettings = span.g
                val letterSpacing = androidx.compose.ui.text.l_2.a(TextUnitValue(span.h), unitSaver, m)
                val baselineShift = androidx.compose.ui.text.l_2.a(span.i, androidx.compose.ui.text.l_2.n, m)
                val transform = androidx.compose.ui.text.l_2.a(span.j_2, androidx.compose.ui.text.l_2.k, m)
                val locales = androidx.compose.ui.text.l_2.a(span.k, androidx.compose.ui.text.l_2.y, m)
                val background = androidx.compose.ui.text.l_2.a(ColorValue(span.l), colorSaver, m)
                val decoration = androidx.compose.ui.text.l_2.a(span.m, androidx.compose.ui.text.l_2.j, m)
                // The list has fourteen entries in fixed positions, so inserting or reordering one
                // shifts every later position in the saved form.
                return listOf(
                    color, fontSize, fontWeight, fontStyle, fontSynthesis, placeholder, featureSettings,
                    letterSpacing, baselineShift, transform, locales, background, decoration,
                    androidx.compose.ui.text.l_2.a(span.n, androidx.compose.ui.text.l_2.o, m)
                )
            }
            4 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // The low two bits of changed decide the first argument: changed = 2 gives false,
                // and changed = 1 or 3 gives true. When shouldExecute returns false, the group is
                // skipped instead of emitted.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val painter: Painter = PainterResources.painterResource(
                        kr.zalnobex.me.idus.R.drawable.close_p5,
                        6,
                        composer
                    )
                    // The content description is looked up in string resources through the Context
                    // consumed from LocalContext at this point in the composition.
                    val description = composer.consume(LocalContext).getString(kr.zalnobex.me.idus.R.string.id_003_close1)
                    val tint = ColorResources.colorResource(composer, kr.zalnobex.me.idus.R.color.gray_333)
                    // Draws the close icon at size 16 on the shared base modifier, tinted
                    // gray_333.
                    IconComposable.icon(painter, description, SizeModifiers.size(modifier, 16), tint, composer, 392, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val state = o1 as ThreadState
                val element = o2 as CoroutineContext.Element
                // Only ThreadContextElement entries are recorded; any other element returns the
                // state unchanged, which lets this branch act as a fold step over a context.
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext returns the previous thread value, which is stored at
                    // the same index as its element to keep the two arrays aligned. Example: with
                    // index 2, the value goes to values[2], the element to elements[2], and index
                    // becomes 3. Both arrays need a free slot at index, or the write throws.
                    val value = element.updateThreadContext(state.context)
                    val values = state.values
                    val index = state.index
                    values[index] = value
                    val elements = state.elements
                    state.index = index + 1
                    elements[index] = element as ThreadContextElement<Any?>
                }
                return state
            }
            6 -> {
                val scope = o1 as GridItemScope
                o2 as Int
                // Every item spans one grid cell, whatever its index.
                return GridItemSpan(1)
            }
            7 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Draws a full-width divider one unit high, filled with gray_d9 in a
                    // rectangle.
                    SpacerComposable.spacer(
                        BackgroundModifier.background(
                            SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 1),
                            ColorResources.colorResource(composer, kr.zalnobex.me.idus.R.color.gray_d9),
                            androidx.compose.ui.graphics.RectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                o2 as Int
                // The fallback does not read the changed value in o2; it always renders
                // ContentViews with flags from ChangedFlags.update(1) and makes no skip check.
                ContentViews.render(composer, ChangedFlags.update(1))
                return Unit
            }
        }
    }
}
