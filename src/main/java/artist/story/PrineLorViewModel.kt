/*
 * Backs an artist's story list: it keeps the page's rows in `items`, loads pages of stories
 * through the use case's repository, and turns like (empathy) events into calls on a
 * ContentLikePresenter, which reports back through showContent and showDetail. Construction
 * registers the object with the logger and builds a SubscriptionHolder on the lifecycle owner.
 * Network status lives in `bindings.first` and a boolean flag in `bindings.second`. Fetch results
 * go back to this object through dispatcher wrappers built on a CallbackDispatcher. onCleared
 * disposes both this object's subscriptions and the presenter's.
 */
package artist.story

import analytics.logEvent
import analytics.toActiveType
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.x_2
import app.prinelor.PrineLorLogger
import app.artist.product.ProductApiHolder
import app.comment.state.CommentView
import app.comment.state.CompositeView
import app.comment.state.SubscriptionHolder
import app.dispatch6.CallbackDispatcher
import app.observer.DispatchCallback
import app.observer.DispatchingCallback
import app.observer.ResponseDispatcher
import app.observer.TaggedDispatcher
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import common.viewmodel.BindingHolder
import content.toggle.ContentLikePresenter
import com.google.android.gms.internal.ads.ah2
import app.event3.BaseEventViewModel
import artistfeed.FeedEvent
import io.reactivex.disposables.a_2
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.ContentType.ARTIST_FEED
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.story.view.PrineLorStringProvider
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import storyaction.ArtistStoryAction
import usecase.ContentState

/**
 * `artistId` and `nextCursor` together choose the page that fetchArtistStories returns;
 * `feedUseCaseGroup` is used only to build the like presenter and is not kept as a field.
 */
class PrineLorViewModel(
    private val artistId: String,
    val logService: PrineLorLogger,
    private val lifecycleOwner: x_2,
    private val useCase: ContentState,
    val stringProvider: PrineLorStringProvider,
    feedUseCaseGroup: ah2
) : BaseEventViewModel(), CommentView, CompositeView {

    /**
     * create takes only the per-screen values, so the implementation has to supply the use case,
     * string provider and use-case group itself.
     */
    interface Factory {
        fun create(artistId: String, logService: PrineLorLogger, lifecycleOwner: x_2): PrineLorViewModel
    }

    /**
     * The presenter gets this object as its view and its own a_2 container, which onCleared
     * disposes separately from `disposables`.
     */
    private val contentLikePresenter = ContentLikePresenter(
        useCase = feedUseCaseGroup,
        view = this,
        disposables = a_2()
    )
    /**
     * `first` is cast to ObservableField<NetworkStatus> and `second` to ObservableBoolean wherever
     * they are used, so the holder must contain those types or the casts throw.
     */
    val bindings = BindingHolder(1)
    val items = mutableListOf<Any>()

    /**
     * This is rebuilt on every read as a new filtered list, so each lookup scans all of `items`,
     * and changing the returned list does not change `items`.
     */
    private val feedItems: ArrayList<ArtistFeedItemViewModel>
        get() =  items.mapNotNullTo(ArrayList()) { it as? ArtistFeedItemViewModel }

    private val disposables = a_2()
    /**
     * Passed as the paging cursor to each fetch; this class only reads it.
     */
    var nextCursor: String? = null

    /**
     * The SubscriptionHolder is created for its side effects and is not stored.
     */
    init {
        logService.attach(this)
        SubscriptionHolder(this, lifecycleOwner)
    }

    /**
     * The flag is cleared only after the base class has set up its event observation.
     */
    override fun observeEvents() {
        super.observeEvents()
        (bindings.second as ObservableBoolean).set(false)
    }

    /**
     * Only the two empathy event types are handled, and any other UiEvent is ignored; an
     * EmpathyRequest passes its current like state as isCanceled, so a liked feed gets unliked.
     */
    override fun onBeforeEntityUpdated(event: UiEvent) {
        when (event) {
            is FeedEvent.EmpathyRequest -> {
                contentLikePresenter.toggle(
                    position = event.id,
                    contentType = ARTIST_FEED,
                    artistUuid = event.artistUuid,
                    targetUuid = event.feedUuid,
                    empathyCount = event.count,
                    isCanceled = event.isEmpathized
                )
            }

            is FeedEvent.EmpathyToggle -> {
                // 이미 좋아요한 피드는 토글하지 않고 별도 처리
                val contentIndex = event.id
                val artistUuid = event.artistUuid
                val feedUuid = event.feedUuid
                // The like state is read from the feed row rather than from the event; an unknown
                // feed uuid ends the call silently.
                val feed = feedItems.find { it.uuid.equals(feedUuid) } ?: return
                val isEmpathy = feed.empathyObservable.get()
                if (isEmpathy) {
                    contentLikePresenter.showActionsFor(contentType = ARTIST_FEED)
                } else {
                    // Here isEmpathy is always false, so the request toggles to a like. For
                    // example, an unliked feed with empathyCount 5 gives toggle(position =
                    // event.id, empathyCount = 5, isCanceled = false).
                    val empathyEditEvent = FeedEvent.EmpathyRequest(
                        id = contentIndex,
                        count = feed.empathyCount,
                        artistUuid = artistUuid,
                        feedUuid = feedUuid,
                        isEmpathized = isEmpathy
                    )
                    contentLikePresenter.toggle(
                        position = contentIndex,
                        contentType = ARTIST_FEED,
                        artistUuid = artistUuid,
                        targetUuid = feedUuid,
                        empathyCount = empathyEditEvent.count,
                        isCanceled = empathyEditEvent.isEmpathized
                    )
                }
            }
        }
    }

    /**
     * Each resume sends a Refresh action through the same path as showItems.
     */
    override fun onResume() {
        onEntityAdded(ArtistStoryAction.Refresh)
    }

    // LifecycleView's status hooks, as in the artist feed view model: the page's network status
    // (bindings.first, what StoryListBinding shows) goes to SUCCESS on a loaded page and LOADING on
    // a reload.
    override fun onStart() {
        (bindings.first as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
    }

    override fun onStop() {
        (bindings.first as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
    }

    /**
     * Resets the comment count and its text to zero on the first feed row whose uuid equals null;
     * nothing happens if no row matches.
     */
    override fun onRefresh() {
        val refresh = feedItems.firstOrNull { it.uuid.equals(null)} ?: return
        refresh.commentCount = 0
        refresh.commentCountText.set(refresh.stringProvider.createCountText(0))
    }

    /**
     * Forwards the error and its retryable flag to the base class's postError.
     */
    override fun bindState(event: ArtistFollowAction) {
        postError(event.error, event.retryable)
    }

    /**
     * Only ARTIST_FEED results are applied; if the feed uuid is not among the rows, the result is
     * dropped.
     */
    override fun showContent(empathyCount: Int, feedUuid: String, contentType: ContentType, empathyState: Boolean) {
        when (contentType) {
            ARTIST_FEED -> {
                val feed = feedItems.firstOrNull { it.uuid.equals(feedUuid) } ?: return
                feed.
                    updateEmpathy(empathyCount, empathyState)
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Both containers are disposed before the base class clears, so no subscription can deliver
     * results to a cleared model.
     */
    override fun onCleared() {
        disposables.dispose()
        contentLikePresenter.disposable.dispose()
        super.onCleared()
    }

    override fun showCommentResult(uuid: String, isSuccess: Boolean) {}
    /**
     * Each state goes through onEntityAdded in list order.
     */
    override fun showItems(actions: List<BaseState>) {
        actions.forEach(::onEntityAdded)
    }

    /**
     * contentType and index are not used; the action property is null when isEmpathy is null.
     */
    override fun showDetail(contentType: ContentType, index: Int, artistUuid: String, targetUuid: String, isEmpathy: Boolean?) {
        logEvent(
            pageName = PageName.artist_story,
            eventName = EventName.CLICK,
            objectName = "like_feed",
            stringProps = mapOf(
                PropertyKey.artist_uuid to artistUuid,
                PropertyKey.story_uuid to targetUuid,
                PropertyKey.action to isEmpathy?.toActiveType()?.name
            )
        )
    }

    /**
     * clear() disposes any earlier load first, so calling this while a fetch is pending drops that
     * fetch. The status goes to LOADING before the request starts. The fetch runs on the io
     * scheduler, its result is observed on the main thread, and errors pass through the error hook
     * before the subscriber.
     */
    fun loadStories() {
        with(disposables) {
            clear()
            (bindings.first as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
            // A single observer receives both the error callback and the response.
            val observer = CallbackDispatcher(3, this@PrineLorViewModel)
            // Throws ClassCastException if the use case's repository is not a ProductApiHolder;
            // the `repository` inside this block is the holder's own.
            val storyDisposable = (useCase.repository as ProductApiHolder).run {
                val storyStates = io.reactivex.internal.operators.single.SingleDoOnError(
                    SingleObserveOn(
                        repository.fetchArtistStories(artistId, nextCursor).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    ),
                    DispatchCallback(16, DispatchingCallback(21, observer))
                ).subscribe(TaggedDispatcher(23, ResponseDispatcher(19, observer)))
                storyStates
            }
            // Adding the subscription here lets a later clear() or onCleared cancel it.
            add(storyDisposable)
        }
    }


}
