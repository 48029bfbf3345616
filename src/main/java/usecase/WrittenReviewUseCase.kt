package usecase

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import result.ApiResult

/** The user's written reviews (v2 WrittenReviewViewModel), over [repository]. */
class WrittenReviewUseCase(val repository: Repository) {

    /** The written reviews, paged by the answer's opaque cursor (as the listed reviewlist.ListModel asks). */
    class Repository(private val api: ReviewApi) {
        /** Loads the page after [cursor] (the first page when null); the answer comes on the main thread. */
        fun loadReviews(cursor: String?, disposables: CompositeDisposable, callback: (ApiResult<Items<ReviewListItem>>) -> Unit) {
            disposables.add(
                api.getMyReviews(cursor.orEmpty())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
            )
        }
    }
}
