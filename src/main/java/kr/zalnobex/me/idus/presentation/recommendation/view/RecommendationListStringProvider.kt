/*
 * Turns the two empty-list message codes into localized strings. It uses the given `Context` for
 * resource lookup, and the `getString` override both satisfies `TitleProvider` and serves
 * `resolveMessage`.
 */
package kr.zalnobex.me.idus.presentation.recommendation.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

class RecommendationListStringProvider(private val context: Context) : TitleProvider {
    enum class Code {
        EMPTY,
        EMPTY_RESET
    }

    override fun getString(resId: Int): String = context.getString(resId)

    fun resolveMessage(code: Code): String {
        val resId = when (code) {
            Code.EMPTY -> R.string.product_list_empty
            // `EMPTY_RESET` resolves to the reload string, which the view model stores as its
            // error message.
            Code.EMPTY_RESET -> R.string.id_031_reload
        }
        return getString(resId)
    }
}
