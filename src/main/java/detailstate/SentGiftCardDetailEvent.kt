package detailstate

/** One-off events of the sent gift card detail screen. */
sealed class SentGiftCardDetailEvent {

    /** The order was cancelled; the detail is being reloaded. */
    object OrderCancelEvent : SentGiftCardDetailEvent()
}
