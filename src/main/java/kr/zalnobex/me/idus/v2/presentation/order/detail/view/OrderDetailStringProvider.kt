/*
 * Turns a Code into display text: getLabel picks a string resource id for the code and getString
 * resolves that id through the Context. The codes cover payment types, artist support labels,
 * delivery styles, the default order message, the option count title, plus and minus price labels,
 * cancel, refund and exchange actions, and review actions. Each code maps to exactly one resource.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.view

import android.content.Context
import kr.zalnobex.me.idus.R

class OrderDetailStringProvider(val context: Context) {
    fun getString(id: Int): String {
        // Context.getString throws Resources.NotFoundException if the id has no resource.
        return context.getString(id)
    }

    fun getLabel(code: Code): String {
        // The when is exhaustive over Code, so adding a constant without adding a branch fails to
        // compile. The branch order need not match the enum: WRITE_REVIEW comes before SHOW_REVIEW
        // in the enum but after it here.
        val id = when (code) {
            Code.CARD -> R.string.id_146_payType1
            Code.PHONE -> R.string.id_147_payType2
            Code.VIRTUAL_ACCOUNT -> R.string.id_148_payType3
            Code.SUPPORT -> R.string.id_149_supportArtist1
            Code.NOT_SUPPORT -> R.string.id_150_supportArtist2
            Code.PAY_OFF_DELIVERY -> R.string.IdSl_CouponMakeSubItem3
            Code.PAY_ON_DELIVERY -> R.string.id_deiveryStyle1
            Code.ORDER_MESSAGE_DEFAULT -> R.string.id_074_None
            Code.OPTION_COUNT_TITLE -> R.string.id_158_productCount
            Code.PLUS_PRICE -> R.string.plus_price
            Code.MINUS_PRICE -> R.string.minus_price
            Code.CANCEL_ORDER -> R.string.cancel_order
            Code.REQUEST_CANCEL_ORDER -> R.string.request_cancel_order
            Code.CANCEL_REQUEST_IN_PROGRESS -> R.string.cancel_request_in_progress
            Code.REQUEST_REFUND -> R.string.request_refund
            Code.REFUND_REQUEST_IN_PROGRESS -> R.string.refund_request_in_progress
            Code.REQUEST_EXCHANGE -> R.string.request_change
            Code.EXCHANGE_REQUEST_IN_PROGRESS -> R.string.change_request_in_progress
            Code.SHOW_REVIEW -> R.string.id_145_ReviewShow
            Code.WRITE_REVIEW -> R.string.write_a_review
            Code.EXPIRE_REVIEW -> R.string.expired_write_reviews
        }

        return getString(id)
    }

    /**
     * Each constant is a key for getLabel only; its position in the list has no effect on which
     * label it gets.
     */
    enum class Code {
        CARD,
        PHONE,
        VIRTUAL_ACCOUNT,
        SUPPORT,
        NOT_SUPPORT,
        PAY_OFF_DELIVERY,
        PAY_ON_DELIVERY,
        ORDER_MESSAGE_DEFAULT,
        OPTION_COUNT_TITLE,
        PLUS_PRICE,
        MINUS_PRICE,
        CANCEL_ORDER,
        REQUEST_CANCEL_ORDER,
        CANCEL_REQUEST_IN_PROGRESS,
        REQUEST_REFUND,
        REFUND_REQUEST_IN_PROGRESS,
        REQUEST_EXCHANGE,
        EXCHANGE_REQUEST_IN_PROGRESS,
        WRITE_REVIEW,
        SHOW_REVIEW,
        EXPIRE_REVIEW
    }
}
