package app.compose.util

import androidx.compose.foundation.lazy.LazyListState
import font.FontWeight
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import lists.ListUtils
import saveable.SaverScope
import style.LineBreak

class MixedPairFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (kind) {
            0 -> {
                val m = o as SaverScope
                (o1 as FontWeight).weight
            }

            1 -> {
                val m = o as SaverScope
                (o1 as LineBreak).value
            }

            2 -> {
                val m = o as SaverScope
                (o1 as androidx.compose.ui.text.q_2).a
            }

            3 -> {
                val m = o as SaverScope
                // Saves only the first visible index and its scroll offset, in that order.
                val state = o1 as LazyListState
                ListUtils.listFrom(
                    arrayOf(
                        state.firstVisibleItemIndex,
                        state.firstVisibleItemScrollOffset
                    )
                )
            }
            else -> {
                val model = o as LegacySingleModel
                val response = o1 as ShareTooltipMessageResponse
                // Pairs the two values unchanged, with no conversion of either.
                Pair(model, response)
            }
        }
    }
}
