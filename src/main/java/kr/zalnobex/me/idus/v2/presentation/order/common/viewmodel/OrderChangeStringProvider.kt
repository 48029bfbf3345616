/*
 * Maps each error Code to a string resource and resolves it through the Android Context, so
 * callers get the text from an enum value alone.
 */
package kr.zalnobex.me.idus.v2.presentation.order.common.viewmodel

import android.content.Context
import kr.zalnobex.me.idus.R
import resource.StringResourceProvider

class OrderChangeStringProvider(val context: Context): StringResourceProvider {
    override fun getString(id: Int): String {
        // Context.getString throws Resources.NotFoundException for an id with no resource.
        return context.getString(id)
    }

    fun getErrorMessage(code: Code): String {
        // The when is exhaustive over Code, so adding a constant without adding a branch fails to
        // compile.
        val id = when (code) {
            Code.ERROR_MESSAGE_CANCEL -> R.string.id_211_AlertSendToCancle
            Code.ERROR_MESSAGE_REFUND -> R.string.id_210_AlertSendToRefund
            Code.ERROR_MESSAGE_ORDER_COMPLETED -> R.string.id_210_AlertSendToRefund2
            Code.ERROR_MESSAGE_REASON_NOT_SELECTED -> R.string.id_132_reasonMsg1
            Code.ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED -> R.string.id_133_reasonMsg2
        }

        return getString(id)
    }

    enum class Code {
        ERROR_MESSAGE_CANCEL,
        ERROR_MESSAGE_REFUND,
        ERROR_MESSAGE_ORDER_COMPLETED,
        ERROR_MESSAGE_REASON_NOT_SELECTED,
        ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED
    }
}
