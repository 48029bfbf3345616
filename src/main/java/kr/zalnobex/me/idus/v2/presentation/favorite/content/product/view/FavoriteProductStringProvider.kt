/*
 * Gives the favorite product screen its texts by message Code. Each Code maps to one string
 * resource, which is resolved through the held Context.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class FavoriteProductStringProvider(val context: Context) : StringResourceProvider {

    enum class Code {
        EMPTY,
        EMPTY_RESET,
        EMPTY_BY_FILTER,
        TOTAL_COUNT,
        FAVORITE_RECOMMEND_TITLE
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * The when is an exhaustive expression, so adding a Code without a resource branch fails to
     * compile.
     */
    fun getMessage(code: Code): String {
        return getString(
            when (code) {
                Code.EMPTY -> R.string.id_035_NoResult
                Code.EMPTY_RESET -> R.string.product_list_filter_empty_2
                Code.EMPTY_BY_FILTER -> R.string.product_list_filter_empty_button_init
                Code.TOTAL_COUNT -> R.string.search_result_total_count_format
                Code.FAVORITE_RECOMMEND_TITLE -> R.string.favorite_recommend_title
            }
        )
    }
}
