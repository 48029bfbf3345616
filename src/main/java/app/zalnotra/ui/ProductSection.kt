/*
 * Holds one section's category, title and items; subtitle is taken but not kept.
 */
package app.zalnotra.ui

import app.review.item.ReviewItem

class ProductSection(
    val categoryId: Int,
    val title: String?,
    subtitle: String?,
    val products: List<ReviewItem>
)
