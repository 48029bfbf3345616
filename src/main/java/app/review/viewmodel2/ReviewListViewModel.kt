package app.review.viewmodel2

import app.callback.ResultDispatcher
import app.order.list.CallbackDispatcher as OrderCallbackDispatcher
import app.resources.ResourceStringProvider
import app.util3.setTrue
import app.visibility2.ArtistFeedBundle
import kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.response2.ResponseHandler
import user.session.UserSession
import shorts.mapping.CallbackDispatcher

class ReviewListViewModel(
    val uuid: String,
    val shopName: String,
    val pageSize: Int,
    private val useCaseGroup: ArtistFeedBundle,
    val stringProvider: ResourceStringProvider
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()
    val state = ReviewListViewState()
    var pageNumber = 1
    val reviews = mutableListOf<Any>()
    var reviewCount = 0
    private val profileImageUrl: String = run {
        // Read once when the view model is built; an empty string stands in when there is no user
        // or picture.
        val session = UserSession.getInstance().getUserInfo()?.userPicture?.path ?: ""
        session
    }

    interface CommentListViewModelFactory {
        fun create(pageSize: Int, uuid: String, shopName: String): ReviewListViewModel
    }

    fun requestReviews(isRefresh: Boolean) {
        with(state) {
            // This tests the current refreshing flag, not isRefresh, so a call while no refresh is
            // running raises isLoading instead.
            if (!isRefreshing.get()) {
                isLoading.setTrue()
            } else {
                isRefreshing.setTrue()
            }
        }

        // The leading number selects which variant of the shared callback class runs.
        val handler = ResponseHandler(3, this, isRefresh)
        // An empty user id is sent when no user is signed in.
        val userId = UserSession.getInstance().getUserInfo()?.userId ?: ""

        disposables.add((useCaseGroup.badges as GetCommentListUseCase).api.getArtistProfileComments(pageNumber, pageSize, uuid, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { ResultDispatcher(22, handler)(it) }
            .subscribe(CallbackDispatcher(21, OrderCallbackDispatcher(19, handler))))
    }

    override fun onCleared() {
        // Disposing here cancels in-flight requests so their callbacks never reach a cleared view
        // model.
        disposables.dispose()
    }
}
