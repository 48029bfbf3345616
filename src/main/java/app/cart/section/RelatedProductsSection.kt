package app.cart.section

import app.home.action.ListImpressionData
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

/**
 * Related (recommended) products section of the cart list: [source] holds the products the
 * recommendation was asked for, [items] the cells shown (product cells and the show-more cell).
 */
class RelatedProductsSection(
    val title: String,
    val source: ArrayList<*>,
    val items: List<Any>,
    val itemImpressionLoggedData: ListImpressionData,
    val isFreeDeliveryBanner: Boolean,
    val viewModel: CartViewModel
) {
    /** The recommended products, one per product cell. */
    val products: List<Any> get() = items.filter { it !is cart.related.ShowMoreItem }
}
