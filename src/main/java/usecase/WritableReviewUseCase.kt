package usecase

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import result.ApiResult

/**
 * The writable review list's data source: [repository] holds the review API (an
 * app.apis.ApisHolder, which the writable review injector builds through ArtistModuleFactory kind
 * 3) that loads the pages of orders the user can still review.
 */
class WritableReviewUseCase(
    @JvmField val repository: Any,
) {
    /** The pages of writable reviews over [repository]'s review API. */
    val writableReviews: WritableReviewFetcher
        get() = WritableReviewFetcher((repository as app.apis.ApisHolder).apis)
}

/** Pages of the orders the user can still review, twenty a page (as the listed writable review list asks). */
class WritableReviewFetcher(private val api: ReviewApi) {
    /** Loads [page] (1-based); the answer comes on the main thread, the request joins [disposables]. */
    fun fetch(page: Int, disposables: CompositeDisposable, callback: (ApiResult<WritableReviewListResponse>) -> Unit) {
        disposables.add(
            api.getWritableReviews(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        )
    }
}
