/*
 * Holds immutable data for a ranked product group and, at construction, derives whether any badges
 * exist and its first two items.
 */
package app.product.group

import app.badge2.BadgeItem

import app.event3.EntityEventListener

class ProductGroup(
    val rank: Int,
    val itemCount: Int,
    val price: Long,
    val name: String,
    val brandName: String,
    val thumbnailUrl: String,
    val shopName: String,
    val description: String,
    val discountRate: Int?,
    val soldOut: Boolean,
    val items: List<ProductBadgeInfo>,
    val badges: List<BadgeItem>,
    val label: String,
    val imageInfo: EntityEventListener
) {
    val hasBadges: Boolean = badges.isNotEmpty()

    /**
     * getOrNull returns null instead of throwing when the list is too short; with one item,
     * firstItem is set and secondItem is null.
     */
    val firstItem: ProductBadgeInfo? = items.getOrNull(0)

    val secondItem: ProductBadgeInfo? = items.getOrNull(1)
}
