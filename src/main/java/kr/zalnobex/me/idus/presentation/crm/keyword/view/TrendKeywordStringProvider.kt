/*
 * Turns the two trend keyword codes into localized strings read from the given context's
 * resources. getKeywordText and getLabel map each code to the same string resource, so for a given
 * code they return the same text.
 */
package kr.zalnobex.me.idus.presentation.crm.keyword.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import title.TitleProvider

class TrendKeywordStringProvider (private val context: Context) : TitleProvider {

    enum class Code {
        TREND_KEYWORD_SIR,
        TREND_KEYWORD_CUSTOMER
    }

    fun getKeywordText(code: Code): String =
        when (code) {
            Code.TREND_KEYWORD_SIR -> getString(R.string.sir)
            Code.TREND_KEYWORD_CUSTOMER -> getString(R.string.customer)
        }

    /**
     * Every lookup goes through here and reads the string from the context held by the
     * constructor.
     */
    override fun getString(@StringRes codeId: Int): String = context.getString(codeId)

    fun getLabel(code: TrendKeywordStringProvider.Code): String {
        return getString(
            when (code) {
                TrendKeywordStringProvider.Code.TREND_KEYWORD_SIR -> R.string.sir
                TrendKeywordStringProvider.Code.TREND_KEYWORD_CUSTOMER -> R.string.customer
            }
        )
    }
}
