/*
 * Provides five two-argument conversions chosen by kind. Kinds 0 to 2 extract one primitive from a
 * text value for saving, kind 3 saves a LazyListState position, and the fallback pairs a model
 * with a share tooltip response.
 */
package app.compose.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontWeight
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import saveable.SaverScope
import androidx.compose.ui.text.style.LineBreak

class MixedPairFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val m = o as SaverScope
                (o1 as FontWeight).weight
            }

            1 -> {
                val m = o as SaverScope
                (o1 as LineBreak).mask
            }

            2 -> {
                val m = o as SaverScope
                (o1 as androidx.compose.ui.text.VerbatimTtsAnnotation).verbatim
            }

            3 -> {
                val m = o as SaverScope
                val state = o1 as LazyListState
                // The list holds the first visible item index, then its scroll offset; for
                // example, [4, 120] means item 4 scrolled by 120 pixels.
                listOf(
                    *arrayOf(
                        state.firstVisibleItemIndex,
                        state.firstVisibleItemScrollOffset
                    )
                )
            }
            else -> {
                val model = o as LegacySingleModel<*>
                val response = o1 as ShareTooltipMessageResponse
                Pair(model, response)
            }
        }
    }
}
