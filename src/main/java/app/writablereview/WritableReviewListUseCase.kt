package app.writablereview

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import kr.zalnobex.me.idus.domain.myinfo.review.GetWritableReviewListUseCaseExecute1
import kr.zalnobex.me.idus.domain.myinfo.review.GetWritableReviewListUseCaseExecute2
import resource.Resource

/**
 * Loads one page of the orders the user can still review. A page without items is reported as
 * empty.
 */
class WritableReviewListUseCase(private val api: ReviewApi) {

    /**
     * Runs on the I/O scheduler and calls back on the main thread; the subscription is added to
     * [compositeDisposable].
     */
    fun execute(
        page: Int,
        pageSize: Int,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<WritableReviewListResponse>) -> Unit
    ): Disposable =
        api.getWritableReviews(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetWritableReviewListUseCaseExecute2(callback)::invoke, GetWritableReviewListUseCaseExecute1(callback)::invoke)
            .also { compositeDisposable.add(it) }
}
