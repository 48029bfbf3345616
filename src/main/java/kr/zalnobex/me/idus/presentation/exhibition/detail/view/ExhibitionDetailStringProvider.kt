package kr.zalnobex.me.idus.presentation.exhibition.detail.view

import android.content.Context
import followcoupon.IFollowCouponStringProvider
import kr.zalnobex.me.idus.R
import title.TitleProvider

class ExhibitionDetailStringProvider(private val context: Context) : TitleProvider, IFollowCouponStringProvider {
    /**
     * Maps each empty-state code to its text resource; the exhaustive when forces a branch for
     * every new Code.
     */
    fun getEmptyMessage(code: Code): String {
        return when (code) {
            Code.EMPTY -> getString(R.string.idCl_Search_NoResult)
            Code.EMPTY_BY_FILTER -> getString(R.string.product_list_filter_empty_2)
            Code.EMPTY_BY_KEYWORD -> getString(R.string.product_list_keyword_empty)
            Code.EMPTY_RESET -> getString(R.string.id_031_reload)
            Code.EMPTY_FILTER_RESET -> getString(R.string.product_list_filter_empty_button_init)
        }
    }

    override fun getString(resId: Int): String = context.getString(resId)

    /**
     * Selects empty-list messages and the reset button labels in getEmptyMessage.
     */
    enum class Code {
        EMPTY,
        EMPTY_BY_FILTER,
        EMPTY_BY_KEYWORD,
        EMPTY_FILTER_RESET,
        EMPTY_RESET
    }
}
