/*
 * Predicate that matches only ProductItem2 entries whose productId equals the given id;
 * updateProductsFor uses it to remove a product's placeholder.
 */
package app.products

import homebestitem.HomeBestItem
import homebestitem.ProductItem2

class ProductIdFilter(
    val productId: Long
) : (HomeBestItem) -> Boolean {

    override fun invoke(item: HomeBestItem)
    : Boolean  = when (item) {
        is ProductItem2 -> item.productId == productId
        else -> false
    }
}
