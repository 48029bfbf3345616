package kr.zalnobex.me.idus.presentation.search.result.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

/**
 * Resolves the messages shown for an empty search result through the given context's string
 * resources.
 */
class SearchResultStringProvider(
    val context: Context
) : TitleProvider {

    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * The when is exhaustive over Code, so adding a constant fails to compile until it gets a
     * string here.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.EMPTY -> getString(R.string.idCl_Search_NoResult)
            Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty)
            Code.EMPTY_RESET -> getString(R.string.product_list_search_empty_button)
            Code.EMPTY_RESET_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
        }
    }

    /**
     * The _BY_FILTER variants pair with the plain ones for results emptied by an active filter.
     */
    enum class Code {
        EMPTY, EMPTY_BY_FILTER, EMPTY_RESET, EMPTY_RESET_BY_FILTER
    }

    /**
     * The EMPTY and EMPTY_BY_FILTER codes give messages; the two RESET codes give button labels.
     */
    fun getEmptyMessage(code: Code) = when (code) {
        Code.EMPTY -> getString(R.string.idCl_Search_NoResult)
        Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty)
        Code.EMPTY_RESET -> getString(R.string.product_list_search_empty_button)
        Code.EMPTY_RESET_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
    }
}
