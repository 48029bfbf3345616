/*
 * Turns empty-list codes into display strings by resolving string resources through the given
 * context; all lookups pass through getString.
 */
package kr.zalnobex.me.idus.presentation.gift.recommend.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

class GiftRecommendStringProvider(
    private val context: Context,
) : TitleProvider {

    enum class Code {
        EMPTY,
        EMPTY_RESET,
        EMPTY_BY_FILTER
    }

    /**
     * Both getMessage and getMessageForCode map each code to the same resource: getMessage calls
     * getString in each branch, while getMessageForCode picks the id first and calls getString
     * once.
     */
    fun getMessage(code: Code): String = when (code) {
        Code.EMPTY -> getString(R.string.id_035_NoResult)
        Code.EMPTY_RESET -> getString(R.string.product_list_filter_empty_2)
        Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
    }

    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun getMessageForCode(code: Code): String = getString(
        id = when (code) {
            Code.EMPTY -> R.string.id_035_NoResult
            Code.EMPTY_RESET -> R.string.product_list_filter_empty_2
            Code.EMPTY_BY_FILTER -> R.string.product_list_filter_empty_button_init
        }
    )
}
