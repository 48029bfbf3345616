/*
 * Holds one discount row's texts, flags and badges; the two derived flags are computed once at
 * construction.
 */
package app.product.discount

import app.badge2.BadgeItem

data class ProductDiscountItemViewModel(
    val title: CharSequence,
    val description: CharSequence,
    val price: CharSequence,
    val hasUnderline: Boolean,
    val badges: List<BadgeItem>
) {
    val hasBadges: Boolean = badges.isNotEmpty()

    val hasDescription: Boolean = description.isNotEmpty()

}
