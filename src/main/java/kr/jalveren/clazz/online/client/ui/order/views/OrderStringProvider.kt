/*
 * Turns an OrderStatusChangeRequestType into text for the request dialog: a label, a reason
 * heading, a selection prompt and the reason choices, all read from resources through the given
 * Context. Each when is an exhaustive expression over the three types, so adding a type fails to
 * compile here until resources are chosen for it.
 */
package kr.jalveren.clazz.online.client.ui.order.views

import android.content.Context
import kr.jalveren.clazz.online.client.api.enums.OrderStatusChangeRequestType
import kr.zalnobex.me.idus.R
import provider.StringProvider

class OrderStringProvider(private val context: Context) : StringProvider {
    enum class Code {
        IN_APP_NOTICE_TITLE,
        IN_APP_NOTICE_MESSAGE,
        NEED_TO_CHOICE_REASON,
    }

    /**
     * Delegates to Context.getString, which throws Resources.NotFoundException for an unknown id.
     */
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getSelectRequestReason(type: OrderStatusChangeRequestType): String {
        return getString(when (type) {
            OrderStatusChangeRequestType.REQUEST_REFUND -> R.string.select_refund_request_reason
            OrderStatusChangeRequestType.REQUEST_EXCHANGE -> R.string.select_exchange_request_reason
            OrderStatusChangeRequestType.REQUEST_CANCEL -> R.string.select_cancel_request_reason
        })
    }

    fun getReasonItems(type: OrderStatusChangeRequestType): Array<CharSequence> {
        // getTextArray returns CharSequence items, which keep any styling in the array resource,
        // unlike the String getters here.
        return when (type) {
            OrderStatusChangeRequestType.REQUEST_REFUND -> context.resources.getTextArray(R.array.refund_reasons)
            OrderStatusChangeRequestType.REQUEST_EXCHANGE -> context.resources.getTextArray(R.array.exchange_reasons)
            OrderStatusChangeRequestType.REQUEST_CANCEL -> context.resources.getTextArray(R.array.cancel_reasons)
        }
    }

    fun getRequestReason(type: OrderStatusChangeRequestType): String {
        return getString(when (type) {
            OrderStatusChangeRequestType.REQUEST_REFUND -> R.string.refund_request_reason
            OrderStatusChangeRequestType.REQUEST_EXCHANGE -> R.string.exchange_request_reason
            OrderStatusChangeRequestType.REQUEST_CANCEL -> R.string.cancel_request_reason
        })
    }

    fun getRequestLabel(type: OrderStatusChangeRequestType): String {
        return getString(when (type) {
            OrderStatusChangeRequestType.REQUEST_REFUND -> R.string.id_176_requestRefund
            OrderStatusChangeRequestType.REQUEST_EXCHANGE -> R.string.exchange_request
            OrderStatusChangeRequestType.REQUEST_CANCEL -> R.string.cancel_request
        })
    }
}
