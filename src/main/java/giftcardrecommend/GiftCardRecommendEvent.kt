package giftcardrecommend

import app.result5.BaseState
import viewevent.ViewEvent

/** Events of the gift card product recommendation screen. */
sealed class GiftCardRecommendEvent : BaseState(), ViewEvent {
    /** Shows the recommended [items] in place of the current ones. */
    class UpdateList(val items: List<Any>) : GiftCardRecommendEvent()

    /** More products were selected than the gift card allows. */
    object ExceedSelection : GiftCardRecommendEvent()

    /** The outcome of the screen. */
    sealed class Result : GiftCardRecommendEvent() {
        /** The products [first] and [second] were selected; they go back to the caller. */
        class Selected(val first: String?, val second: String?) : Result()
    }
}
