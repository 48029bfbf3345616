package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The review the review detail screen shows (ReviewDetailActivity keeps it across recreation and
 * review.CalleRelViewModel posts it): the review's id and uuid, its contents, its like state, and
 * whether its text may be expanded (no response field gives it; it stays null, read as false).
 */
@Parcelize
data class ReviewData(
    val reviewId: Long?,
    val reviewUuid: String?,
    val contents: String?,
    val isLike: Boolean,
    val likeCount: Int,
    val canExpand: Boolean? = null
) : Parcelable
