/*
 * Carries one bundle product card's data: its position, a nullable product state, the bundle info
 * and an optional event listener.
 */
package bundle

import app.ui.list2.ViewTypedItem
import product.card.ProductItemState as BundleInfo
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.bundle.BundleProductItemViewType
import app.product.ui.ProductItemState

class BundleProductItem(
    val position: Int,
    val product: ProductItemState?,
    val bundleInfo: BundleInfo,
    val eventNotifier: EntityEventListener?
) : ViewTypedItem<BundleProductItemViewType> {
    /**
     * The PRODUCT ordinal is what separates this item from the see-more item in the same list.
     */
    override val viewType: Int get() = BundleProductItemViewType.PRODUCT.ordinal
}
