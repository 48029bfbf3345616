package kr.zalnobex.me.idus.presentation.coupon.send.view

/** The intent extras SendCouponActivity reads (the coupon to send, who sends it, the event key to report it under). */
object SingleCouponConstants {
    const val COUPON_ITEM_ID_ARG_KEY = "coupon_id"
    const val SENDER_ARG_KEY = "sender"
    const val SENDER_ID_ARG_KEY = "sender_id"
    const val COUPON_SEND_EVENT_KEY = "coupon_send_event_key"
}
