package sentgiftcard

import app.result5.BaseState

/** States of the sent gift card detail screen. */
sealed class SentGiftCardEvent : BaseState() {
    /** The [giftCards] and their [packages] were loaded. */
    class Loaded(val giftCards: List<Any>, val packages: List<Any>) : SentGiftCardEvent()

    /** Loading failed. */
    object LoadFailed : SentGiftCardEvent()
}
