/*
 * Review section display data: text labels, estimated points, a has-reviews flag and the numeric
 * average.
 */
package app.productdetail

data class ReviewContainerData(
    val reviewTitle: String,
    val reviewAverage: String,
    val reviewBannerMainLabel: CharSequence,
    val reviewBannerSubLabel: CharSequence,
    val estimatedPoint: Int,
    val hasReviews: Boolean,
    val averageRate: Float
)
