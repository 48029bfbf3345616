package api.holders.review

import api2.ReviewApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse

/**
 * Loads the AI summary of a product's reviews (reviews-summary) for the review list header.
 */
class AiReviewSummaryUseCase(val api: ReviewApi) {

    /**
     * The request runs on the io scheduler and reports on the main thread; the subscription is
     * tied to [compositeDisposable].
     */
    fun fetchReviewSummary(
        productUuid: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<Item<ReviewSummaryResponse>>) -> Any?
    ) {
        val disposable = api.getReviewSummary(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
        compositeDisposable.add(disposable)
    }
}
