/*
 * Backs a list of followed artists, followed by recommended artists once the follow list runs out.
 * firstLoad, also reached through refresh, fetches both sources in one call. loadMore then pages
 * through follows by cursor and after that through recommendations by page number, appending into
 * artistItems and publishing it as a Loaded state. recommendItems keeps the recommendation title
 * and entries apart so they can be appended after the last follow page. Follow and unfollow list
 * events reach the use cases through followSubject, and any FollowStatusEvent on the bus reloads
 * the whole list.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.viewmodel

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import api.ApiResponse
import artistlist.ArtistListEvent
import artist.state.ArtistListState
import base.BaseViewModel
import com.google.android.gms.internal.ads.gj0_2
import entity.ViewEntity
import app.logging2.AppLog as ErrorLogger
import followartist.FollowArtistLoadingState
import followartist.FollowArtistUseCaseGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.collections.c_2
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.log.FollowArtistLogService
import kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view.FollowArtistStringProvider
import org.json.JSONObject
import placeholderitem.PlaceholderItem
import recommend.RecommendItem
import recommenditem.TitleItem
import sale.bus.EventBus as RxBus
import rxbusevent.FollowStatusEvent

/**
 * CheckResult is suppressed because the followSubject subscription made in init is not kept.
 */
@SuppressLint("CheckResult")
class FollowArtistViewModel(
    val logService: FollowArtistLogService,
    val useCaseGroup: FollowArtistUseCaseGroup,
    val stringProvider: FollowArtistStringProvider,
) : BaseViewModel() {

    interface Marker

    /**
     * Null before the first response and after refresh; while it has a nextCursor, loadMore pages
     * follows instead of recommendations.
     */
    var currentCursor: PaginationCursor? = null // 팔로잉 아티스트 페이지네이션 커서
    /**
     * Read by loadMore only once follow paging has ended, and reset together with the cursor in
     * refresh.
     */
    var pagination: Pagination? = null  // 추천 아티스트 페이지네이션
    /**
     * Shared by firstLoad and both loadMore requests; each clears it before starting, so a new
     * request cancels any one still pending.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Carries (artist uuid, follow) pairs from emitFollowStatus to the subscription set up in
     * init.
     */
    val followSubject = io.reactivex.subjects.PublishSubject.create<Pair<String, Boolean>>()

    val loadingState = FollowArtistLoadingState()

    /**
     * The full displayed list in order: follow items or a placeholder, then recommendation items;
     * the same instance is handed to every Loaded state.
     */
    val artistItems = ArrayList<Any>()
    /**
     * The title item plus recommendation entries, filled by showRecommendArtists and
     * recommendation pages, and copied into artistItems only when no follow page remains.
     */
    val recommendItems = ArrayList<Any>()

    /**
     * Holds the most recent recommendation title.
     */
    val state = ObservableField<TitleItem>()

    /**
     * Any follow status event on the bus triggers a full refresh; this subscription is disposed in
     * onCleared.
     */
    val _artistFollowStatus = RxBus.listen(FollowStatusEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            refresh()
        }


    init {
        // 태깅 로그 전송 관련
        logService.bind(this)

        // Subscribed on io but observed on the main thread, so follow and unfollow calls start
        // from the main thread; a failure is only logged and the list is left as it is.
        followSubject
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val (uuid, follow) = it
                if (follow) {
                    useCaseGroup.follow.execute(uuid) { response ->
                        if (response is ApiResponse.Error) {
                            ErrorLogger.log(response.throwable)
                        }
                    }
                } else {
                    useCaseGroup.unfollow.execute(uuid) { response ->
                        if (response is ApiResponse.Error) {
                            ErrorLogger.log(response.throwable)
                        }
                    }
                }
            }
    }

    /**
     * Follow pages take priority: while the cursor has a nextCursor it requests that page and
     * returns, and only otherwise does it try the next recommendation page.
     */
    fun loadMore() {
        val cursor = currentCursor
        if (cursor != null) {
            val nextCursor = cursor.nextCursor
            if (nextCursor != null) {
                disposables.clear()
                loadingState.loadingMore.set(true)
                loadingState.status.set(NetworkStatus.LOADING)

                useCaseGroup.artists.execute(nextCursor, disposables) { response ->
                    if (response is ApiResponse.Success) {
                        val list = response.data.list
                        currentCursor = response.data.cursor
                        // Taken before appending, so new items and their impressions continue the
                        // numbering: with 20 items shown, a page of 10 gets positions 20 to 29.
                        val currentPosition = artistItems.size
                        // 태깅로그 전송 기존 리스트 개수 기준
                        logService.getImpressionLogger().addImpressions(
                            FollowArtistLogService.buildArtistPayloads(list, currentPosition)
                        )

                        // A null list adds nothing and publishes no state, though the loading
                        // flags below are still reset.
                        if (list != null) {
                            artistItems.addAll(
                                c_2.e1(
                                    list.mapIndexed { index, follow ->
                                        gj0_2.d(index + currentPosition, follow, this)
                                    }
                                )
                            )

                            // 더 이상 follow 페이지가 없는 경우 추천 페이지를 보여준다.
                            val nextCursor = currentCursor?.nextCursor
                            // Last follow page reached: log a header entry and one JSON per
                            // RecommendItem, with the title skipped by filterIsInstance and
                            // 1-based positions (three entries give 1, 2, 3), then append the
                            // recommendations below the follows.
                            if (nextCursor.isNullOrEmpty()) {
                                // 태깅 로그 전송 (헤더)
                                logService.getImpressionLogger().addImpressions(
                                    mutableListOf<Any>().apply {
                                        add(FollowArtistLogService.buildPositionJson(true))

                                        addAll(
                                            recommendItems.filterIsInstance<RecommendItem>()
                                                .mapIndexed { index, item ->
                                                    JSONObject().apply {
                                                        put(PropertyKey.position.name, index + 1)
                                                        put(
                                                            PropertyKey.artist_uuid.name,
                                                            item.artistUuid
                                                        )
                                                        put(
                                                            PropertyKey.recommend_id.name,
                                                            RECOMMEND_ID
                                                        )
                                                        put(
                                                            PropertyKey.model_type.name,
                                                            item.modelType
                                                        )
                                                    }
                                                }
                                        )
                                    }
                                )

                                artistItems.addAll(recommendItems)
                            }
                            publishState(ArtistListState.Loaded(artistItems))
                        }

                        loadingState.status.set(NetworkStatus.SUCCESS)
                        loadingState.loadingMore.set(false)
                        loadingState.refreshing.set(false)
                    }
                }
                return
            }
        }

        // A recommendation page is requested only when currentPage exceeds lastPage, with a null
        // on either side counting as 0; with no pagination at all nothing is requested.
        pagination?.let { pagination ->
            if ((pagination.currentPage ?: 0) > (pagination.lastPage ?: 0)) {
                disposables.clear()
                loadingState.loadingMore.set(true)

                // The page asked for is lastPage + 1, so a null lastPage asks for page 1.
                val nextPage = (pagination.lastPage ?: 0) + 1
                useCaseGroup.recommends.execute(nextPage, disposables) { response ->
                    if (response is ApiResponse.Success) {
                        this.pagination = response.data.pagination
                        // recommendItems starts with the title item, so size - 1 counts the
                        // artists already shown: the title plus 10 artists gives 11 - 1 = 10, and
                        // new items are indexed from 10.
                        val currentPosition = recommendItems.size - 1

                        // 태깅 로그 전송 (item)
                        logService.getImpressionLogger().addImpressions(
                            logService.buildRecommendPayloads(
                                response = response.data,
                                position = currentPosition
                            )
                        )

                        // A missing artists list gives no new items, and the unchanged list is
                        // still published.
                        val newItems = response.data.artists?.mapIndexed { index, artist ->
                            gj0_2.c(
                                artist,
                                index + currentPosition,
                                response.data.cursor ?: "",
                                this
                            )
                        } ?: listOf()

                        // Added here as well as to the displayed list so that the next page's
                        // starting position, taken from this list's size, stays in step.
                        recommendItems.addAll(newItems)

                        artistItems.addAll(newItems)

                        publishState(ArtistListState.Loaded(artistItems))

                        loadingState.status.set(NetworkStatus.SUCCESS)
                        loadingState.loadingMore.set(false)
                        loadingState.refreshing.set(false)
                    } else if (response is ApiResponse.Loading) {
                        // DO NOTHING
                    } else if (response is ApiResponse.Error) {
                        // The error is posted paired with false, whereas firstLoad posts it paired
                        // with true.
                        loadingState.status.set(NetworkStatus.FAILURE)
                        events.errorEvent().post(response.throwable to false)
                    }
                }
            }
        }
    }

    /**
     * Resets both paging positions and both lists and shows Loading before reloading, so firstLoad
     * appends into empty lists.
     */
    fun refresh() {
        publishState(ArtistListState.Loading)
        loadingState.refreshing.set(true)
        currentCursor = null
        pagination = null
        artistItems.clear()
        recommendItems.clear()
        firstLoad()
    }

    /**
     * One request returns the first follow page and the first recommendation page together.
     */
    fun firstLoad() {
        // Clearing cancels a loadMore still running, so its result cannot append to the list being
        // rebuilt.
        disposables.clear()
        useCaseGroup.firstLoad.execute(disposables) { response ->
            if (response is ApiResponse.Success) {
                loadingState.status.set(NetworkStatus.SUCCESS)
                currentCursor = response.data.items.cursor
                pagination = response.data.recommend.pagination

                // 태깅 로그 전송
                with(logService) {
                    // setImpressions replaces earlier impressions, while every later step adds to
                    // them; an empty follow page logs only a header entry here.
                    getImpressionLogger().setImpressions(
                        response.data.items.list.run {
                            ArrayList<Any>().apply {
                                if (this@run.isNullOrEmpty()) {
                                    add(FollowArtistLogService.buildPositionJson(false))
                                } else {
                                    addAll(
                                        FollowArtistLogService.buildArtistPayloads(
                                            this@run,
                                            0
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                val list = response.data.items.list
                if (list.isNullOrEmpty()) {
                    // Set before showRecommendArtists because it picks the title from this flag,
                    // where true gives the default title.
                    loadingState.empty.set(true)
                    showRecommendArtists(response.data.recommend)
                    // Cleared again so the list holds just the placeholder followed by the
                    // recommendations.
                    artistItems.clear()

                    artistItems.add(PlaceholderItem())

                    artistItems.addAll(recommendItems)

                    // 태깅 로그 전송 (헤더)
                    with(logService) {
                        getImpressionLogger().addImpressions(
                            buildRecommendPayloads(
                                true,
                                response.data.recommend
                            )
                        )
                    }
                } else {
                    loadingState.empty.set(false)
                    showRecommendArtists(response.data.recommend)
                    artistItems.addAll(
                        response.data.items.list?.mapIndexed { index, artist ->
                            gj0_2.d(index, artist, this)
                        } ?: emptyList()
                    )

                    // 더 이상 follow 페이지가 없는 경우 추천 페이지를 보여준다.
                    val nextCursor = currentCursor?.nextCursor
                    // While more follow pages are pending, recommendations are held back until
                    // loadMore reaches the last one.
                    if (nextCursor.isNullOrEmpty()) {
                        // 태깅 로그 전송 (헤더)
                        with(logService) {
                            getImpressionLogger().addImpressions(
                                buildRecommendPayloads(
                                    true,
                                    response.data.recommend
                                )
                            )
                        }

                        artistItems.addAll(recommendItems)
                    }
                }
                // Published for both the empty and the non-empty follow result.
                publishState(ArtistListState.Loaded(artistItems))
            } else if (response is ApiResponse.Error) {
                loadingState.status.set(NetworkStatus.FAILURE)
                events.errorEvent().post(response.throwable to true)
            }
            // Runs for every response kind, including Loading and Error.
            loadingState.refreshing.set(false)
        }
    }

    /**
     * Does nothing when artists is null or empty, so no title is added either; otherwise it
     * appends the title and then the artists, indexed from 0, to recommendItems without clearing
     * it first.
     */
    fun showRecommendArtists(response: RecommendArtistResponse) {
        response.artists?.let {
            if (it.isNotEmpty()) {
                val code = when (loadingState.empty.get()) {
                    true -> FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_DEFAULT_TITLE
                    false -> FollowArtistStringProvider.Code.FOLLOW_ARTIST_RECOMMEND_TITLE
                }

                val titleItem = TitleItem(
                    stringProvider.getString(code)
                )

                state.set(titleItem)
                recommendItems.add(titleItem)

                recommendItems.addAll(
                    it.mapIndexed { index, artist ->
                        gj0_2.c(
                            artist,
                            index,
                            response.cursor ?: "",
                            this
                        )
                    }
                )
            }
        }
    }

    /**
     * Both the follow click and the follow status change events end here.
     */
    fun emitFollowStatus(uuid: String, follow: Boolean) {
        followSubject.onNext(uuid to follow)
    }

    /**
     * Disposes the shared request container and the bus subscription.
     */
    override fun onCleared() {
        disposables.dispose()
        _artistFollowStatus.dispose()
    }

    /**
     * Event types other than the two follow events are ignored.
     */
    override fun onBeforeEntityUpdated(event: ViewEntity) {
        when (event) {
            is ArtistListEvent.FollowClick -> {
                emitFollowStatus(event.uuid, event.follow)
            }

            is ArtistListEvent.FollowStatusChange -> {
                emitFollowStatus(event.uuid, event.follow)
            }
        }
    }

    companion object {
        /**
         * Put into each recommendation impression built in loadMore once the last follow page is
         * reached.
         */
        private const val RECOMMEND_ID = "r"
    }
}
