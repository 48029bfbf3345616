package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.reviews.Review
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items
import reviewmodel.ReviewAuthor
import reviewmodel.ReviewUiModel

object GetReviewsMapper : (Items<out Any>) -> Single<List<ReviewUiModel>?> {

    /**
     * A missing list maps to a null result rather than an empty list; an empty list stays empty.
     */
    override fun invoke(items : Items<out Any>): Single<List<ReviewUiModel>?> = Single.just(items.list?.let { reviews ->
        reviews.map { review : Review ->
            val imageResolution = ImageResolution.NORMAL
            ReviewUiModel(
                review.id,
                review.content,
                review.createdAt,
                review.rating,
                review.option,
                review.imageUrl?.takeIf { it.isNotEmpty() }?.let { arrayListOf(it) },
                imageResolution,
                ReviewAuthor(review.authorId, null, review.authorName)
            )
        }
            .apply { firstOrNull()?.showDivider = false }
    })
}
