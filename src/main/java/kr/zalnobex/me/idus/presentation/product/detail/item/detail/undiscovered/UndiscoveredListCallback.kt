/*
 * Replaces the holder adapter's items with each list it receives. Because the adapter is cleared
 * first, old items never stay behind, and an empty list leaves it empty.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.undiscovered

import productdetail.carousel.ProductImageViewHolder as UndiscoveredHolder // the undiscovered row's holder (PRODUCT_UNDISCOVERED)

internal class UndiscoveredListCallback(
    private val holder: UndiscoveredHolder
) : Function1<List<Any>, Unit> {
    override fun invoke(list: List<Any>) {
        val adapter = holder.adapter
        adapter.clearItems()
        adapter.addItems(list)
    }
}
