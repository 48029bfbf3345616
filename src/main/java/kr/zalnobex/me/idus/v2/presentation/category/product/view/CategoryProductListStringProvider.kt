/*
 * Turns each empty-list code into a message from the string resources of the given Context.
 * resolveMessage picks one resource per code and reads it through getString.
 */
package kr.zalnobex.me.idus.v2.presentation.category.product.view

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

/**
 * 카테고리 상품 목록에서 사용하는 문자열을 리소스에서 가져오는 역할을 한다.
 */
class CategoryProductListStringProvider(val context: Context) : StringResourceProvider {
    enum class Code {
        EMPTY,
        EMPTY_RESET,
        EMPTY_BY_FILTER
    }

    override fun getString(id: Int): String = context.getString(id)

    fun resolveMessage(code: Code) = when (code) {
        Code.EMPTY -> getString(R.string.product_list_category_empty)
        Code.EMPTY_RESET -> getString(R.string.product_list_filter_empty_2)
        Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty_button_init)
    }
}
