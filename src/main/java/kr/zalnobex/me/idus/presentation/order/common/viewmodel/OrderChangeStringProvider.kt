/*
 * Turns order-change error Codes into display text by reading a fixed string resource for each
 * Code through the given Context. It also implements TitleProvider by passing getString straight
 * to that Context.
 */
package kr.zalnobex.me.idus.presentation.order.common.viewmodel

import android.content.Context

import title.TitleProvider

import kr.zalnobex.me.idus.R

class OrderChangeStringProvider(private val context: Context) : TitleProvider {

    override fun getString(id: Int): String = context.getString(id)
    
    /**
     * The when covers every Code without an else branch, so a new constant will not compile until
     * it gets a branch here.
     */
    fun getErrorMessage(code: Code): String = when (code) {
        Code.ERROR_MESSAGE_CANCEL -> getString(R.string.id_211_AlertSendToCancle)
        Code.ERROR_MESSAGE_REFUND -> getString(R.string.id_210_AlertSendToRefund)
        Code.ERROR_MESSAGE_ORDER_COMPLETED -> getString(R.string.id_210_AlertSendToRefund2)
        Code.ERROR_MESSAGE_REASON_NOT_SELECTED -> getString(R.string.id_132_reasonMsg1)
        Code.ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED -> getString(R.string.id_133_reasonMsg2)
    }

    enum class Code {
        ERROR_MESSAGE_CANCEL,
        ERROR_MESSAGE_REFUND,
        ERROR_MESSAGE_ORDER_COMPLETED,
        ERROR_MESSAGE_REASON_NOT_SELECTED,
        ERROR_MESSAGE_REASON_DETAIL_NOT_INPUTTED
    }
}
