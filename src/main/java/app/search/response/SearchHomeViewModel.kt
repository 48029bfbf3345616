/*
 * Drives a search home screen built from the units in one home response. loadHomeUnits posts
 * recently viewed product uuids or an empty list. It then fills homeUnits with one unchecked
 * SearchItem placeholder per returned unit, and fills rankList with the matching raw unit at the
 * same index. loadHomeUnitData fetches each supported unit's content, and every result reaches the
 * screen through replaceHomeUnit, which swaps the unit at its position and emits the whole list.
 * UI events in onBeforeEntityUpdated delete or record recent keywords, or rebuild the trend
 * keyword section for a chosen age chip or tab.
 */
package app.search.response

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.search.RecentKeywordsItem
import com.google.android.gms.internal.ads.qn0_2
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import trend.ranking.AgeRange
import trend.ranking.TrendKeyword
import trend.ranking.TrendSectionModel
import app.search.log.SearchLogTracker
import ui.home.items.HomeItem
import ui.home.items.HomeSectionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.ProductUuidRequest
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.util3.setTrue
import app.search2.SearchSharedViewModel
import st.UserSession
import app.event3.BaseEventViewModel
import w30.UiEvent
import app.util.Result2
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import wa1.SearchItem
import search.SearchUnit

/**
 * Built through the assisted factory below: the shared view model and log tracker come from
 * create, and the use cases come from injection.
 */
class SearchHomeViewModel @AssistedInject constructor(
    @Assisted val sharedViewModel: SearchSharedViewModel,
    @Assisted val logService: SearchLogTracker,
    val searchHomeUseCase: SearchHomeUseCases
) : BaseEventViewModel() {
    @JvmField val networkStatusHolder = qn0_2()
    /**
     * Raw units from the last home response, each at the same index as its slot in homeUnits;
     * refreshRecentKeywords relies on that alignment to find a section's source unit.
     */
    private val rankList = mutableListOf<HomeUnitInfo>()
    private val popularList = mutableListOf<TrendKeyword>()
    /**
     * Current sections by position. It starts as placeholders, and replaceHomeUnit swaps entries
     * in place, so its size stays equal to the response's unit count.
     */
    private val homeUnits = arrayListOf<SearchUnit>()
    /**
     * Rank lists keyed by age chip id; updateTrendUnit looks up the selected chip's id here.
     */
    var trendRankMap: Map<Long, List<TrendKeyword>>? = null

    var isRefreshing = false
    /**
     * This same list instance is handed to TrendSectionModel, so the selected flags set on its
     * chips show up in the built section.
     */
    val ageRangeChips = mutableListOf<AgeRange>()
    var selectedAgeRange: AgeRangeChipInfo? = null
    val hotRankList = mutableListOf<TrendKeyword>()
    val compositeDisposable = CompositeDisposable()
    private val unitDisposables = CompositeDisposable()

    @AssistedInject.Factory
    interface SearchHomeViewModelFactory {
        fun create(
            sharedViewModel: SearchSharedViewModel,
            logService: SearchLogTracker
        ): SearchHomeViewModel
    }
    data class HomeUnitInfo(
        val index: Int,
        val type: SearchHomeUnitType?,
        val homeUnit: SearchHomeUnit
    )

    data class AgeRangeChipInfo(
        val chipId: Long,
        val label: String
    )

    /**
     * Lets the log tracker follow this view model's events in addition to the base observation.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        unitDisposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is HomeItem.ImageItem -> {
                // 최근 검색어 삭제
                val recentlyKeywordDeleteTarget = entity.itemViewModel.keyword.toString()
                // A blank keyword is ignored, so no delete request is sent for it.
                if (recentlyKeywordDeleteTarget.isEmpty()) {
                    return
                }
                val disposable = searchHomeUseCase.deleteRecentlyWordUseCase
                    .recentKeywordRepository
                    .deleteRecentlyWord(recentlyKeywordDeleteTarget)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { }
                    .subscribe {
                        // Runs only after the delete succeeds, so the reloaded section no longer
                        // holds the removed keyword.
                        refreshRecentKeywords()
                    }
                compositeDisposable.add(disposable)
            }
            is HomeItem.ThumbnailItem -> {
                val viewModel = entity.itemViewModel
                // Only artist references are stored as recent search words, together with the
                // artist image; other thumbnails record nothing here.
                if (viewModel.searchReferenceType == SearchReferenceType.ARTIST) {
                    searchHomeUseCase
                        .addRecentlySearchWordUseCase
                        .addRecentSearchWord(
                            viewModel.keyword,
                            SearchReferenceType.ARTIST,
                            viewModel.imageUrl,
                            compositeDisposable
                        ) { }
                }
            }
            is HomeItem.AgeRangeItem -> {
                val rangeId = entity.ageRangeItemViewModel.id
                val rangeLabel = entity.ageRangeItemViewModel.label.orEmpty()
                selectedAgeRange = AgeRangeChipInfo(rangeId, rangeLabel)

                logService.trendKeywordAge = rangeLabel

                // Marks as selected only the chips whose id matches the tapped one, which clears
                // the previous selection.
                ageRangeChips.forEach {
                    it.selected.set(it.id == rangeId)
                }

                // Rebuilds with the default POPULAR type, so picking an age chip also shows the
                // popular tab.
                updateTrendUnit()
            }
            is HomeItem.TrendKeywordItem -> {
                updateTrendUnit(entity.trendKeywordConfigureType)
            }
        }
    }

    fun updateTrendUnit(
        type: TrendKeywordConfigureType = TrendKeywordConfigureType.POPULAR,
        index: Int? = null
    ) {
        val targetUnit = homeUnits.firstOrNull {
            it.unitType == SearchHomeUnitType.TREND_KEYWORD
        } as? TrendSectionModel

        // The section id doubles as its position in homeUnits, since it is passed to
        // replaceHomeUnit as the index. An explicit index wins; without one and without an
        // existing trend section, nothing happens.
        val id = index ?: targetUnit?.id ?: return
        val newUnit = when (type) {
            TrendKeywordConfigureType.POPULAR -> {

                // Example: if chip id 7 is selected and sits second in ageRangeChips, chipIndex is
                // 1 and the rank list is trendRankMap[7]; with no selection, chipIndex is -1 and
                // the section gets an empty rank list.
                val chipIndex = selectedAgeRange?.let { range ->
                    ageRangeChips.indexOfFirst { it.id == range.chipId }
                } ?: -1

                val rankKey = selectedAgeRange?.chipId

                val rankList = rankKey?.let { trendRankMap?.get(it) }

                // In this branch spanCount comes out as 4; in the HOTKEYWORD branch it comes out
                // as 5.
                TrendSectionModel(
                    id = id,
                    title = title,
                    baseTime = popularBaseTime,
                    index = chipIndex,
                    ageRangeList = ageRangeChips,
                    trendRankList = rankList ?: emptyList(),
                    spanCount = if (type == TrendKeywordConfigureType.HOTKEYWORD) 5 else 4,
                    selectedType = type,
                    unit = this
                )
            }
            TrendKeywordConfigureType.HOTKEYWORD -> {
                // The hot tab shows hotRankList without age chips and always reports index 0.
                TrendSectionModel(
                    id = id,
                    title = title,
                    baseTime = hotBaseTime,
                    index = 0,
                    trendRankList = hotRankList,
                    ageRangeList = emptyList(),
                    spanCount = if (type == TrendKeywordConfigureType.HOTKEYWORD) 5 else 4,
                    selectedType = type,
                    unit = this
                )
            }
        }

        replaceHomeUnit(id, newUnit)
    }
    var title: CharSequence = ""
    var popularBaseTime: CharSequence = ""
    var hotBaseTime: CharSequence = ""
    fun loadHomeUnits() {
        isRefreshing = false
        (networkStatusHolder.c as ObservableBoolean).setTrue()
        val searchHomeUnitUseCase = searchHomeUseCase.getSearchHomeUnitUseCase
        val userUuid = UserSession.getInstance().userInfo?.uuid
        // 비로그인 사용자 또는 지정된 계정일 때만 상품 uuid 목록을 함께 보낸다
        val sendProductUuids = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        val disposable = searchHomeUnitUseCase.searchApis
            .postSearchHomeUnit(
                if (sendProductUuids) {
                    ProductUuidRequest(uuidList = searchHomeUnitUseCase.recentlyViewedProductManager.loadRecentProductUuids())
                } else {
                    ProductUuidRequest(uuidList = listOf())
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                (networkStatusHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            }
            .subscribe { response ->
                unitDisposables.clear()
                // Old unit loads were cancelled just above, so results for the previous response
                // cannot land in the new list.
                homeUnits.clear()
                rankList.clear()
                for ((index, homeUnit) in response.item?.units.orEmpty().withIndex()) {
                    // The placeholder must exist before loadHomeUnitData runs, because unsupported
                    // types call checkUnit synchronously and replaceHomeUnit ignores indexes past
                    // the end. Example: if the first unit is unsupported, homeUnits becomes
                    // [SearchItem(0, true)] while rankList has size 1, so the status is FAILURE
                    // until a later unit loads.
                    homeUnits.add(SearchItem(index, false))
                    rankList.add(HomeUnitInfo(index, homeUnit.unitType, homeUnit))
                    loadHomeUnitData(index, homeUnit)
                }
            }
        compositeDisposable.add(disposable)
    }

    fun loadHomeUnitData(index: Int, homeUnit: SearchHomeUnit) {
        // A unit without an api url returns here without checkUnit, so its placeholder stays
        // unchecked.
        val url = homeUnit.unitApi?.url ?: return

        val disposable = when (homeUnit.unitType) {
            SearchHomeUnitType.RECENT_KEYWORD -> {
                // An empty result is turned into a checked placeholder rather than an empty
                // section; the handler does that and builds the recent keyword row otherwise.
                val handler = SearchResponseHandler(this, index, homeUnit)
                searchHomeUseCase.getRecentKeywordUnitUseCase
                    .searchApis
                    .fetchRecentKeywords(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        handler(Result2.Success(response.items.orEmpty()))
                    }, {
                        handler(Result2.Failure<List<RecentKeyword>>(it))
                    })
            }
            SearchHomeUnitType.TREND_KEYWORD -> {
                // The handler sets title and base times before updateTrendUnit runs, because it
                // reads them when building the section. The unit's index is passed because no
                // TrendSectionModel exists in homeUnits yet on first load.
                val handler = TrendKeywordResponseHandler(this, index, homeUnit)
                searchHomeUseCase.getTrendKeywordUseCase
                    .getTrendKeywords(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        val trend = response.item
                        handler(if (trend != null) Result2.Success(trend) else Result2.Empty())
                    }, {
                        handler(Result2.Failure(it))
                    })
            }
            else -> {
                // Types other than recent and trend keywords have nothing to fetch: their
                // placeholder is marked checked and no disposable is kept.
                checkUnit(index)
                return
            }
        }
        // Tracked in unitDisposables so that the next home response can cancel these loads.
        unitDisposables.add(disposable)
    }

    fun refreshRecentKeywords() {
        isRefreshing = false
        // Does nothing unless a loaded recent keyword section is present. That section then loads
        // again: the keywords left, or a checked placeholder when none is left.
        val unit = homeUnits.firstOrNull { it.unitType == SearchHomeUnitType.RECENT_KEYWORD }
            as? RecentKeywordsItem ?: return
        // Reloads with the same index and source unit, reusing the unit's original api url.
        loadHomeUnitData(unit.index, rankList[unit.index].homeUnit)
    }

    fun checkUnit(index: Int) {
        // A SearchItem with true marks a unit that has finished without producing a section.
        replaceHomeUnit(index, SearchItem(index, true))
    }

    fun <T : SearchUnit> replaceHomeUnit(index: Int, unit: T) {
        // An index past the end is dropped without any change or emission.
        if (homeUnits.size <= index) return
        homeUnits.removeAt(index)
        homeUnits.add(index, unit)

        val products = homeUnits.filterIsInstance<SearchItem>()

        val items = products.map { it.selected }

        // Counts units still held as SearchItem, whether loading or checked. If that count equals
        // every unit, e.g. 3 of 3, no real section exists and the status is FAILURE; once any unit
        // becomes a real section, it is SUCCESS.
        if (items.size == rankList.size) {
            (networkStatusHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
        } else {
            (networkStatusHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
        }
        // Every replacement emits the full section list, not just the changed unit.
        onEntityAdded(HomeSectionState.ItemListState(homeUnits))
    }
}
