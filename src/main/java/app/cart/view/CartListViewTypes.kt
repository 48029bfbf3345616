package app.cart.view

import app.cart.related.RelatedProductItem
import app.product.list2.ProductListItem
import app.product.price.PriceBadgesItem
import app.ui.artist.ArtistItem
import cart.notpurchasable.CartNotPurchasableItem
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType
import ui.text.TextItem

/**
 * The cart list row type of an item: its ordinal is the adapter's view type and its name prefixes
 * the item id. Each row class has one type; a class without a row type is an error.
 */
fun CartItem2.toCartListViewType(): CartListViewType =
    when (this) {
        is ArtistItem -> CartListViewType.ARTIST
        is cart.item.CartItemViewModel -> CartListViewType.PRODUCT
        is app.cart.item.CartItemViewModel -> CartListViewType.OPTION
        is app.ui.cart.CartItem2 -> CartListViewType.ORDER_INFO
        is CartNotPurchasableItem -> CartListViewType.NOT_PURCHASABLE
        is PriceBadgesItem -> CartListViewType.TOTAL
        is ProductListItem -> CartListViewType.FAVORITE_PRODUCT
        is RelatedProductItem -> CartListViewType.RELATED_PRODUCT
        is TextItem -> CartListViewType.POLICY
        is alternative.PritaNixState -> CartListViewType.ALTERNATIVE_PRODUCT
        else -> throw IllegalArgumentException("$this is not defined")
    }
