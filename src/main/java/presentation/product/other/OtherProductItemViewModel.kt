/*
 * Holds one entry of the other-products list on the product detail screen, with its position,
 * identifiers, image and the detail view model that receives events.
 */
package presentation.product.other

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.OtherProductViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import app.ui.list2.ViewTypedItem

data class OtherProductItemViewModel(
    val index: Int,
    val productUuid: String,
    val productName: String,
    val productImage: String,
    val eventNotifier: ProductDetailViewModel
) : ViewTypedItem<OtherProductViewType> {

    /**
     * Every instance reports the same row type, so the adapter uses one layout for all of them.
     */
    override val viewType: Int get() = OtherProductViewType.OTHER_PRODUCT_ITEM.ordinal
}
