/*
 * Holds a product's display texts and badges; only the price is required to be non-null.
 */
package app.product.summary

import app.badge2.BadgeItem

class ProductSummary(
    val badges: List<BadgeItem>,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val price: CharSequence,
    val discountText: CharSequence?
)
