/*
 * Resolves string resources through the given Context. Each empty-result Code is mapped to one
 * message resource, and getMessageForCode looks up and returns that text.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.recommend.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import resource.StringProvider

class GiftRecommendStringProvider(
    private val context: Context
) : StringProvider {

    override fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * The when is exhaustive over Code, so adding a constant requires a matching resource branch
     * here.
     */
    fun getMessageForCode(code: Code): String = getString(
        id = when (code) {
            Code.EMPTY -> R.string.id_035_NoResult
            Code.EMPTY_RESET -> R.string.product_list_filter_empty_2
            Code.EMPTY_BY_FILTER -> R.string.product_list_filter_empty_button_init
        }
    )

    enum class Code {
        EMPTY,
        EMPTY_RESET,
        EMPTY_BY_FILTER
    }
}
