/*
 * Data for the see-more entry in a bundle list: the bundle info and an optional listener.
 */
package bundle

import app.ui.list2.ViewTypedItem
import product.card.ProductItemState as BundleInfo
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.bundle.BundleProductItemViewType

class BundleSeeMoreItem(
    val bundleInfo: BundleInfo,
    val eventNotifier: EntityEventListener?
) : ViewTypedItem<BundleProductItemViewType> {
    /**
     * The SEE_MORE ordinal keeps this entry apart from product cards.
     */
    override val viewType: Int get() = BundleProductItemViewType.SEE_MORE.ordinal
}
