package review

import base.BaseViewModel

/**
 * One purchase review row of an artist's review list: the review, its writer and the product it
 * was written for. [isDivided] draws the divider above the row.
 */
class ReviewItem(
    val reviewUuid: String,
    val createTime: Long,
    val userPictureUrl: String,
    val rating: Float,
    val userName: String,
    val contentText: String,
    val reviewImageUrls: List<String>,
    val productUuid: String,
    val productThumbNailUrl: String,
    val artistName: String,
    val productName: String,
    val discountRate: Int,
    val discountPrice: Float,
    val originPrice: Float,
    val isDivided: Boolean,
    val viewModel: BaseViewModel,
)
