package exhibition.badge

import app.exhibition.ExhibitionDetailItem
import app.product.ui.ProductItemState

/**
 * A null data value makes BadgeListViewHolder throw when it binds this item.
 */
class ExhibitionBadgeItem(val data: ProductItemState?) : ExhibitionDetailItem
