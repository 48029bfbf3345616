package followviewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import app.event3.BaseEventViewModel
import app.favorite.artists.FavoriteArtistsViewModel
import app.favorite3.FollowArtistItem
import app.favorite3.ProductListItem
import app.feed.state.FeedEvent
import app.presentation.listitem.ItemKeyModel
import app.presentation.listitem.ItemModel
import app.result5.UiEvent
import app.util3.ConsumableEvent
import app.util3.SingleEventLiveData
import app.viewtype.toFollowArtistViewType
import artistevent.ArtistEvent
import followempty.FollowEmptyItem
import followevents.FollowEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.api.model.myinfo.artist.RecommendArtist
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistStringProvider
import user.session.UserSession

/**
 * The followed artists tab (FollowArtistFragment): the artists the user follows, page by page with
 * the cursor of [ArtistApi.fetchFollowArtists][api2.ArtistApi.fetchFollowArtists], and once that cursor
 * is exhausted the recommended artists, under their header, page by page with numbered pages.
 * The fragment asks for the following pages itself ([paginationCursor] first, then
 * [legacyPagination]) and hands each result to [onFollowArtistsLoaded] or [onRecommendArtistsLoaded].
 *
 * Rows go to the screen as [FollowEvent.Update] (appended pages) or [FollowEvent.Reload] (the list
 * loaded again from its top) on [EventDispatcher.getViewStates]; the rows' clicks come back through
 * [onEntityUpdated], are logged by [logService] and open the artist ([ArtistEvent] on
 * [EventDispatcher.event]); load errors go to [EventDispatcher.singleEvent].
 */
class FollowArtistViewModel(
    val logService: FavoriteArtistsViewModel,
    val repository: FollowArtistRepository,
    val stringProvider: FollowArtistStringProvider,
) : BaseEventViewModel() {

    interface Factory {
        fun create(logService: FavoriteArtistsViewModel): FollowArtistViewModel
    }

    /** The flags the list screen shows and sets. */
    class ViewState {
        /** The sort view, shown while scrolled past the threshold and not scrolling down. */
        val showSortView = ObservableBoolean(false)

        /** Whether the first visible row is at or below the recommend header. */
        val isRecommendVisible = ObservableBoolean(false)

        val isLoadingMore = ObservableBoolean(false)
        val isRefreshing = ObservableBoolean(false)

        /** No artist is followed (or no user is signed in): the empty row leads the list. */
        val isEmpty = ObservableBoolean(false)

        val networkStatus = ObservableField<NetworkStatus>()
    }

    /** The streams the screen observes. */
    class EventDispatcher {
        /** What the screen does for a row ([ArtistEvent]), each wrapped in a [ConsumableEvent]. */
        val event = MutableLiveData<ConsumableEvent<UiEvent>>()

        private val viewStates = MutableLiveData<ConsumableEvent<UiEvent>>()

        /** The rows to show ([FollowEvent]), each wrapped in a [ConsumableEvent]. */
        fun getViewStates(): LiveData<ConsumableEvent<UiEvent>> = viewStates

        /** Load errors, each paired with whether it came from the first load. */
        val singleEvent = SingleEventLiveData<Pair<Throwable, Boolean>>()

        fun postEvent(value: UiEvent) {
            event.postValue(ConsumableEvent(value))
        }

        fun postViewState(value: UiEvent) {
            viewStates.postValue(ConsumableEvent(value))
        }
    }

    /** The page numbers of the recommended artists, derived from the response's [LegacyPagination]. */
    class LegacyPage(val currentPage: Int?, val lastPage: Int?) {
        constructor(pagination: LegacyPagination) : this(
            pagination.currentPage,
            // The last page is the total size over the page size, rounded up: 45 artists in pages
            // of 20 end on page 3. Without both sizes no later page is known.
            pagination.pageSize?.takeIf { it > 0 }?.let { size ->
                pagination.totalSize?.let { total -> (total + size - 1) / size }
            },
        )
    }

    /** An empty row leading the list when no artist is followed. */
    class FollowEmptyRow(val isGuest: Boolean) : FollowEmptyItem {
        override val viewType: Int
            get() = toFollowArtistViewType(this).ordinal
    }

    val viewState = ViewState()
    val eventDispatcher = EventDispatcher()
    val disposables = CompositeDisposable()

    /** The cursor of the followed artists; its next token is null once the last page is loaded. */
    var paginationCursor: PaginationCursor? = null

    /** The recommended artists' pages; null until the first recommendations arrive. */
    var legacyPagination: LegacyPage? = null

    /** The rows shown, in order. */
    val items = ArrayList<FollowArtistItem>()

    /** The recommend header and its rows, kept until the followed artists are all shown. */
    private val recommendations = ArrayList<FollowArtistItem>()

    /** Registers the log service on this view model's events and starts forwarding them. */
    override fun initialize() {
        super.initialize()
        observeEvents()
        logService.observeLogs(this)
    }

    /** Position of the recommend header row, or 0 when there is none. */
    fun getRecommendHeaderPosition(): Int {
        val index = items.indexOfFirst { it is ItemKeyModel }
        return if (index >= 0) index else 0
    }

    /** Loads the list again from its top and replaces the shown rows. */
    fun reload() {
        refresh(true)
    }

    /**
     * Drops both paging states and the rows and loads the first page of followed artists and of
     * recommended artists; [isReplace] posts the rows as [FollowEvent.Reload], otherwise as
     * [FollowEvent.Update].
     */
    fun refresh(isReplace: Boolean) {
        viewState.isRefreshing.set(true)
        paginationCursor = null
        legacyPagination = null
        items.clear()
        recommendations.clear()
        disposables.clear()
        val followPage = repository.followArtistDataSource.api.fetchFollowArtists(null)
        @Suppress("UNCHECKED_CAST")
        val recommendPage = MappingHelper.loadNumberPage(repository.recommendArtistDataSource.api, 1) as Single<RecommendArtistResponse>
        disposables.add(
            Single.zip(followPage, recommendPage, BiFunction<Items<FollowArtist>, RecommendArtistResponse, Pair<Items<FollowArtist>, RecommendArtistResponse>> { follows, recommends -> Pair(follows, recommends) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (follows, recommends) -> onFirstPageLoaded(follows, recommends, isReplace) },
                    { error ->
                        viewState.networkStatus.set(NetworkStatus.FAILURE)
                        viewState.isRefreshing.set(false)
                        eventDispatcher.singleEvent.emit(Pair(error, true))
                    },
                ),
        )
    }

    private fun onFirstPageLoaded(follows: Items<FollowArtist>, recommends: RecommendArtistResponse, isReplace: Boolean) {
        viewState.networkStatus.set(NetworkStatus.SUCCESS)
        paginationCursor = follows.cursor
        recommends.pagination?.let { legacyPagination = LegacyPage(it) }
        val followArtists = follows.items
        // An empty follow list logs the header position instead of item positions.
        if (followArtists.isNullOrEmpty()) {
            logService.recommendations.logImpressions(listOf(logService.buildPositionLog(false)))
        } else {
            logService.recommendations.logImpressions(logService.buildFollowArtistLogs(followArtists, 0))
        }
        if (UserSession.isGuest()) {
            // A guest sees only the empty row; the lists just fetched are not shown.
            viewState.isEmpty.set(true)
            items.add(FollowEmptyRow(true))
        } else if (followArtists.isNullOrEmpty()) {
            // isEmpty is set first: the recommend header's title depends on it.
            viewState.isEmpty.set(true)
            addRecommendSection(recommends)
            items.add(FollowEmptyRow(false))
            items.addAll(recommendations)
            logService.recommendations.logImpressions(logService.buildRecommendArtistLogs(true, recommends))
        } else {
            viewState.isEmpty.set(false)
            addRecommendSection(recommends)
            items.addAll(followArtists.mapIndexed { index, artist -> toFollowRow(index, artist) })
            if (paginationCursor?.next.isNullOrEmpty()) {
                logService.recommendations.logImpressions(logService.buildRecommendArtistLogs(true, recommends))
                items.addAll(recommendations)
            }
        }
        eventDispatcher.postViewState(if (isReplace) FollowEvent.Reload(ArrayList(items)) else FollowEvent.Update(ArrayList(items)))
        viewState.isRefreshing.set(false)
    }

    /** Adds the recommend header and the first recommended artists, when there are any. */
    private fun addRecommendSection(response: RecommendArtistResponse) {
        val artists = response.items
        if (artists.isNullOrEmpty()) return
        val title = stringProvider.getTitleFor(
            if (viewState.isEmpty.get()) FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE
            else FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE,
        )
        recommendations.add(ItemKeyModel(title))
        recommendations.addAll(artists.mapIndexed { index, artist -> toRecommendRow(index, artist, response.modelType.orEmpty()) })
    }

    /**
     * A page of followed artists (an [Items] of [FollowArtist]) or the error that ended its request.
     * Once the cursor is exhausted the recommendations follow the last followed artist.
     */
    fun onFollowArtistsLoaded(result: Any?) {
        viewState.isLoadingMore.set(false)
        if (result is Throwable) {
            viewState.networkStatus.set(NetworkStatus.FAILURE)
            eventDispatcher.singleEvent.emit(Pair(result, false))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val page = result as? Items<FollowArtist> ?: return
        paginationCursor = page.cursor
        // Positions continue after the rows already shown.
        val startingIndex = items.size
        logService.recommendations.logImpressions(logService.buildFollowArtistLogs(page.items, startingIndex))
        val artists = page.items
        if (artists != null) {
            items.addAll(artists.mapIndexed { index, artist -> toFollowRow(startingIndex + index, artist) })
            if (paginationCursor?.next.isNullOrEmpty()) {
                logService.recommendations.logImpressions(logService.buildRecommendArtistLogs(true, null).plus(recommendationLogs()))
                items.addAll(recommendations)
            }
            eventDispatcher.postViewState(FollowEvent.Update(ArrayList(items)))
        }
        viewState.networkStatus.set(NetworkStatus.SUCCESS)
        viewState.isRefreshing.set(false)
    }

    /**
     * A page of recommended artists (a [RecommendArtistResponse]) or the error that ended its
     * request; the rows go after the ones shown and into the kept recommend section.
     */
    fun onRecommendArtistsLoaded(result: Any?) {
        viewState.isLoadingMore.set(false)
        if (result is Throwable) {
            viewState.networkStatus.set(NetworkStatus.FAILURE)
            eventDispatcher.singleEvent.emit(Pair(result, false))
            return
        }
        val response = result as? RecommendArtistResponse ?: return
        response.pagination?.let { legacyPagination = LegacyPage(it) }
        // The header holds the first slot of the section, so new positions start one below its size.
        val startingIndex = (recommendations.size - 1).coerceAtLeast(0)
        logService.recommendations.logImpressions(logService.buildRecommendArtistLogs(false, response, startingIndex))
        val rows = response.items?.mapIndexed { index, artist ->
            toRecommendRow(startingIndex + index, artist, response.modelType.orEmpty())
        } ?: emptyList()
        recommendations.addAll(rows)
        items.addAll(rows)
        eventDispatcher.postViewState(FollowEvent.Update(ArrayList(items)))
        viewState.networkStatus.set(NetworkStatus.SUCCESS)
        viewState.isRefreshing.set(false)
    }

    /** The kept recommendations' positions, as the log service numbers them. */
    private fun recommendationLogs() = recommendations.filterIsInstance<ItemModel>().mapIndexed { index, row ->
        logService.buildPositionLog(true).apply {
            put("position", index + 1)
            put("artist_uuid", row.footer)
            put("model_type", row.detail)
        }
    }

    /**
     * The rows' clicks, as the log service reads them: an artist's home (its products or, for the
     * stamp benefit, its loyalty tab) and a recommended artist open the artist; a follow toggle of a
     * guest asks for the log-in.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is FeedEvent.NavigationEvent.LinkNavigationEvent -> eventDispatcher.postEvent(ArtistEvent.Follow.Product(entity.label))
            is FeedEvent.NavigationEvent.RouteNavigationEvent -> eventDispatcher.postEvent(ArtistEvent.Follow.Loyalty(entity.label))
            is FeedEvent.ErrorEvent -> eventDispatcher.postEvent(ArtistEvent.Item(entity.label))
            is FeedEvent.ToastEvent, is FeedEvent.DetailEvent -> if (UserSession.isGuest()) eventDispatcher.postEvent(ArtistEvent.Login)
            else -> Unit
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** A followed artist's row: the artist, its profile image and the images of its products. */
    private fun toFollowRow(position: Int, artist: FollowArtist): FollowArtistItem = ProductListItem(
        productId = artist.artistId?.toInt() ?: position,
        // The row's binding shows shippingInfo as the name and summary as the award badge; name is the uuid its
        // card and follow taps report (the artist page opens by it).
        name = artist.artistUuid ?: artist.uuid,
        brand = null,
        thumbnailUrl = artist.profileImageUrl,
        subtitle = null,
        summary = artist.awardImageUrl.orEmpty(),
        shippingInfo = artist.name,
        productImages = artist.products.orEmpty().map { it.thumbImageUrl },
        badges = emptyList(),
        priceText = SpannableStringBuilder(),
        discountText = null,
        artist = this,
    )

    /** A recommended artist's row: name, follower count, images, model type, uuid and follow state. */
    private fun toRecommendRow(position: Int, artist: RecommendArtist, modelType: String): FollowArtistItem = ItemModel(
        type = position,
        title = artist.name.orEmpty(),
        subtitle = artist.followCountText.orEmpty(),
        description = artist.product?.productImage.orEmpty(),
        caption = artist.artistImage.orEmpty(),
        detail = modelType,
        footer = artist.uuid,
        image = this,
        checked = artist.isFollow == true,
    )
}
