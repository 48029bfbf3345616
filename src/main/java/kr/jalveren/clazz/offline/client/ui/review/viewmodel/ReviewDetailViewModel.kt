/*
 * Backs a review detail screen. load fetches the review by reviewId, caches the raw ReviewDetail
 * and publishes a mapped UI model, while status and error report progress. The navigation methods
 * read that cached detail, so they do nothing until a load has succeeded. An event-bus
 * subscription, made when the instance is created, reloads the screen when the same review is
 * changed elsewhere, and onCleared disposes it.
 */
package kr.jalveren.clazz.offline.client.ui.review.viewmodel

import android.app.Application
import android.content.res.Resources
import api.CheckoutApi
import sale.bus.EventBus as RxBus
import review.ReviewChangedEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlin.properties.Delegates
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import mapper.ReviewMapper
import qt.AbstractReviewDetailViewModel

class ReviewDetailViewModel(private val api: CheckoutApi, private val application: Application, resources: Resources) : AbstractReviewDetailViewModel() {

    /**
     * Reading this before it is assigned throws IllegalStateException, including inside the bus
     * listener below, so set it before load or any ReviewChangedEvent arrives.
     */
    var reviewId: Int by Delegates.notNull()
    var position: Int = 0
    var classId: Int = -1
    private var reviewDetail: ReviewDetail? = null
    private val _reviewChangedDisposable = RxBus.listen(ReviewChangedEvent::class.java).subscribe { event ->
        // Reload when this review was changed but not deleted
        if (reviewId == event.reviewId && event.isDeleted.not()) {
            load()
        }
    }

    /**
     * Passed to ReviewMapper on each load, so a change only shows up after the next load.
     */
    var useOriginalImage: Boolean = false

    fun load() {
        // map runs before observeOn, so reviewDetail is assigned on the thread the API emits on;
        // only the later steps run on the main thread.
        api.getReviewDetail(reviewId)
                .map {
                    reviewDetail = it.data
                    ReviewMapper.toUiModel(it.data, ImageResolution.HIGH, useOriginalImage)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { status.setValue(NetworkStatus.LOADING) }
                .doOnSuccess { status.setValue(NetworkStatus.SUCCESS) }
                .doOnError {
                    status.setValue(NetworkStatus.FAILURE)
                    error.setValue(Pair(it, false))
                }
                .subscribe({
                    // Failures are already reported in doOnError; the empty error consumer keeps
                    // subscribe from treating the error as unhandled.
                    uiState.setValue(it)
                }, {

                }).addTo(disposable)
    }

    override fun navigateToDetail() {
        reviewDetail?.let { reviewDetail ->
            val mappedReviewInfo = reviewDetail.reviewInfo ?: return
            val eduId = mappedReviewInfo.eduId?.toInt() ?: return
            navigator.startForResult(DetailActivity.createIntent(application.applicationContext, eduId, mappedReviewInfo.eduArtistId, regionD1Code = mappedReviewInfo.eduRegionD1Code))
        }
    }

    override fun navigateToWriteReview() {
        reviewDetail?.let { reviewDetail -> navigator.startForResult(WritingReviewActivity.createIntent(application.applicationContext, reviewDetail)) }
    }

    /**
     * Completes when the delete call succeeds and ignores its value; this reviewId parameter
     * shadows the property.
     */
    override fun deleteReview(reviewId: Int): Completable = Completable.fromSingle(api.deleteReview(reviewId))

    override fun onCleared() {
        super.onCleared()
        // This subscription is not added to disposable, so it is released separately here, and
        // only if not already disposed.
        _reviewChangedDisposable.takeUnless(Disposable::isDisposed)?.dispose()
    }
}
