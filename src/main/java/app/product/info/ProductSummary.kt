/*
 * Plain holder for product name, brand, image, rating and badge list.
 */
package app.product.info

import app.badge2.BadgeItem

class ProductSummary(
    val name: String?,
    val brand: String?,
    val imageUrl: String?,
    val rating: Float,
    val badges: List<BadgeItem>
)
