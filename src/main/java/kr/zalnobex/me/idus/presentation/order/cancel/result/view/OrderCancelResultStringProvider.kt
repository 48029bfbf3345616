package kr.zalnobex.me.idus.presentation.order.cancel.result.view

import android.content.Context
import kr.zalnobex.me.idus.R
import title.TitleProvider

/**
 * Supplies localized text from the given context for the cancel result screen.
 */
class OrderCancelResultStringProvider(val context: Context) : TitleProvider {

    /**
     * Every Code value maps to exactly one string resource; the when is exhaustive, so adding a
     * Code requires a mapping here.
     */
    fun getMessage(code: Code): String =
        when (code) {
            Code.CANCELLED -> getString(R.string.order_cancel_completed)
            Code.REQUEST -> getString(R.string.order_canceling_request)
            Code.FAIL -> getString(R.string.order_cancel_denied)
        }

    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * The status line of a result group (OrderCancelResultItemFactory): the outcome of [code] (a [Code] name) with the
     * group's [count] of products, e.g. "Order cancel completed (2)".
     */
    fun getResultStatus(code: String, count: String): String = getMessage(Code.valueOf(code)) + " (" + count + ")"

    enum class Code {
        CANCELLED,
        REQUEST,
        FAIL
    }
}
