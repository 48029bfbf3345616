package app.product.pages

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.photoreview.ReviewTextProvider
import app.reviews.PhotoReviewRepository
import app.reviews.PhotoReviewUseCase
import app.util3.setTrue
import com.google.android.gms.internal.ads.pz_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.datepicker.FavoriteCallback
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.Pagination
import photo.review.log.PhotoReviewTracker

/**
 * Pages photo reviews for one product, thirty per request, and keeps requests alive until the view
 * model is cleared.
 */
class ProductPagesViewModel @AssistedInject constructor(
    @Assisted val productUuid: String,
    val useCase: PhotoReviewUseCase,
    val stringProvider: ReviewTextProvider,
    @Assisted val logService: PhotoReviewTracker
): BaseEventViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(productUuid: String, logService: PhotoReviewTracker): ProductPagesViewModel
    }

    /**
     * Holds the last pagination received; null before any page arrives, so the next request asks
     * for page 1.
     */
    var pagination: Pagination? = null
    var page = 0
    val adReviewState = pz_2().apply { a = ObservableBoolean(false); b = ObservableField<String>() }
    val disposables: CompositeDisposable = CompositeDisposable()
    val items = arrayListOf<Any>()

    override fun onCleared() {
        disposables.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Tracker attaches before the first load so the first page's events are logged.
        logService.attach(this)
        (adReviewState.b as ObservableField<String>).set(stringProvider.formatReviewCount(0))

        // Loading starts as soon as events are observed, so the first page needs no separate
        // trigger.
        loadNextPage()
    }

    /**
     * Requests page last+1, for example page 3 after pagination reports page 2.
     */
    fun loadNextPage() {
        // The loading indicator is only shown before the first page arrives
        if (pagination?.page ?: 0 <= 0) {
            (adReviewState.a as ObservableBoolean).setTrue()
        }

        (useCase.repository as PhotoReviewRepository).fetchPhotoReviews(
            productUuid = productUuid,
            page = ((pagination?.page ?: 0) + 1),
            size = 30,
            compositeDisposable = disposables,
            callback = FavoriteCallback(23, this)
        )
    }

    /**
     * The list's tiles for the photo reviews loaded so far ([items], all pages): each tile shows the review's
     * thumbnail (its photo when no thumbnail is given) and posts its tap, with the review's uuid and position, to
     * this view model (PhotoReviewTracker logs it, the screen opens the review).
     */
    fun photoReviewRows(): List<app.review.photo2.PhotoReviewListItem> =
        items.filterIsInstance<kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview>().mapIndexed { index, review ->
            app.review.photo2.PhotoReviewListItem(
                app.paging.StringProvider(
                    review.reviewThumbnailUrl ?: review.reviewImageUrl,
                    review.reviewUuid,
                    null,
                    index,
                    badge.BadgeMapper.toBadgeItemList(review.badges)
                ),
                this
            )
        }

}
