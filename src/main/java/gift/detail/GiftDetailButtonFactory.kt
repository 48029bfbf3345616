/*
 * Turns a gift detail response's optional buttons into a list of sent-gift button items, one for
 * each button present. createButtons checks seven slots in a fixed order and skips the null ones.
 * It hands each present button to createButton with only the context its type uses. createButton
 * derives the enabled flag and text from the button itself.
 */
package gift.detail

import app.event3.EntityEventListener
import app.gift.order.OrderStateInformation
import giftbutton.SentGiftButtonItem
import kr.zalnobex.me.idus.api.model.gift.ButtonStatus
import kr.zalnobex.me.idus.api.model.gift.DetailButton
import kr.zalnobex.me.idus.api.model.gift.detail.GiftDetailButtons
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.button.ButtonType
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo

object GiftDetailButtonFactory {
    /**
     * A null button, or any status other than ENABLE, gives a disabled item; a null label gives
     * empty text.
     */
    private fun createButton(
        button: DetailButton?,
        type: ButtonType,
        info: GiftLogInfo? = null,
        data: InfoOrder_IDusData? = null,
        target: OrderStateInformation? = null,
        giftCode: String? = null,
        dispatcher: EntityEventListener
    ) = SentGiftButtonItem(
        enabled = button?.type == ButtonStatus.ENABLE,
        text = button?.label ?: "",
        buttonType = type,
        giftLogInfo = info,
        orderInfo = data,
        target = target,
        giftCode = giftCode,
        dispatcher = dispatcher
    )

    /**
     * A null buttons object yields an empty list; the checks below run in a fixed order, so the
     * list always follows that order whatever the response holds.
     */
    fun createButtons(
        buttons: GiftDetailButtons?,
        info: GiftLogInfo?,
        data: InfoOrder_IDusData?,
        target: OrderStateInformation?,
        giftCode: String?,
        dispatcher: EntityEventListener
    ) = ArrayList<SentGiftButtonItem>().apply {
        // All cancel gets no gift log, order data or target, only the dispatcher.
        buttons?.allCancel?.let {
            add(createButton(it, ButtonType.ALL_CANCEL, dispatcher = dispatcher))
        }
        buttons?.cancelRequest?.let {
            add(createButton(it, ButtonType.CANCEL_REQUEST, info = info, data = data, dispatcher = dispatcher))
        }
        buttons?.exchangeRequest?.let {
            add(createButton(it, ButtonType.EXCHANGE_REQUEST, info = info, data = data, dispatcher = dispatcher))
        }
        buttons?.refundRequest?.let {
            add(createButton(it, ButtonType.REFUND_REQUEST, info = info, data = data, dispatcher = dispatcher))
        }
        buttons?.cancelInfo?.let {
            add(createButton(it, ButtonType.CANCEL_INFO, target = target, dispatcher = dispatcher))
        }
        buttons?.refundInfo?.let {
            add(createButton(it, ButtonType.REFUND_INFO, target = target, dispatcher = dispatcher))
        }
        buttons?.shipInfo?.let {
            add(createButton(it, ButtonType.SHIP_INFO, data = data, giftCode = giftCode, dispatcher = dispatcher))
        }
    }
}
