package wrapper

import app.product.ui.ProductItemState
import product.detail.adapter.BundleDiscountNudgingItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountNudgingViewType

class ViewTypeWrapper(
    val source: ProductItemState
) : BundleDiscountNudgingItem {

    /**
     * Computed on each read from the wrapper itself; source does not affect it.
     */
    override val viewType: Int
        get() = BundleDiscountNudgingViewType.PRODUCT.ordinal // the merged mapper's answer for a ViewTypeWrapper

}
