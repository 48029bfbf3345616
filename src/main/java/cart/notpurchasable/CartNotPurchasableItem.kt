/*
 * Holds the not-purchasable cart entries as one list row and exposes an observable preview of at
 * most the first two entries.
 */
package cart.notpurchasable

import app.cart.view.toCartListViewType
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.cart.view.CartItem2
import app.cart.alternative.PritaNixItem
import app.event3.EntityEventListener

class CartNotPurchasableItem(
    val items: ArrayList<PritaNixItem>,
    eventNotifier: EntityEventListener
) : CartItem2 {

    override val itemId = this.toCartListViewType().name
    override val viewType: Int get() = this.toCartListViewType().ordinal

    val entityEventListener: EntityEventListener = eventNotifier

    val visibleItems = ObservableArrayList<PritaNixItem>().apply {
        addAll(items.take(2))
    }

    /**
     * This is true only when more than two entries exist. For example, three entries give true
     * while visibleItems holds two.
     */
    val expanded: ObservableBoolean =
        ObservableBoolean(items.size > 2)
}
