package wrapper

import androidx.camera.core.impl.l1_2
import app.product.ui.ProductItemState
import product.detail.adapter.BundleDiscountNudgingItem

class ViewTypeWrapper(
    val source: ProductItemState
) : BundleDiscountNudgingItem {

    /**
     * Computed on each read from the wrapper itself; source does not affect it.
     */
    override val viewType: Int
        get() = l1_2.j(this).ordinal

}
