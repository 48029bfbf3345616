/*
 * Supplies the search result screen's text from Android string resources, mapping each
 * empty-result case to its message or button label.
 */
package kr.zalnobex.me.idus.v2.presentation.search.result.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class SearchResultStringProvider(
    private val context: Context
) : StringResourceProvider {

    /**
     * Two codes give the empty message and two give the reset button text, each in a plain form
     * and a filtered form.
     */
    enum class Code {
        EMPTY,
        EMPTY_BY_FILTER,
        EMPTY_RESET,
        EMPTY_RESET_BY_FILTER
    }

    override fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * The when is exhaustive over Code, so adding a constant requires a branch here.
     */
    fun getEmptyMessage(code: Code) = when (code) {
        Code.EMPTY -> getString(R.string.idCl_Search_NoResult)
        Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty)
        Code.EMPTY_RESET -> getString(R.string.product_list_search_empty_button)
        Code.EMPTY_RESET_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
    }
}
