package kr.jalveren.clazz.online.client.ui.review.viewmodel

import android.app.Application
import api.OnlineClassApi
import gq.ImageApis
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import kr.jalveren.clazz.offline.client.api.model.Image
import kr.jalveren.clazz.online.client.api.model.review.Review
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel

/**
 * The review form of an online class (WritingReviewActivity): a new review of the play [playId], or, when
 * [reviewDetail] is set, an edit of that review. The uploaded images are sent by url.
 */
class WritingReviewViewModel(
    override val application: Application,
    override val imageApis: ImageApis,
    val api: OnlineClassApi
) : AbstractWritingReviewViewModel(application, imageApis) {

    var playId: Int = -1
    var reviewDetail: ReviewDetail? = null

    val isEditMode: Boolean
        get() = reviewDetail != null

    override fun registerReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>> =
        send(false, text, images, rating)

    override fun modifyReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>> =
        send(true, text, images, rating)

    // The answer is paired with the edited review's id (0 for a new review) by WritingReviewResultFunction.
    private fun send(isUpdate: Boolean, text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>> =
        SingleFlatMap(
            WritingReviewSendFunction(isUpdate, this)(
                Review(playId = playId, content = text, images = images?.map { Image(it, null) }, star = rating)
            ),
            Function { WritingReviewResultFunction(reviewDetail?.id ?: 0)(it) }
        )
}
