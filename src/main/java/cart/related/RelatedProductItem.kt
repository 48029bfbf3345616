/*
 * Related-product list entry whose view type is the ordinal that mapRelatedProductViewType returns
 * for it.
 */
package cart.related

import app.event3.EntityEventListener
import app.product.ui.ProductItemState

class RelatedProductItem(
    val position:Int,
    val resources: ProductItemState,
    val eventNotifier:EntityEventListener
) :RelatedItem {
    override val viewType: Int
        get() = mapRelatedProductViewType(this).ordinal
}
