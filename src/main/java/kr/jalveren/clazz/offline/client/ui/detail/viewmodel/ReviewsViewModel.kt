package kr.jalveren.clazz.offline.client.ui.detail.viewmodel

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import api.CheckoutApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import kr.jalveren.clazz.offline.client.api.model.reviews.Review
import kr.jalveren.clazz.offline.client.api.model.reviews.WritableReview
import kr.jalveren.clazz.offline.client.ui.review.views.ReviewDetailActivity
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import pt.ReviewUiModel

/**
 * The reviews of one offline class: the review section of the class page (DetailViewModel.sectionController, at
 * most [count] reviews) and the full review list (ReviewsFragment). [classId] and [count] are set before loading;
 * a chosen review opens its detail screen.
 */
class ReviewsViewModel(
    val api: CheckoutApi,
    private val application: Application
) : AbstractReviewsViewModel() {

    lateinit var navigator: Navigator
    var analyticsUtil: AnalyticsUtil? = null

    var classId: Int = -1
    /** How many reviews one request asks for. */
    var count: Int = 20

    val reviewCount = ObservableField<Int>()
    val writableReview = ObservableField<WritableReview?>()

    /**
     * Loads the class's review count and writable review (RefreshReviewInfoAction) together with the reviews.
     */
    fun loadReviews(): Completable = Completable.mergeArray(
        api.getClassDetail(classId).map { RefreshReviewInfoAction(this)(it.data) }.ignoreElement(),
        load()
    )

    // An answer without a list shows an empty list (a Single cannot carry null).
    override fun getSource(): SingleFlatMap<*, List<ReviewUiModel>> =
        SingleFlatMap<Items<Review>, List<ReviewUiModel>>(
            api.getReviews(classId, count),
            Function { items -> GetReviewsMapper(items).map { it ?: emptyList() } }
        )

    override fun fetchReviews(): Single<List<ReviewUiModel>> = getSource()

    override fun onReviewSelected(reviewIndex: Int) {
        navigator.startForResult(
            Intent(application, ReviewDetailActivity::class.java)
                .putExtra("reviewId", reviewIndex)
                .putExtra("classId", classId)
        ).subscribe { }
    }

    // Errors reach the screen through status and error, so the subscription ignores them.
    override fun onRetry() {
        refresh().subscribe({}, {})
    }
}
