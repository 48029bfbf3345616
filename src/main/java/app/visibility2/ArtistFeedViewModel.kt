/*
 * Holds the state of the artist feed screen and turns API results and user events into posted
 * entities. loadFeed clears the list, the cursor and pending loads, then zips three requests for
 * guests or five for signed-in users into one Single whose result goes to a ResultDispatcher;
 * loadMoreFeeds appends the next NORMAL page through onFeedLoaded. ContentLikePresenter and
 * ArtistFeedController get this view model as their view, and its callbacks set uiState flags or
 * post ResultState values with onEntityAdded. feedItems, paginationCursor, uiState and the
 * disposable containers are shared by all of these paths, and dispose must come last.
 */
package app.visibility2

import androidx.lifecycle.e0_2
import androidx.lifecycle.x_2

import com.google.android.gms.internal.ads.ah2
import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.tb_2

import app.comment.state.AdView
import app.comment.state.CommentView
import app.comment.state.CompositeAdView
import app.comment.state.CompositeView
import app.comment.state.SubscriptionHolder
import app.comment.state.LifecycleView
import app.comment.state.ReviewView

import app.event3.BaseEventViewModel

import entity.BaseState
import feedstate.ArtistFeedCommands
import app.result5.ArtistFollowAction
import app.result3.ResultState
import entity.UiEvent

import tooltip.TooltipState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.feed.tracking.ArtistFeedTracker
import app.artist.feed.ArtistFeedController
import app.callback.ResultDispatcher
import artistfeed.FeedEvent as ArtistFeedEvent
import content.toggle.ContentLikePresenter
import feed.content.FeedContents
import feed.content.FeedContentsNoArtistMapper
import feed.content.FeedContentsMapper as FeedContentsArtistMapper
import api2.ArtistApi
import app.scroll.ContextStringProvider
import feed.artist.FeedTagMapper
import feed.artist.FeedViewItem
import feed.content.ArtistFeedLoader
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory
import result.ApiResult
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import session.UserSession
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import providers.ReactionStringProviderImpl
import rxutil.SingleErrorHandlers
import app.apiholder4.ConsumerAdapter
import api.container.SwitchingLambda as ResultLambda
import api.wrapper.DispatchingLambda

/**
 * feedUseCaseGroup is not kept as a property; it only builds the like presenter and the feed
 * controller.
 */
class ArtistFeedViewModel(
    val logService: ArtistFeedTracker,
    val tooltipFollowViewModel: TooltipState,
    val lifecycleOwner: x_2?,
    val feedHomeUseCaseGroup: tb_2,
    val stringProvider: FeedHomeStringProvider,
    val magazineStringProvider: ReactionStringProviderImpl,
    feedUseCaseGroup: ah2
) : BaseEventViewModel(), CommentView, CompositeView, CompositeAdView, LifecycleView, ReviewView, AdView {
    /**
     * Holds both the full load and the load-more subscriptions, so clearing it cancels whichever
     * is still running.
     */
    val loadDisposables = CompositeDisposable()
    val feedDisposables = CompositeDisposable()
    val feedActionHandler = ContentLikePresenter(feedUseCaseGroup, this, feedDisposables)
    val feedRequester: ArtistFeedController = ArtistFeedController(feedUseCaseGroup, this, stringProvider)
    val uiState: ArtistFeedUiState = ArtistFeedUiState()
    /**
     * Holds mixed entries; getArtistFeedItems sees only the ArtistFeedItemViewModel ones, and
     * onFeedLoaded posts only the FeedViewItem ones.
     */
    val feedItems = ArrayList<Any>()
    /**
     * Null after each loadFeed reset; onFeedLoaded replaces it with the cursor of every loaded
     * page.
     */
    val paginationCursor: e0_2<PaginationCursor> = e0_2()

    init {
        logService.attach(this)
        // A SubscriptionHolder is built only when a lifecycle owner is given, and it is not stored
        // here.
        lifecycleOwner?.let { SubscriptionHolder(this, it) }
        uiState.isTooltipVisible.set(false)
    }

    /**
     * Builds a new filtered list on each call, keeping list order, so callers pay a full scan
     * every time.
     */
    fun getArtistFeedItems(): ArrayList<ArtistFeedItemViewModel> {
        return feedItems.mapNotNullTo(ArrayList()) { it as? ArtistFeedItemViewModel }
    }

    fun loadFeed() {
        val disposables = loadDisposables
        // clear, unlike dispose, cancels the pending loads but leaves the container usable for the
        // new subscription added at the end.
        disposables.clear()
        // With no cursor, loadMoreFeeds returns at once until a page sets one again.
        paginationCursor.setValue(null as PaginationCursor?)

        feedItems.clear()

        // Sets the network status to LOADING while the new feed is fetched.
        onStop()

        // Throws ClassCastException if the group's c slot holds anything other than FeedContents.
        val feedContents = feedHomeUseCaseGroup.c as FeedContents
        val dispatcher = ResultDispatcher(3, this)
        val map: ArtistApi = feedContents.apis
        // Guests get the general feeds only; signed-in users also get artist feeds and recommendations.
        val feedSingle = if (isGuestUser()) {
            val normalContents = map.fetchArtistFeeds(listOf("NORMAL"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val eventContents = map.fetchArtistFeeds(listOf("EVENT"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val pagedContents = (MappingHelper.queryWithOptionalKeyword(map, null, 3) as Single<Items<MagazineItem>>)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            // The zip emits only after all three sources succeed; the mapper receives them in
            // argument order.
            Single.zip(normalContents, eventContents, pagedContents, Function3(FeedContentsNoArtistMapper()))
        } else {
            val normalContents = map.fetchArtistFeeds(listOf("NORMAL"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val eventContents = map.fetchArtistFeeds(listOf("EVENT"), null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val pagedContents = (MappingHelper.queryWithOptionalKeyword(map, null, 3) as Single<Items<MagazineItem>>)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            val artistContents = map.fetchFollowArtists(null)
                .onErrorResumeNext(SingleErrorHandlers.errorResumeFunction())
            // A failed recommendation request becomes an empty response with all three fields
            // null, so this source never fails the zip.
            val recommendArtists = (MappingHelper.loadNumberPage(feedContents.apis, 1) as Single<RecommendArtistResponse>)
                .onErrorResumeNext(Single.just(RecommendArtistResponse(null, null, null)))
            // Argument order must match the five parameters of the mapper.
            Single.zip(
                normalContents,
                eventContents,
                pagedContents,
                artistContents,
                recommendArtists,
                Function5(FeedContentsArtistMapper())
            )
        }
        // Requests run on the io scheduler, and the result arrives on the main thread, where the
        // observables are set.
        val subscribed = feedSingle.subscribeOn(Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val dispatchConsumer = ConsumerAdapter(23, DispatchingLambda(23, dispatcher))
        // An error reaches the dispatcher through this consumer before it goes on downstream.
        val dispatched = io.reactivex.internal.operators.single.SingleDoOnError(observed, dispatchConsumer)
        val resultHandler = ResultLambda(21, dispatcher)
        // Added to loadDisposables, so the next loadFeed, a load-more clear or dispose cancels it.
        disposables.add(dispatched.subscribe { resultHandler(it) })
    }

    /**
     * Load-more of the NORMAL feed (FeedHomeFragment's scroll listener): the page after paginationCursor, through the
     * ArtistFeedLoader over the same artist API as loadFeed. Nothing loads without a next cursor (end of the feed).
     * The caller clears loadDisposables and shows the footer first.
     */
    fun loadMoreFeeds() {
        val cursor = paginationCursor.value?.next ?: return
        // A new loader is built on each call; its subscription goes into loadDisposables, so a
        // later loadFeed cancels a pending page.
        ArtistFeedLoader((feedHomeUseCaseGroup.c as FeedContents).apis).loadFeeds(listOf("NORMAL"), cursor, loadDisposables, ::onFeedLoaded)
    }

    /**
     * A loaded page is appended as the event list's loader does (app/order/web/ActionHandler kind 8): cursor, feed rows from
     * FeedTagMapper after the rows already shown, then the whole list as ResultState.Success; a failure posts the error.
     */
    fun onFeedLoaded(result: ApiResult<Items<FeedInfo>>) {
        when (result) {
            is ApiResult.Success -> {
                val page = result.data
                // Sets the network status to SUCCESS.
                onStart()
                // The next load-more reads next from this cursor; a page whose cursor has no next
                // ends paging.
                paginationCursor.setValue(page.pagination_cursor)
                // A null item list appends nothing, yet the cursor above is still replaced.
                feedItems.addAll(
                    FeedTagMapper.toFeedItems(
                        page.items.orEmpty(),
                        getArtistFeedItems().size,
                        TagProductClickFactory.TagProductType.FEED,
                        this,
                        ContextStringProvider(stringProvider.context),
                        logService
                    )
                )
                // Posts a new list of only the FeedViewItem entries, so later appends do not
                // change what was posted.
                onEntityAdded(ResultState.Success(ArrayList(feedItems.filterIsInstance<FeedViewItem>())))
            }
            is ApiResult.Failure -> postError(result.error, true)
            else -> Unit
        }
        // Runs after every result, so the footer hides on failure too.
        uiState.isFooterLoading.set(false)
    }

    override fun showCommentResult(uuid: String, followed: Boolean) {
        // Every item by that artist is updated, so several posts by one artist all change
        // together.
        getArtistFeedItems().filter { it.artistUuid == uuid }.forEach { it.followingObservable.set(followed) }
    }

    override fun showAd(mk: mk1) {
        onEntityAdded(ResultState.Response(mk))
    }

    override fun showItems(actions: List<out BaseState>) {
        // Each state is posted on its own, in list order.
        actions.forEach { onEntityAdded(it) }
    }

    override fun onStart() {
        uiState.networkStatus.set(NetworkStatus.SUCCESS)
    }

    override fun onRefresh() {
    }

    override fun onStop() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
    }

    override fun showError(showCustomToastMessage: String) {
        onEntityAdded(ResultState.Error(showCustomToastMessage))
    }

    override fun onResume() {
        // Posts LoginRequired; updateFollowStatus calls this for guests.
        onEntityAdded(ResultState.LoginRequired)
    }

    override fun showContent(position: Int, targetUuid: String, contentType: ContentType, liked: Boolean) {
        // Only ARTIST_FEED is handled; the first item with the matching uuid updates its empathy,
        // and no match does nothing.
        when (contentType) {
            ContentType.ARTIST_FEED -> {
                getArtistFeedItems().find { it.uuid == targetUuid }?.updateEmpathy(position, liked)
            }
            else -> Unit
        }
    }

    override fun bindState(event: ArtistFollowAction) {
        // Forwards the action's error together with its retryable flag.
        postError(event.error, event.retryable)
    }

    override fun showDetail(contentType: ContentType, position: Int, artistUuid: String, targetUuid: String, liked: Boolean?) {
        logService.logLikeFeed(position, artistUuid, targetUuid, liked)
    }

    override fun dispose() {
        // Must be the last call: disposed containers cancel anything added later at once.
        loadDisposables.dispose()
        feedDisposables.dispose()
        feedActionHandler.disposable.dispose()
    }

    /** A pull to refresh of the feed home's list (FeedBinding2) loads the feed again. */
    override fun onBeforeEntityAdded(entity: BaseState) {
        // Every other entity is ignored here.
        if (entity is ArtistFeedCommands.UpdateEntity) loadFeed()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is ArtistFeedEvent.FollowArtistEvent -> {
                updateFollowStatus(entity.artistUuid, entity.isFollowing)
            }
            is ArtistFeedEvent.EmpathyRequest -> {
                // An explicit request goes straight to the presenter with the event's own count
                // and state.
                feedActionHandler.toggle(
                    entity.id,
                    ContentType.ARTIST_FEED,
                    entity.artistUuid,
                    entity.feedUuid,
                    entity.count,
                    entity.isEmpathized
                )
            }
            is ArtistFeedEvent.EmpathyToggle -> {
                val position = entity.id
                val artistUuid = entity.artistUuid
                val targetUuid = entity.feedUuid
                // An unknown feed uuid does nothing.
                getArtistFeedItems().find { it.uuid == targetUuid }?.let {
                    val isRequesting = it.empathyObservable.get()
                    // While the item's empathy flag is true, the presenter shows actions instead
                    // of toggling.
                    if (isRequesting) {
                        feedActionHandler.showActionsFor(ContentType.ARTIST_FEED)
                    } else {
                        // Only reached when the flag is false, so isEmpathized is always false
                        // here; with count 5 this calls toggle with 5 and false.
                        val likeEvent = ArtistFeedEvent.EmpathyRequest(position, it.empathyCount, artistUuid, targetUuid, isRequesting)
                        feedActionHandler.toggle(
                            position,
                            ContentType.ARTIST_FEED,
                            likeEvent.artistUuid,
                            likeEvent.feedUuid,
                            likeEvent.count,
                            likeEvent.isEmpathized
                        )
                    }
                }
            }
        }
    }

    /**
     * Guests get a login prompt; an empty uuid does nothing; true loads the artist profile and
     * false loads the artist works.
     */
    fun updateFollowStatus(artistUuid: String, follow: Boolean) {
        if (isGuestUser()) {
            onResume()
        } else if (artistUuid.isNotEmpty()) {
            if (follow) {
                feedRequester.loadArtistProfile(artistUuid)
            } else {
                feedRequester.loadArtistWorks(artistUuid)
            }
        }
    }

    // A user without an id, or with the shared guest id, counts as a guest.
    private fun isGuestUser(): Boolean {
        // Creates and stores a session when none exists, so this check has that side effect.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val userUuid = UserSession.getUserInfo(session)?.uuid
        return try {
            // A null or empty uuid counts as a guest; any other uuid counts as a guest only when
            // it equals the fixed id.
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            // Any exception also counts as a guest.
            true
        }
    }

    interface Factory {
        /**
         * Only these three arguments are taken; the other constructor parameters are not part of
         * this call.
         */
        fun create(
            logService: ArtistFeedTracker,
            tooltipFollowViewModel: TooltipState,
            lifecycleOwner: x_2?
        ): ArtistFeedViewModel
    }
}
