package sentgiftcardlog

import logevent.LogEvent

/** Log events of the sent gift card detail page, turned into records by SentGiftCardDetailLogService. */
sealed class SentGiftCardDetailLogEvent : LogEvent {
    /** The gift card order was cancelled from the detail page. */
    object OrderCancelEvent : SentGiftCardDetailLogEvent()
}
