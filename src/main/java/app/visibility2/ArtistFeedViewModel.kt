package app.visibility2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.internal.ads.ah2
import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.tb_2

import app.comment.state.AdView
import app.comment.state.CommentView
import app.comment.state.CompositeAdView
import app.comment.state.CompositeView
import app.event3.EntityEventListener
import app.comment.state.LifecycleView
import app.comment.state.ReviewView

import app.event3.BaseEventViewModel

import app.result5.BaseState
import entity.ErrorEvent
import app.result5.UiEvent

import app.compose.form.StringProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.feed.tracking.ArtistFeedTracker
import app.artist.feed.ArtistFeedController
import app.callback.ResultDispatcher
import feedevent.ArtistFeedEvent
import feedevent.FeedEvent
import followevent.ArtistFollowEvent
import header.ArtistFeedHeader
import content.toggle.ContentLikePresenter
import feed.content.FeedContents
import feedhome.FeedContentsArtistMapper
import feed.content.FeedContentsNoArtistMapper
import feed.content.FeedContentsMapper
import user.session.UserSession
import story.StoryItemViewModel
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import providers.ReactionStringProviderImpl
import util.Lists
import rxutil.SingleErrorHandlers
import rxadapters.Function3Adapter
import rxadapters.Function5Adapter
import app.apiholder4.ConsumerAdapter
import results.ResultLambda
import subscribers.SuccessConsumer
import api.wrapper.DispatchingLambda

class ArtistFeedViewModel(
    val logService: ArtistFeedTracker,
    val tooltipFollowViewModel: StringProvider,
    val lifecycleOwner: LifecycleOwner?,
    val feedHomeUseCaseGroup: tb_2,
    val stringProvider: FeedHomeStringProvider,
    val magazineStringProvider: ReactionStringProviderImpl,
    feedUseCaseGroup: ah2
) : BaseEventViewModel(), CommentView, CompositeView, CompositeAdView, LifecycleView, ReviewView, AdView {
    val loadDisposables = CompositeDisposable()
    val feedDisposables = CompositeDisposable()
    val feedActionHandler = ContentLikePresenter(feedUseCaseGroup, this, feedDisposables)
    val feedRequester: ArtistFeedController = ArtistFeedController(feedUseCaseGroup, this, stringProvider)
    val uiState: ArtistFeedUiState = ArtistFeedUiState()
    val feedItems = ArrayList<Any>()
    val paginationCursor: MutableLiveData<PaginationCursor> = MutableLiveData()

    init {
        logService.attach(this)
        EntityEventListener(this, lifecycleOwner)
        uiState.isTooltipVisible.set(false)
    }

    fun getArtistFeedItems(): ArrayList<ArtistFeedItemViewModel> {
        return feedItems.mapNotNullTo(ArrayList()) { it as? ArtistFeedItemViewModel }
    }

    fun hasStoryItems(): Boolean {
        return feedItems.filterIsInstance<StoryItemViewModel>().isNotEmpty()
    }

    fun loadFeed() {
        val disposables = loadDisposables
        // Clearing, not disposing, drops any earlier load still in flight while keeping the
        // container usable for this and later loads.
        disposables.clear()
        // Resets paging to the first page so the reload starts from the top rather than continuing
        // after the last cursor.
        paginationCursor.setValue(null as PaginationCursor?)

        // Items are cleared before the new zip emits, so observers see an empty list during
        // loading, not stale entries mixed with fresh ones.
        feedItems.clear()

        showLoading()

        val feedContents = feedHomeUseCaseGroup.c as FeedContents
        // The dispatcher is created with 3; nothing shown ties that count to the guest or
        // signed-in branch, so changing the number of sources does not change it.
        val dispatcher = ResultDispatcher(3, this)
        val map: FeedContentsMapper = feedContents.mapper
        // Guests get the general feeds only; signed-in users also get artist feeds and recommendations.
        val feedSingle = if (isGuestUser()) {
            // Each source falls back on error through the shared resume function, so a single
            // failing request does not fail the whole zip.
            val normalContents = map.fetchContents(Lists.of("NORMAL"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val eventContents = map.fetchContents(Lists.of("EVENT"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val pagedContents = androidx.camera.extensions.internal.sessionprocessor.a_2.m(map, null, 3)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            Single.zip(normalContents, eventContents, pagedContents, Function3Adapter(20, FeedContentsNoArtistMapper()))
        } else {
            val normalContents = map.fetchContents(Lists.of("NORMAL"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val eventContents = map.fetchContents(Lists.of("EVENT"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val pagedContents = androidx.camera.extensions.internal.sessionprocessor.a_2.m(map, null, 3)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val artistContents = map.fetchArtistContents(null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val recommendArtists = androidx.camera.extensions.internal.sessionprocessor.a_2.n(feedContents.mapper, 1)
                .onErrorResumeNext(Single.just(RecommendArtistResponse(null, null, null)))
            Single.zip(
                normalContents,
                eventContents,
                pagedContents,
                artistContents,
                recommendArtists,
                Function5Adapter(21, FeedContentsArtistMapper())
            )
        }
        // Requests run on the io scheduler while results are delivered on the main thread, where
        // the observable fields are updated.
        val subscribed = feedSingle.subscribeOn(Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val dispatchConsumer = ConsumerAdapter(23, DispatchingLambda(23, dispatcher))
        val dispatched = io.reactivex.internal.operators.single.SingleDoOnError(observed, dispatchConsumer)
        val resultHandler = ResultLambda(21, dispatcher)
        // The subscription joins loadDisposables, so the next loadFeed clears it and dispose()
        // ends it.
        disposables.add(dispatched.subscribe(SuccessConsumer(13, resultHandler)))
    }

    override fun showCommentResult(uuid: String, followed: Boolean) {
        // Both the artist cards and the matching entry in any header's artist list are updated, so
        // every visible follow button for that artist agrees.
        getArtistFeedItems().filter { it.artistUuid == uuid }.forEach { it.isFollowing.set(followed) }
        feedItems.filterIsInstance<ArtistFeedHeader>().flatMap { it.artists }.find { it.artistUuid == uuid }
            ?.isFollowing?.set(followed)
    }

    override fun showAd(mk: mk1) {
        onEntityAdded(FeedEvent.AdLoaded(mk))
    }

    override fun showItems(actions: List<out BaseState>) {
        actions.forEach { onEntityAdded(it) }
    }

    override fun onStart() {
        uiState.networkStatus.set(NetworkStatus.SUCCESS)
    }

    override fun onRefresh() {
        // The item without a feedUuid is treated as the preview carousel; refresh rewinds it to
        // page 0.
        val previewItem = getArtistFeedItems().find { it.feedUuid == null }
        if (previewItem != null) {
            previewItem.currentPosition = 0
            previewItem.currentPage.set(previewItem.pageProvider.pageAt(0))
        }
    }

    override fun showLoading() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
    }

    override fun showError(showCustomToastMessage: String) {
        onEntityAdded(FeedEvent.OnShowToastMessage(showCustomToastMessage))
    }

    override fun onResume() {
        onEntityAdded(FeedEvent.Resume)
    }

    override fun showContent(position: Int, targetUuid: String, contentType: ContentType, liked: Boolean) {
        // Only artist-feed likes are applied here; other content types are ignored.
        when (contentType) {
            ContentType.ARTIST_FEED -> {
                getArtistFeedItems().find { it.feedUuid == targetUuid }?.updateLikeState(position, liked)
            }
            else -> Unit
        }
    }

    override fun bindState(event: ErrorEvent) {
        postError(event.title, event.message)
    }

    override fun showDetail(contentType: ContentType, position: Int, artistUuid: String, targetUuid: String, liked: Boolean?) {
        logService.logContentClick(position, artistUuid, targetUuid, liked)
    }

    /**
     * Disposing, unlike clearing, makes both containers reject later additions, so this view model
     * cannot load again afterwards.
     */
    override fun dispose() {
        loadDisposables.dispose()
        feedDisposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ArtistFeedEvent.FollowArtistEvent -> {
                updateFollowStatus(entity.artistUuid, entity.isFollowing)
            }
            is ArtistFeedEvent.LikeEvent -> {
                feedActionHandler.toggleLike(
                    entity.position,
                    ContentType.ARTIST_FEED,
                    entity.artistUuid,
                    entity.feedUuid,
                    entity.likeCount,
                    entity.isLiked
                )
            }
            is ArtistFeedEvent.DetailEvent -> {
                val position = entity.position
                val artistUuid = entity.artistUuid
                val targetUuid = entity.feedUuid
                // A tap is ignored while a like request for the same feed is pending, which
                // prevents two toggles racing each other.
                getArtistFeedItems().find { it.feedUuid == targetUuid }?.let {
                    val likeState = it.likeState
                    val isRequesting = likeState.isRequesting
                    if (isRequesting) {
                        feedActionHandler.showRequestInProgress(ContentType.ARTIST_FEED)
                    } else {
                        // The current isRequesting value, which is false in this branch, is passed
                        // as the isLiked argument.
                        val likeEvent = ArtistFeedEvent.LikeEvent(position, it.likeCount, artistUuid, targetUuid, isRequesting)
                        feedActionHandler.toggleLike(
                            position,
                            ContentType.ARTIST_FEED,
                            likeEvent.artistUuid,
                            likeEvent.feedUuid,
                            likeEvent.likeCount,
                            likeEvent.isLiked
                        )
                    }
                }
            }
            is ArtistFollowEvent.NavigationEvent -> {
                updateFollowStatus(entity.artistUuid, entity.isFollowing)
            }
        }
    }

    fun updateFollowStatus(artistUuid: String, follow: Boolean) {
        // Guests cannot follow; onResume() emits FeedEvent.Resume instead of sending a request.
        if (isGuestUser()) {
            onResume()
        } else if (artistUuid.isNotEmpty()) {
            if (follow) {
                feedRequester.follow(artistUuid)
            } else {
                feedRequester.unfollow(artistUuid)
            }
        }
    }

    // A user without an id, or with the shared guest id, counts as a guest.
    private fun isGuestUser(): Boolean {
        // Creates and stores the session on first use so later calls share the same instance.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userUuid = UserSession.getUserInfo(session)?.uuid
        return try {
            // A null or empty uuid and the fixed shared id both count as guest; any other id is a
            // signed-in user.
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Only the three per-screen arguments are passed here; the remaining constructor dependencies
     * come from whatever implements this factory.
     */
    interface Factory {
        fun create(
            logService: ArtistFeedTracker,
            tooltipFollowViewModel: StringProvider,
            lifecycleOwner: LifecycleOwner?
        ): ArtistFeedViewModel
    }
}
