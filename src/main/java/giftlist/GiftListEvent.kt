package giftlist

import app.result5.UiEvent

/**
 * What happened on a gift list, as its tracker logs it.
 */
sealed class GiftListEvent : UiEvent() {
    /** The "see product" button of a gift was tapped; [message] is the gift header's description. */
    class ShowMessage(val message: String) : GiftListEvent()

    /** A gift was opened for its detail; [keyword] is the gift's order number. */
    class OpenList(val keyword: String?) : GiftListEvent()

    /**
     * A gift's product was tapped: [title] is the order number, [subtitle] the product uuid and
     * [actionLabel] the product's log detail.
     */
    class ShowDialog(val title: String?, val subtitle: String, val actionLabel: String?) : GiftListEvent()

    /** The empty list's button to the gift shop was tapped. */
    object Retry : GiftListEvent()
}
