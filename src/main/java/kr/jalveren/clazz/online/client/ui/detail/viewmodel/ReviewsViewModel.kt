package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import api.OnlineClassApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel
import pt.ReviewUiModel

/**
 * The reviews of one online class: the class detail's review part (DetailActivity hands it the screen as
 * [navigator]) and the full review list (ReviewsFragment: [classId] from its arguments, [limit] reviews a request).
 * A refresh first reads the class's review block ([reviewInfo]: whether the user may write a review, and the
 * user's play), then the reviews; [reviewCount] and [hasNextPage] follow the answer. A chosen review opens its
 * detail screen.
 */
class ReviewsViewModel(
    val api: OnlineClassApi,
    private val application: Application
) : AbstractReviewsViewModel() {

    lateinit var navigator: Navigator

    var classId: Int = -1

    /** How many reviews one request asks for. */
    var limit: Int = 20

    val reviewCount = ObservableField<Int?>()
    val hasNextPage = ObservableBoolean()

    /** Whether the user may write a review, and the play it would be written for. */
    val reviewInfo = ObservableField<Pair<Boolean, Int?>>()

    /** The list's header (the review count and the write entry) heads the list once. */
    fun initialize() {
        if (adapter.headerSet?.items.isNullOrEmpty()) addHeader()
    }

    /** Reads the class's review block into [reviewInfo]. */
    fun refreshReviewInfo(): Completable =
        api.getClass(classId)
            .map { RefreshClassReviewInfoMapper(it) }
            .flatMapCompletable { RefreshClassReviewInfoConsumer(this)(it) as Completable }

    @Suppress("UNCHECKED_CAST")
    override fun getSource(): SingleFlatMap<*, List<ReviewUiModel>> =
        SingleFlatMap<Items<ReviewDetail>, List<ReviewUiModel>>(
            api.getReviews(classId, limit),
            Function { items -> (GetReviewsFunction(this)(items) as Single<List<ReviewUiModel>?>).map { it ?: emptyList() } }
        )

    override fun fetchReviews(): Single<List<ReviewUiModel>> = refreshReviewInfo().onErrorComplete().andThen(getSource())

    override fun onReviewSelected(reviewIndex: Int) {
        navigator.startForResult(
            ReviewDetailActivity.newIntent(reviewIndex, classId, application, false)
        ).subscribe({ }, { })
    }

    // Errors reach the screen through status and error, so the subscription ignores them.
    override fun onRetry() {
        refresh().subscribe({}, {})
    }
}
