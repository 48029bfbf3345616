/*
 * Requests one page of a product's photo reviews, subscribing on the I/O scheduler and delivering
 * the response or the error to a Resource callback on the Android main thread.
 */
package kr.zalnobex.me.idus.domain.review.photo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import api2.ReviewApi as ReviewApis
import resource.Resource

/**
 * 포토 리뷰 목록 조회 유스케이스
 * 업로드된 이미지에 연계된 리뷰 목록 조회
 */
class GetPhotoReviewListUseCase(private val api: ReviewApis) {
    /**
     * currentPage and itemsCountPerPage go to the API unchanged, and the subscription is added to
     * compositeDisposable and also returned, so either can be used to cancel it.
     */
    fun execute(
        productUuid: String,
        currentPage: Int,
        itemsCountPerPage: Int,
        compositeDisposable: CompositeDisposable,
        result: (Resource<PhotoReviewListResponse>) -> Unit
    ): Disposable =
        api.getPhotoReviews(productUuid, currentPage, itemsCountPerPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> result.invoke(Resource.Error(error)) }
            .subscribe { response -> result.invoke(Resource.Success(response)) }
            .also { compositeDisposable.add(it) }
}
