package kr.jalveren.clazz.offline.client.ui.review.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import api.CheckoutApi
import gq.ImageApis
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewInfo
import kr.jalveren.clazz.offline.client.api.model.reviews.StarInfo
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel

/**
 * The review form of an offline class order (WritingReviewActivity): a new review of the order [orderNumber], or,
 * when [reviewDetail] is set, an edit of that review, whose class image is the form's [thumbnail]. The uploaded
 * images are sent by url; the answer is paired with the order number (RegistResultMapper).
 */
class WritingReviewViewModel(
    override val application: Application,
    override val imageApis: ImageApis,
    val api: CheckoutApi
) : AbstractWritingReviewViewModel(application, imageApis) {

    var orderNumber: String = ""
    var reviewDetail: ReviewDetail? = null
    val thumbnail = ObservableField<String?>()

    /** Whether the review has been sent; the screen then leaves without asking. */
    val completed: Boolean
        get() = networkStatus.value == NetworkStatus.SUCCESS

    override fun registerReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>> =
        SingleFlatMap(
            ReviewDetailMapper(this)(detailOf(text, images, rating))!!,
            Function { RegistResultMapper(orderNumber)(it)!! }
        )

    override fun modifyReview(text: String?, images: List<String>?, rating: Float): SingleFlatMap<*, Pair<*, *>> =
        SingleFlatMap(
            api.updateReview(reviewDetail?.reviewInfo?.id!!, detailOf(text, images, rating)),
            Function { RegistResultMapper(orderNumber)(it)!! }
        )

    private fun detailOf(text: String?, images: List<String>?, rating: Float) = ReviewDetail(
        reviewInfo = ReviewInfo(id = reviewDetail?.reviewInfo?.id, orderNumber = orderNumber, content = text),
        imageInfo = images,
        starInfo = StarInfo(average = rating)
    )
}
