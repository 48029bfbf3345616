package detailevent

import logevent.LogEvent

/** Log events of the received-gift-card detail screen that its log service turns into kinesis logs. */
sealed class ReceivedGiftCardDetailEvent : LogEvent {
    /** A tap on a recommended product: its uuid, whether it is a suggested product, and its log detail. */
    class ProductClick(val productUuid: String, val isSuggested: Boolean, val productLogDetail: String) : ReceivedGiftCardDetailEvent()
}
