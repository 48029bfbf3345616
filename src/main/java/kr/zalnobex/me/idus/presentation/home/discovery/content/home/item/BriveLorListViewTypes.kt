package kr.zalnobex.me.idus.presentation.home.discovery.content.home.item

import home.discovery.adapter.BriveLorItem
import home.discovery.item.ProductItem2

/**
 * The discovery list row type of an item; its name prefixes the item id and its ordinal is the
 * adapter's view type. A product row is PRODUCT and a showroom row SHOWROOM; any other item is an
 * error.
 */
fun briveLorListViewTypeOf(item: Any): BriveLorListViewType =
    when (item) {
        is ProductItem2 -> BriveLorListViewType.PRODUCT
        is BriveLorItem -> BriveLorListViewType.SHOWROOM
        else -> throw IllegalArgumentException("$item is not defined")
    }
