package kr.zalnobex.me.idus.presentation.category.home.detail.view

import list.identified.IdentifiedItem
import product.item.ProductItemModel
import product.item.ProductItemModelAlt
import ui.item.LongIdItem

/**
 * The category detail row type of an item; its ordinal is the adapter's view type. A master
 * category divider, a sub category divider, a sub category text row and a products link each have
 * their own type; any other item is an error.
 */
fun categoryDetailViewTypeOf(item: Any): CategoryDetailViewType =
    when (item) {
        is ProductItemModel -> CategoryDetailViewType.CATEGORY_DIVIDER
        is ProductItemModelAlt -> CategoryDetailViewType.SUB_CATEGORY_DIVIDER
        is IdentifiedItem -> CategoryDetailViewType.SUB_CATEGORY
        is LongIdItem -> CategoryDetailViewType.PRODUCTS_LINK
        else -> throw IllegalArgumentException("$item is not defined")
    }
