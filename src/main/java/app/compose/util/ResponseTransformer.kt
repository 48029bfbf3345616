/*
 * Dispatches one two-argument call to one of seven behaviours chosen by kind. Most kinds produce
 * saveable forms of text values or registry contents for a SaverScope. Kind 4 is a fold step that
 * builds a child coroutine context, and the fallback pairs a maintenance response with its item
 * data.
 */
package app.compose.util

import geometry.PackedOffset
import kotlin.coroutines.CoroutineContext
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import androidx.compose.runtime.saveable.SaveableStateRegistry
import saveable.SaverScope
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextMotion
import kotlinx.coroutines.CopyableThreadContextElement

class ResponseTransformer(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val m = o as SaverScope
                return (o2 as TextDecoration).value
            }
            1 -> {
                val m = o as SaverScope
                val outer = o2 as PackedOffset?
                // The unspecified offset is stored as false instead of its coordinates.
                return if (outer != null && PackedOffset.areEqual(outer.packedValue, 9205357640488583168L)) {
                    false
                } else {
                    // Otherwise x comes from the high 32 bits and y from the low 32 bits of
                    // packedValue, each read back as Float bits; for example, the bits of 3.0f and
                    // 4.0f give [3.0, 4.0]. A null offset reaches the !! and throws
                    // NullPointerException.
                    listOf(
                        java.lang.Float.intBitsToFloat(
                            (outer!!.packedValue shr 32).toInt()
                        ),
                        java.lang.Float.intBitsToFloat(
                            (outer.packedValue and 0xffffffffL).toInt()
                        )
                    )
                }
            }
            2 -> {
                val m = o as SaverScope
                return (o2 as WrappedState).value
            }
            3 -> {
                val m = o as SaverScope
                val motion = o2 as TextMotion
                val linearity = motion.linearity
                // Saves a TextMotion as [linearity, saved through SaverRegistry.decorationSaver,
                // then subpixelTextPositioning].
                return listOf(
                    androidx.compose.ui.text.l_2.a(TextMotion.Linearity(linearity), SaverRegistry.decorationSaver, m),
                    motion.subpixelTextPositioning
                )
            }
            4 -> {
                val d = o as CoroutineContext
                val a = o2 as CoroutineContext.Element
                // A copyable thread context element is added as the copy returned by copyForChild,
                // so the child context holds its own instance; other elements are added as they
                // are.
                return if (a is CopyableThreadContextElement<*>) {
                    d.plus(a.copyForChild())
                } else {
                    d.plus(a)
                }
            }
            5 -> {
                val m = o as SaverScope
                val map1 = (o2 as SaveableStateRegistry).performSave()
                // An empty saved map becomes null.
                return if (!map1.isEmpty()) map1 else null
            }
            else -> {
                val response = o as MaintenanceStatusResponse
                val item = o2 as Item<*>
                return Pair(response, item.data)
            }
        }
    }
}
