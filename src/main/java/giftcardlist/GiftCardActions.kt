package giftcardlist

import app.result5.BaseState
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType

/** Actions of the gift card lists. */
sealed class GiftCardActions : BaseState() {
    /** The gift card of the order [orderId] in the list [listType] was selected. */
    class GiftCardSelectEvent(val orderId: String, val listType: GiftCardListType) : GiftCardActions()

    /** "Load more" was clicked; opens [uri]. */
    class LoadMoreAction(val uri: String?) : GiftCardActions()
}
