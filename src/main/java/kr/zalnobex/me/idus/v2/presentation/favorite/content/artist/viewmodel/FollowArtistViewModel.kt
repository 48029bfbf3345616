/*
 * Backs a followed-artists screen: the artists the user follows come first, then a
 * recommended-artists section. loadData fetches the first follow page and the first recommendation
 * batch together, builds the shared artists list and posts it as a Replace or Append state.
 * loadMore pages further, by cursor through follows and then by page number through
 * recommendations. All requests share one CompositeDisposable that is cleared before each call, so
 * only the latest request stays subscribed. Follow taps go through a subject to the use case
 * group, and any ArtistFollowStatusEvent on the event bus triggers a full refresh.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.viewmodel

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.collections.c_2
import kotlin.jvm.internal.f_2
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.presentation.favorite.content.artist.log.FollowArtistLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistStringProvider
import vl.BaseViewModel
import xj.EventBus
import ok.LogEvent
import result.ApiResult
import tj.UserSession
import app.logging2.AppLog as ErrorLogger
import org.json.JSONObject
import d10.UiState
import d10.ArtistUseCaseGroup
import a10.HeaderItem
import z00.ProgressItem
import b10.ViewState
import b10.ArtistItemEvent
import yj.ArtistFollowStatusEvent

@SuppressLint("CheckResult")
class FollowArtistViewModel(
    private val logService: FollowArtistLogService,
    private val followArtistUseCaseGroup: ArtistUseCaseGroup,
    private val stringProvider: FollowArtistStringProvider
) : BaseViewModel() {

    interface Marker

    /**
     * Holds only the current request; clear() cancels it but keeps the container usable, while
     * dispose() in onCleared ends it for good.
     */
    private val disposables = CompositeDisposable()
    /**
     * Carries artist uuid and the wanted follow state from onBeforeEntityUpdated to the follow or
     * unfollow call set up in init.
     */
    private val followStatusSubject = io.reactivex.subjects.PublishSubject.create<Pair<String, Boolean>>()
    val uiState = UiState()

    /**
     * Combined list posted to the view: follow items first, then the cached recommendation section
     * once follows are exhausted.
     */
    val artists = mutableListOf<Any>()
    /**
     * Cached recommendation section, header first, kept apart so it can be appended after the last
     * follow page.
     */
    private val recommendations = mutableListOf<Any>()
    val headerTitle = ObservableField<HeaderItem>()

    /**
     * Any follow-status event on the bus reloads the whole screen on the main thread.
     */
    private val rxBusSubscription: Disposable = EventBus.listen(ArtistFollowStatusEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { refresh() }

    /**
     * Cursor for follow paging; a null or empty next means follows are done.
     */
    private var paginationCursor: PaginationCursor? = null
    /**
     * Page state for recommendation paging, used only once the follow cursor is exhausted.
     */
    private var pagination: Pagination? = null

    init {
        logService.observeLogs(this@FollowArtistViewModel)

        // Failures are only logged; the item's displayed state is not reverted here.
        followStatusSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (uuid, isFollowing) ->
                if (isFollowing) {
                    followArtistUseCaseGroup.follow(uuid) { result ->
                        if (result is ApiResult.Failure) ErrorLogger.log(result.throwable)
                    }
                } else {
                    followArtistUseCaseGroup.unfollow(uuid) { result ->
                        if (result is ApiResult.Failure) ErrorLogger.log(result.throwable)
                    }
                }
            }
    }

    // True when there is no signed-in user id or the id is the fixed placeholder account
    private fun isGuestUser(): Boolean {
        val userInfo: UserInfo? = UserSession.getInstance().userInfo
        val userId = userInfo?.id
        return try {
            // A null or empty id counts as a guest, and so does any exception while comparing.
            if (userId != null && "" != userId) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Guests never page further, since loadData shows them only a single progress item.
     */
    fun loadMore() {
        if (isGuestUser()) return

        val cursor = paginationCursor
        val next = cursor?.next
        // Follow paging has priority; the return at the end of this branch keeps one call from
        // also requesting recommendations.
        if (!next.isNullOrEmpty()) {
            disposables.clear()
            uiState.isLoading.set(true)
            uiState.networkStatus.set(NetworkStatus.LOADING)

            followArtistUseCaseGroup.getFollowArtist(next, disposables) { result ->
                if (result is ApiResult.Success) {
                    val responseData = result.data
                    paginationCursor = responseData.cursor

                    // New follow items are numbered after existing entries, e.g. 20 items already
                    // shown gives positions 20, 21 and so on.
                    val startingIndex = artists.size
                    val impressionJson = FollowArtistLogService.buildFollowArtistJsonList(startingIndex, responseData.items)
                    logService.impressionLogger.logEvent(impressionJson)

                    val items = responseData.items
                    if (items != null) {
                        val newItems = items.mapIndexed { index, follow ->
                            f_2.t(startingIndex + index, follow, this)
                        }
                        artists.addAll(c_2.e1(newItems))

                        // When this page was the last follow page, the cached recommendations go
                        // right after the follows.
                        val nextCursor = paginationCursor?.next
                        if (nextCursor.isNullOrEmpty()) {
                            val recommendJson = FollowArtistLogService.buildRecommendItemJsonList(recommendations)
                            logService.impressionLogger.logEvent(recommendJson)
                            artists.addAll(recommendations)
                        }

                        postState(ViewState.Append(artists))
                    }
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    uiState.isLoading.set(false)
                    uiState.isRefreshing.set(false)
                } else if (result is ApiResult.Failure) {
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    uiState.isLoading.set(false)
                    uiState.isRefreshing.set(false)
                    viewModelEvents.errorReporter.report(Pair(result.throwable, false))
                }
            }
            return
        }

        val page = pagination
        // Recommendations page only while totalSize exceeds currentPage; e.g. totalSize 3 and
        // currentPage 1 requests page 2, and a missing value counts as 0.
        if (page != null && (page.totalSize ?: 0) > (page.currentPage ?: 0)) {
            disposables.clear()
            uiState.isLoading.set(true)
            val nextPage = (page.currentPage ?: 0) + 1

            followArtistUseCaseGroup.getRecommendArtist(nextPage, disposables) { result ->
                if (result is ApiResult.Success) {
                    val responseData = result.data
                    pagination = responseData.pagination

                    val startingIndex = recommendations.size - 1
                    val impressionJson = logService.buildRecommendJsonList(response = responseData, startIndex = startingIndex)
                    logService.impressionLogger.logEvent(impressionJson)

                    val recommendItems = responseData.items?.mapIndexed { index, artist ->
                        f_2.s(artist, startingIndex + index, responseData.modelType ?: "", this)
                    } ?: emptyList()

                    // Added to both lists so the cache and the displayed list stay in step.
                    recommendations.addAll(recommendItems)
                    artists.addAll(recommendItems)

                    postState(ViewState.Append(artists))
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    uiState.isLoading.set(false)
                    uiState.isRefreshing.set(false)
                } else if (result is ApiResult.Failure) {
                    uiState.networkStatus.set(NetworkStatus.FAILURE)
                    uiState.isLoading.set(false)
                    uiState.isRefreshing.set(false)
                    viewModelEvents.errorReporter.report(Pair(result.throwable, false))
                }
            }
        }
    }

    /**
     * Resets paging and both lists before loading, because loadData appends follow items without
     * clearing artists itself.
     */
    fun refresh() {
        uiState.isRefreshing.set(true)
        uiState.isFailed.set(false)
        paginationCursor = null
        pagination = null
        artists.clear()
        recommendations.clear()
        // Passing true makes the result post a Replace state instead of an Append.
        loadData(true)
    }

    fun emitFollowStatus(artistUuid: String, isFollowing: Boolean) {
        followStatusSubject.onNext(Pair(artistUuid, isFollowing))
    }

    override fun onCleared() {
        // Also ends the bus subscription so no refresh runs after the view model is cleared.
        disposables.dispose()
        rxBusSubscription.dispose()
    }

    /**
     * Only LogEvent instances that are follow or unfollow item events are forwarded; all others
     * are ignored.
     */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        if (event !is LogEvent) return
        val uuid: String
        val isFollowing: Boolean
        when (event) {
            is ArtistItemEvent.ArtistFollowEvent -> { uuid = event.uuid; isFollowing = event.isFollowing }
            is ArtistItemEvent.ArtistUnfollowEvent -> { uuid = event.uuid; isFollowing = event.isFollowing }
            else -> return
        }
        emitFollowStatus(uuid, isFollowing)
    }

    /**
     * Gives the index of the first header, e.g. 5 follow items then the header yields 5; returns 0
     * when no header is present.
     */
    fun countItemsBeforeTitle(): Int {
        val index = artists.indexOfFirst { it is HeaderItem }
        return if (index >= 0) index else 0
    }

    /**
     * Fetches follows and recommendations in one call; the follow cursor and the recommendation
     * page state both come from this response.
     */
    fun loadData(isReplace: Boolean) {
        disposables.clear()
        followArtistUseCaseGroup.load(disposables) { result ->
            if (result is ApiResult.Success) {
                val response = result.data
                uiState.networkStatus.set(NetworkStatus.SUCCESS)
                paginationCursor = response.items.cursor
                pagination = response.recommendations.pagination

                val jsonList = mutableListOf<JSONObject>()
                // Impressions log a header entry when no follows are returned, otherwise one entry
                // per follow starting at index 0.
                if (response.items.items.isNullOrEmpty()) {
                    jsonList.add(FollowArtistLogService.buildHeaderJson(false))
                } else {
                    jsonList.addAll(FollowArtistLogService.buildFollowArtistJsonList(0, response.items.items))
                }
                logService.impressionLogger.logImpressions(jsonList)

                // A guest sees only a progress item flagged true, even when the response holds
                // data.
                if (isGuestUser()) {
                    uiState.isEmpty.set(true)
                    artists.clear()
                    artists.add(ProgressItem(true, this))
                } else {
                    val isFollowListEmpty = response.items.items.isNullOrEmpty()

                    // isEmpty is set before addRecommendSection because that method chooses its
                    // title from this flag.
                    if (isFollowListEmpty) {
                        uiState.isEmpty.set(true)
                        addRecommendSection(response.recommendations)
                        // With no follows, the list is rebuilt as a progress item flagged false
                        // followed by the recommendation section.
                        artists.clear()
                        artists.add(ProgressItem(false, this))
                        artists.addAll(recommendations)
                        logService.impressionLogger.logEvent(
                            logService.buildRecommendJsonList(true, response.recommendations)
                        )
                    } else {
                        uiState.isEmpty.set(false)
                        addRecommendSection(response.recommendations)
                        val newItems = response.items.items?.mapIndexed { index, follow ->
                            f_2.t(index, follow, this)
                        } ?: emptyList()
                        artists.addAll(newItems)

                        // With a single follow page, recommendations are appended now; otherwise
                        // loadMore appends them after the last page.
                        if (paginationCursor?.next.isNullOrEmpty()) {
                            logService.impressionLogger.logEvent(
                                logService.buildRecommendJsonList(true, response.recommendations)
                            )
                            artists.addAll(recommendations)
                        }
                    }
                }
                // Guests and empty follow lists also reach this line, so the view always receives
                // the rebuilt list.
                postState(if (isReplace) ViewState.Replace(artists) else ViewState.Append(artists))

            } else if (result is ApiResult.Failure) {
                uiState.networkStatus.set(NetworkStatus.FAILURE)
                viewModelEvents.errorReporter.report(Pair(result.throwable, true))
            }
            // Runs on both success and failure so the refresh indicator always stops.
            uiState.isRefreshing.set(false)
        }
    }

    /**
     * Does nothing when there are no recommendation items, so no header appears without items.
     */
    fun addRecommendSection(response: RecommendArtistResponse) {
        if (!response.items.isNullOrEmpty()) {
            // Uses the default title when the user follows no one, and the other title when
            // follows exist.
            val title = if (uiState.isEmpty.get()) {
                stringProvider.getTitleFor(FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE)
            } else {
                stringProvider.getTitleFor(FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE)
            }
            val header = HeaderItem(title)
            headerTitle.set(header)
            recommendations.add(header)

            val recommendItems = response.items.mapIndexed { index, artist ->
                f_2.s(artist, index, response.modelType ?: "", this)
            }
            recommendations.addAll(recommendItems)
        }
    }
}
