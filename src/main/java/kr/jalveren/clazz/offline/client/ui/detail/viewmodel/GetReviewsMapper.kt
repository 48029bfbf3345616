/*
 * Turns a page of review items into review UI models and returns them in an already-built Single.
 * The whole mapping runs when invoke is called. A non-Review entry therefore throws
 * ClassCastException at the call, not as an error inside the Single.
 */
package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import io.reactivex.o_2
import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.reviews.Review
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.api.model.Items
import pt.ReviewAuthor
import pt.ReviewUiModel

object GetReviewsMapper : (Items<out Any>) -> Single<List<ReviewUiModel>?> {

    /**
     * Each model keeps the review's order. The featured image URL becomes a one-element list only
     * when it is non-empty; otherwise the images argument is null. After mapping, the first
     * model's divider is hidden, so a list of three shows dividers only on the second and third.
     */
    override fun invoke(items : Items<out Any>): Single<List<ReviewUiModel>?> = Single.just(items.list?.let { reviews ->
        reviews.map { it as Review }.map { review : Review ->
            val imageResolution = ImageResolution.NORMAL
            ReviewUiModel(
                review.id,
                review.content,
                review.created,
                review.starAverage,
                null, // the class review answer carries no option
                review.featureImgUrl?.takeIf { it.isNotEmpty() }?.let { arrayListOf(it) },
                imageResolution,
                ReviewAuthor(null, null, review.authorName) // the answer carries no author id
            )
        }
            .apply { firstOrNull()?.showDivider = false }
    })
}
