package androidx.camera.core.impl

import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import pt.ReviewAuthor
import pt.ReviewUiModel

/**
 * The online class review mapper, under the name its callers use (GetReviewsFunction, ReviewDetailViewModel,
 * WritingReviewActivity): one review answer (ReviewDetail) as the review rows and the review form show it.
 */
object n_2 {
    /**
     * [review] is a ReviewDetail (list answers carry it untyped); its images are shown at [resolution], or unresized
     * with [useOriginalImage]. The class title stands as the review's option line and the last change as its revision.
     */
    @JvmStatic
    fun o(review: Any, resolution: ImageResolution, useOriginalImage: Boolean): ReviewUiModel {
        val detail = review as ReviewDetail
        return ReviewUiModel(
            detail.id,
            detail.content,
            detail.created,
            detail.starInfo?.star,
            detail.lecture?.title,
            detail.images?.mapNotNull { it.url ?: it.picPath }?.let { ArrayList(it) },
            resolution,
            ReviewAuthor(detail.authorId, detail.authorImageUrl, detail.authorName),
            detail.modified,
            useOriginalImage
        )
    }
}
