package app.common

import app.review.info.PhotoReviewInfo
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/** The thumbnail is shown when the review has one, the full image otherwise. */
fun PhotoReview.toPhotoReviewInfo(index: Int): PhotoReviewInfo =
    PhotoReviewInfo(this, reviewThumbnailUrl ?: reviewImageUrl, index)
