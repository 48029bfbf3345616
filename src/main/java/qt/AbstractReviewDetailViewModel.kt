package qt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import pt.ReviewUiModel

/**
 * Base of the review detail screens' view models: the network state of the review requests and
 * their failure, paired with whether the failure should empty the screen (the delete handlers in
 * kr.jalveren.iduscommon.v2.ui.review.viewmodel pass false).
 */
abstract class AbstractReviewDetailViewModel : ViewModel() {
    val status = MutableLiveData<NetworkStatus>()
    val error = MutableLiveData<Pair<Throwable, Boolean>>()

    /** The review shown, once loaded. */
    val uiState = MutableLiveData<ReviewUiModel>()

    /** The requests of the screen, disposed when the view model is cleared. */
    val disposable = CompositeDisposable()

    lateinit var navigator: Navigator

    /** Opens the page of the reviewed class. */
    abstract fun navigateToDetail()

    /** Opens the review form to edit this review. */
    abstract fun navigateToWriteReview()

    abstract fun deleteReview(reviewId: Int): Completable

    override fun onCleared() {
        disposable.dispose()
    }
}
