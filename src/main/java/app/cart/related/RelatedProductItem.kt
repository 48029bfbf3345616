/*
 * Holds the data for one related-products row in the cart list; its variants feed the nested
 * adapter, and both ids are derived from the row's cart view type.
 */
package app.cart.related

import app.cart.view.toCartListViewType
import androidx.databinding.ObservableBoolean
import app.cart.view.CartItem2
import app.event3.EntityEventListener
import app.home.action.ListImpressionData

class RelatedProductItem(
    val key: String,
    val items: ArrayList<Any>,
    val variants: ArrayList<Any>,
    val impressionData: ListImpressionData,
    val isClicked: Boolean,
    val eventNotifier: EntityEventListener,
) : CartItem2 {
    /**
     * Computed once at construction, while viewType below is recomputed on every read.
     */
    override val itemId: String = this.toCartListViewType().name
    val selected = ObservableBoolean(false)

    override val viewType: Int get() = this.toCartListViewType().ordinal
}
