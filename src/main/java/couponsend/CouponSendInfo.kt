package couponsend

import analytics.logEvent
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * What the caller of the send-coupon screen passes on (the sender's name and id, and the key of the event the
 * sent coupon is reported under), held by the screen's view model as its log service: the view model registers
 * itself once, when it is created, and the coupon_send page view is logged then.
 */
class CouponSendInfo(
    val sender: String?,
    val senderId: String?,
    val couponSendEventArgsKey: String?
) {

    fun register(viewModel: BaseEventViewModel) {
        logEvent(pageName = PageName.coupon_send, eventName = EventName.VIEW)
    }

    interface Factory {
        fun create(sender: String?, senderId: String?, couponSendEventArgsKey: String?): CouponSendInfo
    }
}
