package productitem

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType

/**
 * The header of the product detail's recommendation sheet, as its layout binding (ProductActionBinding2) reads it:
 * the title and image of the recommendation, the action that asked for it (the cart link shows for CART), whether the
 * section list shows, and the listener the cart link reports to (ScreenState.EmptyState opens the cart).
 */
class ProductDetailItem(
    @JvmField val title: String?,
    @JvmField val imageUrl: String?,
    @JvmField val actionType: ProductDetailActionType?,
    @JvmField val isExpandable: Boolean,
    @JvmField val eventListener: EntityEventListener
)
