package productitem

import product.FavoriteTarget

/**
 * A product row of a product list. [target] is the product card it shows; favourite and click
 * events carry the same card, so a view model finds the row of an event by comparing targets.
 */
class ProductItem(@JvmField val target: FavoriteTarget)
