package adapter

import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider

/**
 * The item list of a product detail screen as its view model builds it: [items] in list order,
 * [foldedItems] the items a fold button hides and shows again, [eventNotifier] the view model the
 * items report their clicks to.
 */
class DetailViewModelAdapter(
    val stringProvider: ProductDetailStringProvider,
    val eventNotifier: BaseEventViewModel
) {
    /** An item that knows which block of the detail list it is. */
    interface Typed {
        val detailViewType: DetailViewType
    }

    val items = ArrayList<Any>()

    val foldedItems = ArrayList<Any>()

    /** A copy of [items], handed to the screen so later changes here do not reach it. */
    val adapterItems: List<Any>
        get() = ArrayList(items)

    /** The first item of the block [type], or null when the list has none. */
    fun findItem(type: DetailViewType): Any? =
        items.firstOrNull { it is Typed && it.detailViewType == type }
}
