package review

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.ReviewApi
import app.event3.BaseEventViewModel
import app.event4.LikeReviewChanged
import app.result5.BaseState
import app.util3.ConsumableEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import model.ReviewData
import payload.ReviewDetailPayload
import reviewdetail.ReviewDetailEvent
import reviewimage.ReviewImageEvent
import reviewimage.ReviewImageItem

/**
 * The review detail screen's view model (ReviewDetailActivity): loads the review [reviewUuid] from
 * the review API, keeps it as [reviewData] and posts it and its photos on [uiHolder], and keeps the
 * screen's view flags in [viewState].
 */
class CalleRelViewModel(
    val reviewUuid: String,
    val payload: ReviewDetailPayload,
    private val reviewApi: ReviewApi
) : BaseEventViewModel() {

    /** Builds the screen's view model for one review (the screen's injected view model factory). */
    class Factory @Inject constructor(private val reviewApi: ReviewApi) {
        fun create(reviewUuid: String, payload: ReviewDetailPayload): CalleRelViewModel =
            CalleRelViewModel(reviewUuid, payload, reviewApi)
    }

    /** The screen's view flags and the review text it shows. */
    class ViewState {
        val isVpdt = ObservableBoolean()
        val isShowProductDetailButton = ObservableBoolean()
        val isTypeReview = ObservableBoolean()
        val isEllipsized = ObservableBoolean()
        val isMoreVisible = ObservableBoolean()
        val isLoading = ObservableBoolean()
        val content = ObservableField<CharSequence>()
        /** The loaded review's writer, date, rating, like state and reviewed product with its option. */
        val writerName = ObservableField<String>()
        val writerImageUrl = ObservableField<String>()
        val createdDate = ObservableField<String>()
        val rate = ObservableField<Float>(0f)
        val isLike = ObservableBoolean()
        val likeCount = ObservableField<String>()
        val productName = ObservableField<String>()
        val productImageUrl = ObservableField<String>()
        val option = ObservableField<String>()
        /** Whether the review has photos for the image pager. */
        val hasImages = ObservableBoolean()

        /** The reviewed product's uuid (the product row opens it). */
        val productUuid = ObservableField<String>()

        /** Whether the signed-in user wrote the review (its delete button shows). */
        val isEditable = ObservableBoolean()
    }

    /**
     * What the screen observes: the loaded review ([reviewDataEvent]), the load status after each
     * request ([uiState]) and the screen's state events ([uiEvent]).
     */
    class UiHolder {
        val reviewDataEvent: LiveData<ReviewData> = MutableLiveData()
        val uiState: LiveData<NetworkStatus> = MutableLiveData()
        val uiEvent: LiveData<ConsumableEvent<BaseState>> = MutableLiveData()
    }

    /** Set by the screen from its intent before the first load. */
    var isOptionSelected = false
    val viewState = ViewState()
    val uiHolder = UiHolder()
    var reviewData: ReviewData? = null
    private val disposables = CompositeDisposable()

    /** The screen's views are bound: the screen counts as entered. */
    fun onViewInitiated() {
        initialize()
    }

    /** Loads the review [uuid]; the loaded review replaces [reviewData] and is posted. */
    fun getReviewDetail(uuid: String) {
        viewState.isLoading.set(true)
        disposables.add(
            reviewApi.getReviewDetail(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val detail = response.item
                    val data = ReviewData(
                        detail?.reviewId,
                        detail?.uuid,
                        detail?.contents,
                        detail?.isLike ?: false,
                        detail?.likeCount ?: 0
                    )
                    viewState.content.set(data.contents.orEmpty())
                    with(viewState) {
                        writerName.set(detail?.writer?.name.orEmpty())
                        writerImageUrl.set(detail?.writer?.pictureUrl)
                        createdDate.set(detail?.createdDate.orEmpty())
                        rate.set(detail?.rate ?: 0f)
                        productName.set(detail?.product?.name.orEmpty())
                        productImageUrl.set(detail?.product?.mainImageUrl)
                        option.set(detail?.option.orEmpty())
                        hasImages.set(!detail?.images.isNullOrEmpty())
                        productUuid.set(detail?.product?.uuid)
                        isEditable.set(detail?.isEditable ?: false)
                    }
                    updateReviewData(data)
                    // The review's photos go to the image pager.
                    (uiHolder.uiEvent as MutableLiveData<ConsumableEvent<BaseState>>).value =
                        ConsumableEvent(ReviewImageEvent.ShowImages(detail?.images.orEmpty().map { ReviewImageItem(it) }))
                    (uiHolder.uiState as MutableLiveData<NetworkStatus>).value = NetworkStatus.SUCCESS
                }, { error ->
                    (uiHolder.uiState as MutableLiveData<NetworkStatus>).value = NetworkStatus.FAILURE
                    handleError(error)
                })
        )
    }

    /**
     * Deletes this review; only the answer state "success" counts as deleted, and the outcome is posted as
     * [ReviewDetailEvent.Delete.Success] or [ReviewDetailEvent.Delete.Failure].
     */
    fun deleteReview() {
        if (reviewUuid.isEmpty()) return
        viewState.isLoading.set(true)
        disposables.add(
            reviewApi.deleteReview(reviewUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer ->
                    viewState.isLoading.set(false)
                    (uiHolder.uiEvent as MutableLiveData<ConsumableEvent<BaseState>>).value = ConsumableEvent(
                        if (answer.state == "success") ReviewDetailEvent.Delete.Success else ReviewDetailEvent.Delete.Failure
                    )
                }, {
                    viewState.isLoading.set(false)
                    (uiHolder.uiEvent as MutableLiveData<ConsumableEvent<BaseState>>).value =
                        ConsumableEvent(ReviewDetailEvent.Delete.Failure)
                })
        )
    }

    /**
     * The like button: likes or unlikes this review. The answer's like state and count are shown and told to the
     * other screens (LikeReviewChanged, which the review lists take over); a guest is sent to the log-in screen.
     */
    fun toggleLike() {
        val data = reviewData ?: return
        val reviewId = data.reviewId ?: return
        if (user.session.UserSession.isGuest()) {
            (uiHolder.uiEvent as MutableLiveData<ConsumableEvent<BaseState>>).value = ConsumableEvent(ReviewDetailEvent.NavigateToLogin)
            return
        }
        disposables.add(
            reviewApi.likeReview(reviewId, kr.zalnobex.me.idus.api.model.review.LikeReviewRequest(!data.isLike))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer ->
                    val changed = LikeReviewChanged(reviewId, answer.item?.isLike ?: !data.isLike, answer.item?.likeCount ?: data.likeCount)
                    updateReviewData(data.copy(isLike = changed.isLike, likeCount = changed.likeCount))
                    sale.bus.EventBus.post(changed)
                }, { error -> handleError(error) })
        )
    }

    /** The loading indicator goes once the screen has applied the new state. */
    fun hideLoading() {
        viewState.isLoading.set(false)
    }

    /** A like change of this review made elsewhere: its like state and count are taken over. */
    fun onLikeReviewChanged(event: LikeReviewChanged) {
        val data = reviewData ?: return
        if (data.reviewId == event.reviewId) {
            updateReviewData(data.copy(isLike = event.isLike, likeCount = event.likeCount))
        }
    }

    private fun updateReviewData(data: ReviewData) {
        reviewData = data
        viewState.isLike.set(data.isLike)
        viewState.likeCount.set(data.likeCount.toString())
        (uiHolder.reviewDataEvent as MutableLiveData<ReviewData>).value = data
        (uiHolder.uiEvent as MutableLiveData<ConsumableEvent<BaseState>>).value =
            ConsumableEvent(ReviewDetailEvent.UpdateReview(data))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
