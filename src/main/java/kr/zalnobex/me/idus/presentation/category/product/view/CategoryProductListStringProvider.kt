/*
 * Supplies the category product list's empty-state messages by mapping each Code to a string
 * resource through the held Context.
 */
package kr.zalnobex.me.idus.presentation.category.product.view

import android.content.Context
import kr.zalnobex.me.idus.R

class CategoryProductListStringProvider(private val context: Context) : title.TitleProvider {

    /**
     * The when is exhaustive over Code, so adding a constant requires adding a message here.
     */
    fun getMessage(code: Code): String = when(code) {
        Code.EMPTY -> getString(R.string.product_list_category_empty)
        Code.EMPTY_RESET -> getString(R.string.product_list_filter_empty_2)
        Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
    }


    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    enum class Code {
        EMPTY,
        EMPTY_RESET,
        EMPTY_BY_FILTER
    }

}
