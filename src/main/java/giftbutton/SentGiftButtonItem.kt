/*
 * Backs a gift detail button. It exposes a fixed label and enabled flag, and on click maps its
 * ButtonType to a GiftDetailEvent sent to the dispatcher. Required data is checked at click time,
 * and when it is missing the click does nothing.
 */
package giftbutton

import app.event3.EntityEventListener
import app.gift.order.GiftDetailEvent
import app.gift.order.OrderStateInformation
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.button.ButtonType
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo
import app.requestinput.RequestCallbacks

/**
 * All state is private and set at construction, so text and enabled never change for an instance.
 */
class SentGiftButtonItem(
    private val enabled: Boolean,
    private val text: String,
    private val buttonType: ButtonType,
    private val giftLogInfo: GiftLogInfo?,
    private val orderInfo: InfoOrder_IDusData?,
    private val target: OrderStateInformation?,
    private val giftCode: String?,
    private val dispatcher: EntityEventListener
) : RequestCallbacks {
    override fun getRequestText(): String = text

    override fun onClick() {
        // ButtonType values not listed fall into the empty else, so the click does nothing.
        when (buttonType) {
            // A null giftCode returns from onClick before dispatching, but a null orderInfo only
            // makes the uuid null.
            ButtonType.SHIP_INFO -> dispatcher.onEntityUpdated(
                GiftDetailEvent.OpenScheme(giftCode ?: return, orderInfo?.uuid)
            )
            ButtonType.ALL_CANCEL -> dispatcher.onEntityUpdated(
                GiftDetailEvent.Dismiss
            )
            // Cancel, exchange and refund requests forward giftLogInfo and orderInfo even when
            // either is null.
            ButtonType.CANCEL_REQUEST -> dispatcher.onEntityUpdated(
                GiftDetailEvent.RequestCancel(giftLogInfo, orderInfo)
            )
            ButtonType.EXCHANGE_REQUEST -> dispatcher.onEntityUpdated(
                GiftDetailEvent.RequestExchange(giftLogInfo, orderInfo)
            )
            // Both info types reuse the button text in the event, and a null target returns
            // without dispatching.
            ButtonType.CANCEL_INFO,
            ButtonType.REFUND_INFO ->
                dispatcher.onEntityUpdated(
                    GiftDetailEvent.ShowOrderStateInformation(text, target ?: return)
                )
            ButtonType.REFUND_REQUEST -> dispatcher.onEntityUpdated(
                GiftDetailEvent.RequestRefund(giftLogInfo, orderInfo)
            )
            else -> {}
        }
    }

    override fun isEnabled(): Boolean = enabled
}
