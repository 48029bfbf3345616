package detailstate

import pricerow.PriceRowUi

/** States of the sent gift card detail screen. */
sealed class SentGiftCardDetailState {

    /** The detail was loaded; [priceList] fills the payment summary and [noticeList] the notice rows. */
    class Loaded(val priceList: List<PriceRowUi>, val noticeList: List<Any>) : SentGiftCardDetailState()

    /** A request failed; [code] tells which one (0 for cancelling the order). */
    class Failure(val code: Int) : SentGiftCardDetailState()
}
