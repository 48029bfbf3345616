/*
 * Maps each favorite-product list item to a FavoriteProductViewType by its runtime type, and
 * reports that enum's ordinal as the integer view type.
 */
package app.favorite.view

import app.action.viewholder.ActionItem
import app.ui.list2.ViewTypedItem
import pointempty.EmptyItem
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductViewType
import product.detail.holder.ProductListItem

abstract class FavoriteProductItem : ViewTypedItem<FavoriteProductViewType> {

    override val viewType: Int get() = viewType4.ordinal
    /**
     * The branches are checked in order, so an item that is both an ActionItem and a
     * ProductListItem gets PRODUCT_COUNT, and any other subclass falls back to EMPTY.
     */
    val viewType4: FavoriteProductViewType
        get() = when (this) {
            // PRODUCT, RECOMMEND_HEADER and EMPTY_FILTER have no item type here: nothing builds those rows.
            is ActionItem -> FavoriteProductViewType.PRODUCT_COUNT
            is ProductListItem -> FavoriteProductViewType.AD_RECOMMEND
            is EmptyItem -> FavoriteProductViewType.EMPTY
            else -> FavoriteProductViewType.EMPTY
        }
}
