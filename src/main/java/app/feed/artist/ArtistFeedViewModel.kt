/*
 * Backs an artist feed screen. reload clears the current state and asks the loader for the first
 * page, and the result is passed as a Result2 to an ActionHandler bound to this view model. The
 * like presenter and the follow controller both receive this instance and report back through its
 * view callbacks, which either update the matching ArtistFeedItemViewModel in items or forward a
 * ResultState through onEntityAdded. UI events arrive in onBeforeEntityUpdated, which sends follow
 * requests through a temporary-user check and like events to the presenter. Load, action and story
 * subscriptions live in separate CompositeDisposables that disposeAll ends together.
 */
package app.feed.artist

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.artist.feed.ArtistFeedController
import app.comment.state.AdView
import app.comment.state.CommentView
import app.comment.state.CompositeAdView
import app.comment.state.CompositeView
import app.comment.state.LifecycleView
import app.comment.state.ReviewView
import app.comment.state.SubscriptionHolder
import app.feed.state.FeedEvent
import app.feed.tracking.ArtistFeedTracker
import app.result3.ResultState
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import app.dragdrop.UseCaseGroup
import app.order.web.ActionHandler
import app.util.Result2
import feed.content.ArtistFeedLoader
import result.ApiResult
import user.session.UserSession
import artistfeed.FeedEvent as ArtistFeedEntity
import com.google.android.gms.internal.ads.ah2
import com.google.android.gms.internal.ads.mk1
import content.toggle.ContentLikePresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import loading.LoadingStates

class ArtistFeedViewModel @AssistedInject constructor(
    @Assisted val logService: ArtistFeedTracker,
    @Assisted val lifecycleOwner: LifecycleOwner,
    val useCaseGroup: UseCaseGroup,
    val stringProvider: FeedHomeStringProvider,
    feedUseCaseGroup: ah2
) : BaseEventViewModel(), CommentView, CompositeView, CompositeAdView, LifecycleView, ReviewView, AdView {

    /**
     * The factory takes the two per-screen values, and injection supplies the rest.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted logService: ArtistFeedTracker,
            @Assisted lifecycleOwner: LifecycleOwner
        ): ArtistFeedViewModel
    }

    /**
     * reload passes this list as the event-type filter to loadFeeds.
     */
    val eventTypes = listOf("EVENT")

    /**
     * reload clears this set first, so a page request that is still running cannot deliver rows
     * into the newly emptied items.
     */
    val loadDisposables = CompositeDisposable()
    private val storyDisposables = CompositeDisposable()
    private val actionDisposables = CompositeDisposable()

    /**
     * The presenter shares actionDisposables, so disposing that set also ends its like requests.
     */
    private val feedEventHandler = ContentLikePresenter(feedUseCaseGroup, this, actionDisposables)

    private val artistFollowHandler = ArtistFeedController(feedUseCaseGroup, this, stringProvider)

    val loadingStates = LoadingStates()
    /**
     * Holds rows of mixed types, and artistItems filters them again on every read, so each lookup
     * below is a linear scan over a new list.
     */
    val items = ArrayList<Any>()

    val artistItems: List<ArtistFeedItemViewModel>
        get() = items.filterIsInstance<ArtistFeedItemViewModel>()

    val paginationCursor = MutableLiveData<PaginationCursor>()

    init {
        logService.attach(this)
        SubscriptionHolder(this, lifecycleOwner)
        // The screen starts in the not-loading state until reload runs.
        loadingStates.loading.set(false)
    }

    /**
     * The order matters here. Pending loads are disposed first, then the cursor is reset, then
     * items is emptied, and onStop marks the network status LOADING before the new request starts.
     */
    fun reload() {
        loadDisposables.clear()
        paginationCursor.setValue(null)
        items.clear()
        onStop()

        // The generated graph gives UseCaseGroup(ArtistFeedLoader); the page result goes to this VM's load callback,
        // app.order.web.ActionHandler kind 8 (onStart, cursor, FeedTagMapper rows, ResultState.Success), which takes a Result2.
        (useCaseGroup.target as ArtistFeedLoader).loadFeeds(
            eventTypes,

            null,

            loadDisposables
        ) { newResult ->
                ActionHandler(8, this).invoke(when (newResult) {
                    is ApiResult.Success -> Result2.Success(newResult.data)
                    is ApiResult.Failure -> Result2.Failure<Any?>(newResult.error)
                    else -> Result2.Empty<Any?>()
                })
        }
    }

    /**
     * onStart marks the network SUCCESS, and onStop marks it LOADING, which is how reload shows
     * progress.
     */
    override fun onStart() {
        loadingStates.networkStatus.set(NetworkStatus.SUCCESS)
    }

    override fun onStop() {
        loadingStates.networkStatus.set(NetworkStatus.LOADING)
    }

    /**
     * Emits LoginRequired, and toggleFollow uses this when a temporary user tries to follow.
     */
    override fun onResume() {
        onEntityAdded(ResultState.LoginRequired)
    }

    override fun onRefresh() {

        // Only the first row without a uuid is reset, to a count of 0 with the text built by
        // createCountText(0).
        val invalidation = artistItems.firstOrNull {

            it.uuid == null
        }

        if (invalidation != null) {

            invalidation.commentCount = 0

            invalidation.commentCountText.set(
                invalidation.stringProvider.createCountText(0)
            )
        }
    }

    /**
     * Call this only at the end of life, because RxJava disposes at once anything added later to a
     * disposed CompositeDisposable.
     */
    override fun disposeAll() {
        loadDisposables.dispose()
        actionDisposables.dispose()
        storyDisposables.dispose()
        feedEventHandler.disposable.dispose()
    }

    override fun showItems(actions: List<BaseState>) {
        actions.forEach { onEntityAdded(it) }
    }

    override fun showContent(contentId: Int, targetUuid: String, contentType: ContentType, isEmpathized: Boolean) {

        // Other content types are ignored, and so is a uuid with no matching row.
        if (contentType == ContentType.ARTIST_FEED) {

            val content = artistItems.firstOrNull {

                it.uuid == targetUuid
            }

            if (content != null) {

                content.updateEmpathy(contentId, isEmpathized)
            }
        }
    }

    override fun showDetail(contentType: ContentType, id: Int, artistUuid: String, targetUuid: String, enabled: Boolean?) {

        logService.logLikeFeed(id, artistUuid, targetUuid, enabled)
    }

    override fun showError(message: String) {
        onEntityAdded(ResultState.Error(message))
    }

    override fun showCommentResult(uuid: String, flag: Boolean) {
        // Every row by that artist is updated, so two posts by the same artist both show the new
        // follow state.
        artistItems
            .filter { viewModel ->
                viewModel.artistUuid == uuid
            }
            .forEach { viewModel ->
                viewModel.followingObservable.set(flag)
            }
    }

    override fun showAd(mk: mk1) {

        onEntityAdded(ResultState.Response(mk))
    }

    override fun bindState(action: ArtistFollowAction) {
        // Forwards the error together with its retryable flag.
        postError(action.error, action.retryable)
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is ArtistFeedEntity.FollowArtistEvent) {

            toggleFollow(entity.artistUuid, entity.isFollowing)
        }
        else if (entity is ArtistFeedEntity.EmpathyRequest) {
            // isCanceled receives isEmpathized, so a post that is already liked gets its like
            // cancelled.
            feedEventHandler.toggle(
                position = entity.id,
                contentType = ContentType.ARTIST_FEED,
                artistUuid = entity.artistUuid,
                targetUuid = entity.feedUuid,
                empathyCount = entity.count,
                isCanceled = entity.isEmpathized
            )
        }
        else if (entity is ArtistFeedEntity.EmpathyToggle) {
            val id = entity.id
            val artistUuid = entity.artistUuid
            val feedId = entity.feedUuid

            val targetItem = artistItems.find {

                it.uuid == feedId
            }

            if (targetItem != null) {
                // If the post is already liked, the action sheet is shown instead of a toggle.
                // Otherwise a request is built with the current count and a liked value of false,
                // and only its fields are passed to toggle.
                val empathyValue = targetItem.empathyObservable.get()

                if (empathyValue) {
                    feedEventHandler.showActionsFor(ContentType.ARTIST_FEED)
                }
                else {
                    val empathyCount = targetItem.empathyCount

                    val request = ArtistFeedEntity.EmpathyRequest(id, empathyCount, artistUuid, feedId, empathyValue)

                    feedEventHandler.toggle(
                        position = id,
                        contentType = ContentType.ARTIST_FEED,
                        artistUuid = request.artistUuid,
                        targetUuid = request.feedUuid,
                        empathyCount = request.count,
                        isCanceled = request.isEmpathized
                    )
                }
            }
        }

        else if (entity is FeedEvent.DetailEvent) {
            // The event's label serves as the artist uuid, and enabled serves as the follow flag.
            toggleFollow(entity.label, entity.enabled)
        }
    }

    private fun toggleFollow(artistUuid: String, follow: Boolean) {

        // Temporary users get a login prompt. An empty uuid does nothing, true calls
        // loadArtistProfile and false calls loadArtistWorks.
        if (isTemporaryUser()) {
            onResume()
        }
        else if (artistUuid.isNotEmpty()) {

            if (follow) {
                artistFollowHandler.loadArtistProfile(artistUuid)
            } else {
                artistFollowHandler.loadArtistWorks(artistUuid)
            }
        }
    }

    // A user without an id, or with the shared temporary id, counts as temporary
    private fun isTemporaryUser(): Boolean {
        val userUuid = UserSession.getInstance().userInfo?.uuid
        return try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            // Any failure while checking is also treated as a temporary user.
            true
        }
    }
}
