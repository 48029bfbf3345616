/*
 * Loads one review's detail, shows it through the status, error and uiState holders of the parent
 * class, and opens the edit and class-detail screens from that detail. The constructor subscribes
 * to ReviewChangedEvent on the event bus, so an edit elsewhere to the same review runs load again.
 * That subscription is kept apart from the parent's disposable and is disposed in onCleared. load
 * keeps the raw detail in reviewDetail, which the navigation methods need, so they do nothing
 * until a load has succeeded.
 */
package kr.jalveren.clazz.online.client.ui.review.viewmodel

import android.app.Application
import android.content.res.Resources
import android.content.Intent

import androidx.camera.core.impl.n_2

import api.OnlineClassApi
import qt.AbstractReviewDetailViewModel
import sale.bus.EventBus as RxBus
import delegate.IdDelegate
import review.ReviewChangedEvent

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import kr.jalveren.clazz.online.client.api.model.review.ReviewDetail
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

class ReviewDetailViewModel(
    private val api: OnlineClassApi,
    private val application: Application,
    resources: Resources
) : AbstractReviewDetailViewModel() {

    val reviewChangedDisposable: Disposable

    var reviewId: Int by IdDelegate()

    var pendingReviewId = 0

    /**
     * Passed to the mapping step in load; set it before calling load for it to take effect.
     */
    var useHighResolution = false

    /**
     * Set inside map on each successful response, before the switch to the main thread; while it
     * is null, both navigate methods do nothing.
     */
    private var reviewDetail: ReviewDetail? = null

    fun createCompletable(pageNo: Int): io.reactivex.Completable? = null

    init {
        // Events for other ids and events for deletions are ignored.
        reviewChangedDisposable = RxBus.listen(ReviewChangedEvent::class.java)
            .subscribe { event ->
                // 현재 리뷰가 변경되었고 삭제되지 않았다면 다시 불러온다
                if (reviewId == event.reviewId && !event.isDeleted) load()
            }

    }

    fun load() {
        api.getReviewDetail(reviewId)
            .map { item ->
                val detail = item.data
                reviewDetail = detail
                n_2.o(
                    detail,
                    ImageResolution.HIGH,
                    useHighResolution
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { status.setValue(NetworkStatus.LOADING) }
            .doOnSuccess { status.setValue(NetworkStatus.SUCCESS) }
            .doOnError {
                // Failure is reported here; the empty error handler in subscribe only keeps the
                // error from going unhandled.
                status.setValue(NetworkStatus.FAILURE)
                error.setValue(Pair(it, false))
            }
            .subscribe({ uiState.setValue(it) }) { }
            .addTo(disposable)
    }

    override fun navigateToWriteReview() {
        reviewDetail?.let { detail ->
            navigator.startForResult(
                Intent(
                    application.applicationContext,
                    WritingReviewActivity::class.java
                ).apply {
                    putExtra("reviewDetail", detail)
                }
            )
        }
    }

    override fun navigateToDetail() {
        reviewDetail?.lecture?.let { lecture ->
            navigator.startForResult(
                DetailActivity.DetailIntentFactory.createIntent(
                    application.applicationContext,
                    lecture.id
                )
            )
        }
    }

    /**
     * Only wraps the API call: nothing runs until subscription, and it completes when the Single
     * succeeds, dropping its value.
     */
    override fun deleteReview(reviewId: Int): Completable = Completable.fromSingle(api.deleteReview(reviewId))

    override fun onCleared() {
        super.onCleared()
        // Needed because this subscription lives in its own field, not in disposable.
        if (!reviewChangedDisposable.isDisposed) reviewChangedDisposable.dispose()
    }
}
