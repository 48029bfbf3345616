package kr.zalnobex.me.idus.presentation.order.list.product.view

import android.content.Context

import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.presentation.order.common.viewmodel.IOrderStringProvider

class OrderListStringProvider(private val context: Context) {
    /**
     * Codes are names only; no string id is bound to them here.
     */
    enum class Code {
        DEPOSIT_WAITING ,SEE_DETAIL
    }

    fun getString(@StringRes id: Int): String = context.getString(id)

    /** The label of [code]; a virtual-account order's rows read "deposit waiting" (as the v2 provider maps it). */
    fun getCodeText(code: IOrderStringProvider.Code): String = getString(
        when (code) {
            IOrderStringProvider.Code.DEPOSIT_WAITING -> R.string.id_199_vaccountWait
        }
    )

    /**
     * The label of an order item's [state]; a completed order has two labels, the highlighted
     * one (the state the list draws green) and the plain one, as the v2 list maps them.
     */
    fun getOrderStateText(state: OrderStateType, isHighlighted: Boolean): String = when (state) {
        OrderStateType.ORDER_COMPLETED -> getString(if (isHighlighted) R.string.order_state_1_b else R.string.order_state_1_a)
        OrderStateType.DELIVERY_COMPLETED -> getString(R.string.order_state_2)
        OrderStateType.REFUND_REQUEST -> getString(R.string.order_state_3)
        OrderStateType.REFUND_COMPLETED -> getString(R.string.order_state_4)
        OrderStateType.REFUND_DENIED -> getString(R.string.order_state_5)
        OrderStateType.EXCHANGE_REQUEST -> getString(R.string.order_state_6)
        OrderStateType.EXCHANGE_COMPLETED -> getString(R.string.order_state_7)
        OrderStateType.EXCHANGE_DENIED -> getString(R.string.order_state_8)
        OrderStateType.CANCEL_REQUEST -> getString(R.string.order_state_9)
        OrderStateType.CANCEL_COMPLETED -> getString(R.string.order_state_10)
        OrderStateType.CANCEL_DENIED -> getString(R.string.order_state_11)
        OrderStateType.NONE -> ""
    }
}
