package pritanix

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.cart.main.item.artist.alternative.PritaNixItemViewType

class PritaNixItemViewModel(
    val position: Int,
    val name: String?,
    val productUuid: String,
    val imageUrl: String?,
    val displayPrice: ProductItemState,
    val eventNotifier: EntityEventListener
) : ViewTypedItem<PritaNixItemViewType> {
    /**
     * The ordinal of PRODUCT is the view type, so the adapter picks ProductViewHolder; reordering
     * that enum changes the ids.
     */
    override val viewType: Int get() = PritaNixItemViewType.PRODUCT.ordinal

    /** The not-purchasable product these alternatives stand for and its sale status (set by PritaNixHandler; the tap's log). */
    var baseProductUuid: String = ""
    var baseProductStatus: String = ""
}
