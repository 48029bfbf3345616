/*
 * Turns a Code value into localized text by mapping it to a string resource and resolving it
 * through the held Context.
 */
package kr.zalnobex.me.idus.v2.presentation.crm.keyword.view

import android.content.Context
import kr.zalnobex.me.idus.R
import xl.StringResourceProvider

class TrendKeywordStringProvider(val context: Context) :
    StringResourceProvider {

    override fun getString(id: Int): String = context.getString(id)

    enum class Code {
        TREND_KEYWORD_SIR,
        TREND_KEYWORD_CUSTOMER,
    }

    /**
     * The when covers every Code, so adding a constant requires a matching resource branch here
     * before it compiles.
     */
    fun getLabel(code: TrendKeywordStringProvider.Code): String {
        return getString(
            when (code) {
                TrendKeywordStringProvider.Code.TREND_KEYWORD_SIR -> R.string.sir
                TrendKeywordStringProvider.Code.TREND_KEYWORD_CUSTOMER -> R.string.customer
            }
        )
    }
}
