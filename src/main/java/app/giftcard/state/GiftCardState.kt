/*
 * States for the gift-card screen: empty, loading, error, a text event, or one of two item lists.
 */
package app.giftcard.state

import giftcard.GiftCardListItemData as GiftCardItem
import app.giftcard.model.BackgroundModel
import app.result5.BaseState

sealed class GiftCardState: BaseState() {
    object Empty: GiftCardState()
    object Loading: GiftCardState()
    object Error: GiftCardState()
    /**
     * The given ArrayList is not copied, only exposed as a read-only List, so later changes to it
     * still show through items.
     */
    class ItemList(items: ArrayList<GiftCardItem>): GiftCardState() {
        val items: List<GiftCardItem> = items
    }
    class ProductList(items: ArrayList<BackgroundModel>): GiftCardState() {
        val items: List<BackgroundModel> = items
    }
    class DrataRexEvent(val text: String?): GiftCardState()
}
