/*
 * Loads the search home screen's three lists (trend queries, recent search words and real-time
 * popular queries) through SearchHomeUseCase and publishes each as a UI state once it arrives.
 * loadSearchHomeData empties each list before its request, so a reload replaces the items instead
 * of appending to them. Result callbacks switch flags in loadingStates, and recent-word deletions
 * follow the same pattern. Chip taps and clear-all go out as view events. On detach the view model
 * is handed to SearchHomeLogService.
 */
package kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel

import androidx.databinding.ObservableField
import cm0.PopularQueryItem
import dm0.TrendItem
import em0.SearchHomeUiEvent
import em0.SearchHomeUiState
import gm0.SearchHomeUseCase
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import loading.LoadingStates
import app.search2.SearchSharedViewModel
import kr.jalveren.iduscommon.v2.widgets.chipgroup.RectangleChip
import kr.zalnobex.me.idus.api.model.enums.TrendingType
import kr.zalnobex.me.idus.v2.presentation.search.home.log.SearchHomeLogService
import ok.LogEntity
import ok.LogEvent
import vl.BaseViewModel
import chipevent.ChipEvent
import eventsender.EventSender
import zm.SearchEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SearchHomeViewModel(
    val sharedViewModel: SearchSharedViewModel,
    val logService: SearchHomeLogService,
    val searchHomeUseCase: SearchHomeUseCase
) : BaseViewModel(), EventSender {

    /**
     * Each flag here is set to true after a successful load and to false while that request is
     * loading. The trend flag is also set to false on failure.
     */
    val loadingStates = LoadingStates()

    val trendItem = ObservableField<TrendItem>()
    /**
     * These three lists are refilled in place and passed by reference into the posted UI states.
     */
    val trendQueries = ArrayList<TrendItem>()
    val recentlySearchChips = ArrayList<RectangleChip.ChipItem>()
    val realTimeQueries = ArrayList<PopularQueryItem>()

    var selectedIndex = 0

    /**
     * The trend and real-time loads are tied to this container, so disposing it in onCleared ends
     * those subscriptions.
     */
    val disposables = CompositeDisposable()

    override fun onDetach() {
        super.onDetach()
        // This runs after the base detach handling, passing this view model to the log service.
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: LogEntity) {
        // Only recent-word deletion reacts here. Any other entity passes through with no effect.
        when (entity) {
            is SearchEntity.DeleteRecentlySearchWord -> {
                searchHomeUseCase.deleteRecentlySearchWord.execute(entity.searchWord) {
                    if (it is ApiResult.Loading) {
                        // The recent-search flag is reset only for a Loading result of the delete.
                        loadingStates.recentlySearchLoading.set(false)
                    }
                }
            }
        }
    }

    fun clearRecentlySearchWords() {
        // The callback resets the flag and posts RecentlySearchWordsCleared without checking what
        // the result is.
        searchHomeUseCase.deleteAllRecentlySearchWords.execute {
            loadingStates.recentlySearchLoading.set(false)
            postEvent(SearchHomeUiEvent.RecentlySearchWordsCleared)
        }
    }

    fun loadSearchHomeData() {

        // Clearing happens before the request starts, so the trend list stays empty until a
        // Success arrives.
        trendQueries.clear()
        searchHomeUseCase.trendQueries
            .load(disposables) { apiResult ->
                if (apiResult is ApiResult.Success) {
                    // Ranks are 1-based. diffRank 3 maps to UP, -2 to DOWN, and both null and 0
                    // map to FIX.
                    val trendQueries = apiResult.data.mapIndexed { index, trendQuery ->
                        TrendItem(
                            index = index + 1,
                            keyword = trendQuery.keyword ?: "",
                            trendingType = when {
                                (trendQuery.diffRank ?: 0) > 0 -> TrendingType.UP
                                (trendQuery.diffRank ?: 0) < 0 -> TrendingType.DOWN
                                else -> TrendingType.FIX
                            },
                            viewModel = this
                        )
                    }
                    loadingStates.trendLoading.set(true)
                    loadingStates.trendUpdatedAt.set(
                        try {
                            // The timestamp is the device's current time at the moment of success,
                            // in Korean month/day form. A formatting exception leaves an empty
                            // string.
                            SimpleDateFormat("M월 d일 HH:mm", Locale.KOREA).format(Date())
                        } catch (e: Exception) {
                            null
                        } ?: ""
                    )
                    this.trendQueries.addAll(trendQueries)
                    postUiState(SearchHomeUiState.TrendQueriesLoaded(this.trendQueries))

                } else if (apiResult is ApiResult.Loading || apiResult is ApiResult.Failure) {
                    loadingStates.trendLoading.set(false)
                }
            }

        recentlySearchChips.clear()
        searchHomeUseCase.recentlySearchWords.load { apiResult ->
            if (apiResult is ApiResult.Success) {
                loadingStates.recentlySearchLoading.set(true)
                // The shared view model receives every recent word, while the chips below get at
                // most the first eight.
                sharedViewModel.recentWords.apply {
                    clear()
                    addAll(apiResult.data)
                }
                // Only the first eight recent words are shown as chips.
                recentlySearchChips.addAll(
                    apiResult.data
                        .take(8)
                        .map { RectangleChip.ChipItem(it.searchWord ?: "", this) }
                )
                postUiState(SearchHomeUiState.RecentlySearchWordsLoaded(recentlySearchChips))
            } else if (apiResult is ApiResult.Loading) {
                loadingStates.recentlySearchLoading.set(false)
            }
        }


        // On Success, a null searchWords list adds nothing. A Failure is sent to errorReporter,
        // and other results are ignored.
        realTimeQueries.clear()
        searchHomeUseCase.realTimeQueries.load(disposables) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    (apiResult.data.searchWords?.mapIndexed { index, query ->
                        PopularQueryItem(index + 1, query.key ?: "", this)
                    } ?: emptyList()).let { realTimeQueries.addAll(it) }

                    postUiState(SearchHomeUiState.RealTimeQueriesLoaded(realTimeQueries))
                    // A missing recommend block still posts RecommendQueryLoaded, with an empty
                    // title and keyword.
                    postUiState(
                        SearchHomeUiState.RecommendQueryLoaded(
                            apiResult.data.recommend?.title ?: "",
                            apiResult.data.recommend?.keyword ?: ""
                        )
                    )
                }

                is ApiResult.Failure -> errorReporter.report(apiResult.throwable to false)

                else -> Unit
            }
        }
    }

    /** A tap on a recent-search chip (RectangleChip) goes out on this view model's view events. */
    override fun sendEvent(event: ChipEvent) {
        postEvent(event)
    }

    /** Search home log events that name no item (the log service records them). */
    sealed interface SearchHomeEvent : LogEvent {
        /** "Delete all" of the recent queries was tapped. */
        object DeleteAllRecentQueries : SearchHomeEvent

        /** The live hot queries were unfolded. */
        object UnfoldLiveHotQueries : SearchHomeEvent
    }
}
