/*
 * A cart-list row that carries its own list of typed rows and an impression logger for the
 * recycler showing them; its id and view type both come from its cart-list view type.
 */
package app.product.list2

import app.cart.view.toCartListViewType
import app.cart.view.CartItem2
import app.event3.EntityEventListener
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.ui.list2.ViewTypedItem

class ProductListItem(
    val items: ArrayList<ViewTypedItem<*>>,
    val listener: RecyclerImpressionTracker,
    eventNotifier: EntityEventListener,
) : CartItem2 {

    /**
     * The id is the view-type name, taken once at construction, while viewType is looked up on
     * every read.
     */
    override val itemId: String = this.toCartListViewType().name

    override val viewType: Int
        get() = this.toCartListViewType().ordinal
}
