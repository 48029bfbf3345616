/*
 * Loads one page of a product's reviews from the API off the main thread and hands the outcome to
 * a callback as Resource.Success or Resource.Error on the Android main thread.
 */
package kr.zalnobex.me.idus.domain.review.list

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import remote.ReviewApis
import resource.Resource

/**
 * 리뷰 목록 조회 유스케이스
 * 페이징 처리된 리뷰 데이터를 가져옴
 */
class GetReviewListUseCase(private val api: ReviewApis) {
    /**
     * The nullable fileName is passed to the API as given, and the Disposable is both returned and
     * added to compositeDisposable, so clearing that container cancels the request.
     */
    fun execute(
        productUuid: String,
        fileName: String?,
        currentPage: Int,
        itemsCountPerPage: Int,
        compositeDisposable: CompositeDisposable,
        result: (Resource<ReviewListResponse>) -> Unit
    ): Disposable =
        api.getReviewList(productUuid, fileName, currentPage, itemsCountPerPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> result.invoke(Resource.Error(error)) }
            .subscribe { response -> result.invoke(Resource.Success(response)) }
            .also { compositeDisposable.add(it) }
}
