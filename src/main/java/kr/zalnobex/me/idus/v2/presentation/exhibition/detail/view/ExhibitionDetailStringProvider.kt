/*
 * Supplies screen text from Android string resources for this exhibition screen, serving both the
 * generic string interface and the discount text interface, and maps each empty-list state to its
 * message or button label.
 */
package kr.zalnobex.me.idus.v2.presentation.exhibition.detail.view

import android.content.Context
import discount.DiscountStringProvider
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class ExhibitionDetailStringProvider(private val context: Context) : StringResourceProvider, DiscountStringProvider {

    override fun getContext(): Context {
        return context
    }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    override fun getBundleText(product1: String, product2: String, discountedAmount: String): String {
        TODO()
    }

    /**
     * The when covers every Code value, so each case returns one resource id; reset codes give
     * button labels, and the others give messages.
     */
    fun getEmptyText(code: Code): String {
        return getString(
            when (code) {
                Code.EMPTY -> {
                    R.string.idCl_Search_NoResult
                }
                Code.EMPTY_BY_FILTER -> {
                    R.string.product_list_filter_empty_2
                }
                Code.EMPTY_BY_KEYWORD -> {
                    R.string.product_list_keyword_empty
                }
                Code.EMPTY_RESET -> {
                    R.string.id_031_reload
                }
                Code.EMPTY_FILTER_RESET -> {
                    R.string.product_list_filter_empty_button_init
                }
            }
        )
    }

    /**
     * Each value picks one of five strings in getEmptyText.
     */
    enum class Code {
        EMPTY,
        EMPTY_BY_FILTER,
        EMPTY_BY_KEYWORD,
        EMPTY_FILTER_RESET,
        EMPTY_RESET
    }
}
