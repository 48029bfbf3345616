/*
 * Builds the search home screen from one request for the list of home units, followed by one
 * request per typed unit; each result replaces that unit's slot in a shared list of display items.
 * The list starts as one placeholder NavigationEvent per typed unit, so positions in items,
 * homeUnits and unitInfos line up. Every later change goes through replaceUnitAt, which swaps one
 * slot, recomputes the loading status and posts the whole list as SearchState.Items. Trend keyword
 * data is cached in fields, so age chips and the popular/hot-keyword toggle can rebuild that unit
 * without a new request. User actions reach onBeforeEntityUpdated, which deletes or re-fetches
 * recent keywords, records artist keywords and redraws the trend unit; every request is added to
 * one CompositeDisposable that onCleared disposes.
 */
package kr.zalnobex.me.idus.presentation.search.home.viewmodel

import base.BaseViewModel
import binding.hide
import binding.show
import helper.EmptyResultHelper
import product.ProductItemMapper
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as ImpressionLogger
import json.JsonBuilder
import params.LogParams
import app.action.ActionEvent
import app.detail.event.NavigationEvent
import action.Action
import recommendartist.RecommendArtistItem
import recommendartist.RecommendArtistUnitItem
import recommendcategory.RecommendCategoryItem
import recommendcategory.RecommendCategoryUnitItem
import explorecategory.ExploreCategoryItem
import explorecategory.ExploreCategoryUnitItem
import gift.GiftItem
import gift.GiftUnitItem
import recentkeyword.RecentKeywordItem
import recentkeyword.RecentKeywordUnitItem
import recommendkeyword.RecommendKeywordItem
import recommendkeyword.RecommendKeywordUnitItem
import recentproduct.MoreProductItem
import app.search.home.RecentProductItem
import recentproduct.RecentProductUnitItem
import popularshowroom.PopularShowroomItem
import popularshowroom.PopularShowroomUnitItem
import trendword.AgeRangeItem
import trendword.TrendRankItem
import trendword.TrendWordUnitItem
import logservice.LogService
import event.SearchEvent
import event.SearchState
import usecase.HomeLoadingState
import usecase.SearchRepository
import shared.SearchStateViewModel
import io.reactivex.disposables.CompositeDisposable
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.enums.TrendingType
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.util.toCharSequence
import resource.Resource

/**
 * Display items are built with this view model as an argument, and their actions come back through
 * onBeforeEntityUpdated. The recent keyword list shown on screen is mirrored into
 * sharedViewModel.recentKeywords. logService supplies the object whose lifecycle the impression
 * loggers use, and it is given the selected age label as its search word.
 */
class SearchHomeViewModel(
    val sharedViewModel: SearchStateViewModel,
    val logService: LogService,
    private val searchHomeUseCase: SearchRepository
) : BaseViewModel() {
    /** 검색 홈 아이템 상태 */
    val loadingState = HomeLoadingState()

    /** 제목 + 내용을 가지고 있는 item list */
    private val homeUnits = ArrayList<SearchHomeUnit>()

    /** 최종적으로 서버 요청을 통해 unit에 넣어줄 item info */
    private val unitInfos = ArrayList<HomeUnitInfo>()

    /** 서버 호출 전 해당 유닛이 세팅되고, 타입만 존재하는 value */
    private val items = ArrayList<ActionEvent>()

    /** 연령대 리스트 */
    private val ageRangeList = ArrayList<AgeRangeItem>()

    /** 연령별 트렌드 등수 맵 */
    private var trendRanksByAge: LinkedHashMap<Long, List<TrendRankItem>>? = null

    /** 트렌드 등수 아이템 리스트 */
    private val trendRankList = ArrayList<TrendRankItem>()

    /** 트렌드 키워드 Title */
    private var title: CharSequence = ""

    /** 인기 검색어 기준시간 베이스타임 */
    private var popularBaseTime: CharSequence = ""

    /** 핫 키워드 기준시간 베이스타임 */
    private var hotKeywordBaseTime: CharSequence = ""

    /** 선택된 연령 range 정보 */
    private var selectedAgeRange: AgeRangeChipInfo? = null

    /**
     * Every use case call in this class passes this container, so disposing it in onCleared covers
     * the top-level load, the per-unit loads, deletions and artist keyword additions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private var refreshPending = false

    /**
     * chipId holds the id of an AgeRangeItem and is also the key used to look up ranks in
     * trendRanksByAge.
     */
    data class AgeRangeChipInfo(val chipId: Long, val label: String)

    /**
     * Keeps each unit's slot index together with the server unit that produced it, so the recent
     * keyword unit can be fetched again from its api url after a single deletion without reloading
     * the whole home.
     */
    data class HomeUnitInfo(
        val index: Int,
        val type: SearchHomeUnitType,
        val homeUnit: SearchHomeUnit
    )

    /**
     * Handles four SearchEvent kinds, and any other Action passes through the when with no effect.
     * Age and trend mode changes only rebuild the trend unit from cached fields. Keyword deletion
     * and artist keyword addition send requests, and only the deletion callback changes items.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is SearchEvent.AgeRangeSelected -> {
                // The chip id must be stored before updateTrendUnit runs at the end of this
                // branch, because the POPULAR build reads both the chip position and the rank list
                // from selectedAgeRange.
                val item = entity.item
                selectedAgeRange = AgeRangeChipInfo(item.id, item.label)

                // 로그 서비스에 선택된 라벨 전달
                logService.searchWord = item.label

                // 선택된 아이템만 true, 나머지 false로 설정
                ageRangeList.forEach { rangeItem ->
                    rangeItem.selection.setValue(rangeItem.id == item.id)
                }

                // 트렌드 유닛 업데이트
                updateTrendUnit()
            }
            is SearchEvent.TrendConfigChanged -> {
                // Passes no index, so updateTrendUnit looks for an existing TrendWordUnitItem in
                // items; while that slot still holds a placeholder or an empty unit, nothing is
                // rebuilt.
                updateTrendUnit(entity.type)
            }
            is SearchEvent.RecentKeywordDeleted -> {
                // 최근 검색어 단일 삭제 UseCase 호출
                val recentKeywordId = entity.item.id.toString()
                // An empty id string returns from onBeforeEntityUpdated at once, so no delete
                // request is sent.
                val id = recentKeywordId.ifEmpty { return }
                // Only a Success response changes the screen: the unit is either cleared or
                // fetched again. Any other response leaves items untouched.
                searchHomeUseCase.deleteRecentKeywordUseCase.execute(id, disposables) { response ->
                    if (response is Resource.Success) {
                        // 유닛 내 최근 검색어가 1개만 있었으면 유닛 전체 삭제
                        val recentKeywordUnit = items.firstOrNull {
                            it.type() == SearchHomeUnitType.RECENT_KEYWORD
                        } as? RecentKeywordUnitItem
                        // The size read here is the unit's item count before the deletion. With 1
                        // keyword shown, the delete leaves none, so the unit is cleared without a
                        // second request. With 3 shown, the list is fetched again. If no
                        // RecentKeywordUnitItem is present, the count falls back to 0 and the
                        // re-fetch path is taken.
                        if ((recentKeywordUnit?.items?.size ?: 0) == 1) {
                            clearRecentKeywordUnit()
                        } else {
                            // 삭제 후 최근 검색어 목록 리프레시
                            val unitInfo = unitInfos.firstOrNull { it.type == SearchHomeUnitType.RECENT_KEYWORD }
                            // Uses the url captured during loadSearchHomeUnit. Without a matching
                            // entry or a url, the delete still succeeded on the server but the
                            // list on screen is left as it was.
                            if (unitInfo != null) {
                                val index = unitInfo.index
                                val homeUnit = unitInfo.homeUnit
                                val resourceId = homeUnit.api?.url
                                if (resourceId != null) {
                                    // Repeats the initial recent keyword load for a single unit;
                                    // the callback writes back into the same slot index recorded
                                    // in unitInfo.
                                    searchHomeUseCase.recentKeywordUseCase.execute(
                                        resourceId, disposables
                                    ) { response ->
                                        if (response is Resource.Success) {
                                            // If deleting left the server list empty, the slot
                                            // becomes an empty NavigationEvent instead of a unit
                                            // with no keywords.
                                            if (response.data.isEmpty()) {
                                                showUnitEmpty(index)
                                            } else {
                                                val recentItemUnit = RecentKeywordUnitItem(
                                                    index,
                                                    homeUnit.title.toCharSequence(""),
                                                    response.data.map {
                                                        // A missing id becomes 0, and missing text fields
                                                        // become empty strings, so every response entry
                                                        // yields an item.
                                                        RecentKeywordItem(
                                                            it.id ?: 0,
                                                            it.keyword.orEmpty(),
                                                            it.label.orEmpty(),
                                                            it.referenceId.orEmpty(),
                                                            it.referenceType,
                                                            this
                                                        )
                                                    },
                                                    this
                                                )
                                                // The shared list is replaced with the raw response
                                                // before the unit is swapped, so other users of
                                                // sharedViewModel see the same keywords that this
                                                // unit shows.
                                                sharedViewModel.recentKeywords.clear()
                                                sharedViewModel.recentKeywords.addAll(response.data)
                                                replaceUnitAt(index, recentItemUnit)
                                            }
                                        } else if (response is Resource.Loading || response is Resource.Error) {
                                            // Loading and Error are treated like an empty result,
                                            // so the slot becomes an empty unit.
                                            showUnitEmpty(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is SearchEvent.ArtistKeywordAdded -> {
                // Only keywords whose reference type is ARTIST are sent. The result callback is
                // empty, so neither success nor failure changes any state here.
                val item = entity.item
                // 작가 타입 검색어만 추가
                if (item.referenceType == SearchReferenceType.ARTIST) {
                    searchHomeUseCase.addArtistKeywordUseCase.execute(
                        item.keyword,
                        SearchReferenceType.ARTIST,
                        item.referenceId,
                        disposables
                    ) { }
                }
            }
        }
    }

    /*
     * =====================================================================================================================================
     * ========================================================[검색 홈 관련 로직]=============================================================
     * =====================================================================================================================================
     */
    fun loadSearchHomeUnit() {
        refreshPending = false
        // The binder is shown before the request and hidden at the end of its callback, which runs
        // hide for every response kind.
        loadingState.binder.show()
        // Top-level load: the response lists the units and their api urls; each unit's content is
        // then requested separately below.
        searchHomeUseCase.searchHomeUnitUseCase.execute(disposables) { response ->
            when (response) {
                is Resource.Success -> {
                    // When the response carries a unit log string, it is sent once per load as a
                    // BG event on the search page, before any unit is built.
                    val data = response.data

                    // unit log 문자열 → KinesisLogger로 전송
                    data.unitItem?.unitLog?.let { unitLog ->
                        KinesisLogger.log(
                            pageName = PageName.search,
                            eventName = EventName.BG,
                            stringProps = LogParams.of(PropertyKey.unit_log, unitLog)
                        )
                    }

                    // 타입이 있는 SearchHomeUnit만 추출
                    homeUnits.clear()
                    // Units without a type are dropped here, so each remaining unit gets exactly
                    // one placeholder and one HomeUnitInfo, and slot i in items always belongs to
                    // homeUnits[i].
                    val successUnits = data.unitItem?.units?.filter { it.type != null }.orEmpty()
                    homeUnits.addAll(successUnits)
                    // Both lists are cleared before rebuilding, so a repeated load does not append
                    // to the previous screen. replaceUnitAt ignores any index at or beyond the new
                    // size.
                    items.clear()
                    unitInfos.clear()
                    homeUnits.forEachIndexed { index, homeUnit ->
                        val unitType = homeUnit.type
                        if (unitType != null) {
                            // Placeholders are NavigationEvents with isEmptyUnit false.
                            // replaceUnitAt still counts them as NavigationEvents when it decides
                            // the loading status.
                            items.add(NavigationEvent(index, false))
                            unitInfos.add(
                                HomeUnitInfo(
                                    index,
                                    unitType,
                                    homeUnit
                                )
                            )
                        }
                    }

                    // Second pass: each branch sends its own request, and its callback captures
                    // that unit's index, so results land in the right slot whatever order they
                    // arrive in. A unit whose api or url is null sends nothing and keeps its
                    // placeholder.
                    homeUnits.forEachIndexed { index, unit ->
                        val disposable = disposables
                        val useCase = searchHomeUseCase
                        // Types without a branch below also keep their placeholder
                        // NavigationEvent.
                        when (unit.type) {
                            SearchHomeUnitType.RECENT_KEYWORD -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.recentKeywordUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                // An empty keyword list turns the slot into an empty
                                                // unit rather than a unit with no rows.
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val recentKeywordTitleItem =
                                                        unit.title.toCharSequence("")
                                                    // map is used only to fill d; its own result is
                                                    // discarded.
                                                    val d = ArrayList<RecentKeywordItem>()
                                                    response.data.map {
                                                        d.add(
                                                            RecentKeywordItem(
                                                                it.id ?: 0,
                                                                it.keyword.orEmpty(),
                                                                it.label.orEmpty(),
                                                                it.referenceId.orEmpty(),
                                                                it.referenceType,
                                                                this
                                                            )
                                                        )
                                                    }

                                                    val recentItemUnit = RecentKeywordUnitItem(
                                                        index,
                                                        recentKeywordTitleItem,
                                                        d,
                                                        this
                                                    )

                                                    // The shared recent keyword list is updated only on
                                                    // a non-empty success; an empty or failed response
                                                    // leaves the shared list as it was.
                                                    sharedViewModel.recentKeywords.clear()
                                                    sharedViewModel.recentKeywords.addAll(response.data)

                                                    replaceUnitAt(index, recentItemUnit)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                // Loading and Error both make the slot empty, the
                                                // same rule every unit branch follows.
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Recommended keywords carry only their position in the response and
                            // the keyword text, with a missing keyword becoming an empty string.
                            SearchHomeUnitType.RECOMMEND_KEYWORD -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.recommendKeywordUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val recommendKeywordTitleItem = unit.title.toCharSequence("")
                                                    val d = ArrayList<RecommendKeywordItem>()
                                                    // keywordIndex is the 0-based position in the
                                                    // response, so the first keyword gets 0.
                                                    response.data.mapIndexed { keywordIndex, item ->
                                                        d.add(RecommendKeywordItem(keywordIndex, item.keyword.orEmpty(), this))
                                                    }

                                                    val recommendKeywordUnit =
                                                        RecommendKeywordUnitItem(
                                                            index,
                                                            recommendKeywordTitleItem,
                                                            d,
                                                            this
                                                        )
                                                    replaceUnitAt(index, recommendKeywordUnit)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Artist recommendations also log impressions, so a non-empty response
                            // builds an impression logger before the unit.
                            SearchHomeUnitType.RECOMMEND_ARTIST -> {
                                // 작가님 추천 (Impression)
                                unit.api?.url?.let { resourceId ->
                                    useCase.recommendArtistUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isNotEmpty()) {
                                                    val owner = logService.owner
                                                    // The cast is unchecked, so logService.owner must be
                                                    // a LifecycleOwner here or this line throws
                                                    // ClassCastException inside the callback.
                                                    val lifeCycle = (owner as androidx.lifecycle.LifecycleOwner).lifecycle
                                                    // The builder names the search page and the
                                                    // artist_recommend section;
                                                    // EmptyResultHelper.buildLog turns it into the
                                                    // IMPRESSION event that every entry logged below
                                                    // shares.
                                                    val logBuilder = LogEvent.Builder().apply {
                                                        page(PageName.search)
                                                        section = Section.artist_recommend
                                                    }
                                                    val logEvent = EmptyResultHelper.buildLog(logBuilder, EventName.IMPRESSION, logBuilder)
                                                    // The logger is bound to the owner's lifecycle and
                                                    // is also handed to the unit item.
                                                    val artistImpressionLogger = ImpressionLogger(lifecycle = lifeCycle, logEvent)
                                                    // Positions are 1-based: three artists are logged as
                                                    // positions 1, 2 and 3, each with its uuid, and a
                                                    // missing uuid is sent as an empty string.
                                                    artistImpressionLogger.logImpressions(
                                                        response.data.mapIndexed { artistPosition, item ->
                                                            JsonBuilder.of(artistPosition + 1, "position").put(
                                                                "artist_uuid",
                                                                item.uuid.orEmpty()
                                                            )
                                                        }
                                                    )

                                                    val recommendArtistTitleItem = unit.title.toCharSequence("")
                                                    val arrayList = ArrayList<RecommendArtistItem>()
                                                    // Item positions stay 0-based, unlike the 1-based
                                                    // logged positions; missing strings and product
                                                    // lists become empty values.
                                                    response.data.mapIndexed { artistIndex, item ->
                                                        arrayList.add(RecommendArtistItem(
                                                            artistIndex,
                                                            item.uuid.orEmpty(),
                                                            item.name.orEmpty(),
                                                            item.thumbnailUrl.orEmpty(),
                                                            item.products.orEmpty(),
                                                            this
                                                        ))
                                                    }

                                                    // Unlike the other unit items, this one gets no slot
                                                    // index; only replaceUnitAt places it at index.
                                                    val recommendArtistItemUnit =
                                                        RecommendArtistUnitItem(
                                                            recommendArtistTitleItem,
                                                            arrayList,
                                                            artistImpressionLogger,
                                                            this
                                                        )
                                                    replaceUnitAt(index, recommendArtistItemUnit)
                                                } else {
                                                    showUnitEmpty(index)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // The trend unit has two modes backed by fields of this class, so
                            // later chip or mode changes can rebuild it without a request.
                            SearchHomeUnitType.TREND_KEYWORD -> {
                                // 지금 트렌드 키워드
                                unit.api?.url?.let { resourceId ->
                                    useCase.trendWordUseCase.execute(resourceId, disposable) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                // Both halves must be present. If either popular or
                                                // realtime is null, the whole unit is shown empty
                                                // and none of the trend fields are updated.
                                                if (response.data.popular != null && response.data.realtime != null) {
                                                    // A single title is stored for both modes, and
                                                    // updateTrendUnit reuses it for whichever mode it
                                                    // builds.
                                                    title = unit.title.toCharSequence("")

                                                    response.data.popular?.let { popularItem ->
                                                        // 인기 검색어 설정
                                                        popularBaseTime = popularItem.baseTime.toCharSequence("")

                                                        // 연령별 트렌드 등수 맵 생성
                                                        val rankByAgeMap = LinkedHashMap<Long, List<TrendRankItem>>()
                                                        // Each age tab becomes one map entry in tab order. A
                                                        // null tab id is stored under 0L, a repeated id
                                                        // overwrites the earlier entry, and null ranks give
                                                        // an empty list. POPULAR ranks never carry a
                                                        // trending type.
                                                        popularItem.tabItems?.map { ageItem ->
                                                            rankByAgeMap[ageItem.id ?: 0L] = ageItem.ranks?.mapIndexed { rankIndex, ranking ->
                                                                TrendRankItem(
                                                                    rankItemIndex = rankIndex,
                                                                    rank = ranking.rank ?: 0,
                                                                    keyword = ranking.keyword.orEmpty(),
                                                                    configureType = TrendKeywordConfigureType.POPULAR,
                                                                    trendingType = null,
                                                                    trendWordItem = this
                                                                )
                                                            }.orEmpty()
                                                        }
                                                        // The whole map is swapped in at once, replacing the
                                                        // map from any earlier load.
                                                        trendRanksByAge = rankByAgeMap

                                                        // 연령 리스트 clear후 추가
                                                        ageRangeList.clear()
                                                        // Tab buttons become age chips in response order; a
                                                        // missing selected flag counts as false.
                                                        ageRangeList.addAll(
                                                            popularItem.tabButtons.orEmpty().map { buttonItem ->
                                                                AgeRangeItem(
                                                                    buttonItem.id ?: 0L,
                                                                    buttonItem.label.orEmpty(),
                                                                    buttonItem.selected.toBooleanOrFalse(),
                                                                    this
                                                                )
                                                            }
                                                        )

                                                        // 기본 선택 상태: 첫 번째 선택된 아이템 (없으면 변경하지 않음)
                                                        val defaultAge =
                                                            ageRangeList.firstOrNull { it.selection.checked }
                                                        // If no chip is marked selected, selectedAgeRange
                                                        // keeps whatever it held before (an earlier load's
                                                        // or user's choice, or null), and
                                                        // logService.searchWord is not changed.
                                                        if (defaultAge != null) {
                                                            selectedAgeRange = AgeRangeChipInfo(
                                                                chipId = defaultAge.id,
                                                                label = defaultAge.label
                                                            )
                                                            // 로그 서비스에 선택된 라벨 초기값 설정
                                                            logService.searchWord = defaultAge.label
                                                        }
                                                    }

                                                    // 핫 키워드 설정
                                                    response.data.realtime?.let { hotKeywordList ->
                                                        hotKeywordBaseTime = hotKeywordList.baseTime.toCharSequence("")

                                                        // 트렌드 등수 아이템 설정
                                                        trendRankList.clear()
                                                        // Hot keyword ranks are rebuilt from scratch on
                                                        // every load, with missing ranks as 0 and missing
                                                        // keywords as empty strings; a null rankChange
                                                        // leaves trendingType null.
                                                        trendRankList.addAll(
                                                            hotKeywordList.ranks.orEmpty().mapIndexed { rankItemIndex, ranking ->
                                                                TrendRankItem(
                                                                    rankItemIndex = rankItemIndex,
                                                                    rank = ranking.rank ?: 0,
                                                                    keyword = ranking.keyword.orEmpty(),
                                                                    configureType = TrendKeywordConfigureType.HOTKEYWORD,
                                                                    trendingType = ranking.rankChange?.let { changeType ->
                                                                        when {
                                                                            // The 99 case is tested before the positive one, so
                                                                            // rankChange 99 gives NEW, not UP. Other values: 3
                                                                            // gives UP, -2 gives DOWN, 0 gives STAY.
                                                                            changeType.toInt() == 99 -> TrendingType.NEW
                                                                            changeType.toInt() > 0 -> TrendingType.UP
                                                                            changeType.toInt() < 0 -> TrendingType.DOWN
                                                                            else -> TrendingType.STAY
                                                                        }
                                                                    },
                                                                    trendWordItem = this
                                                                )
                                                            }
                                                        )
                                                    }

                                                    // 트렌드 키워드 유닛 초기 설정
                                                    updateTrendUnit(index = index)
                                                } else {
                                                    // Reached when either trend half is missing, so the
                                                    // slot is emptied rather than built from stale
                                                    // fields.
                                                    showUnitEmpty(index)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Popular showrooms map each entry with a missing id as 0 and missing
                            // name, image or view count as empty strings.
                            SearchHomeUnitType.POPULAR_SHOWROOM -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.popularShowroomUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val popularShowroomTitleItem =
                                                        unit.title.toCharSequence("")
                                                    val d = ArrayList<PopularShowroomItem>()
                                                    // showroomIndex is the entry's 0-based position in
                                                    // the response.
                                                    response.data.mapIndexed { showroomIndex, showroom ->
                                                        d.add(PopularShowroomItem(
                                                            showroomIndex,
                                                            showroom.id ?: 0,
                                                            showroom.name.orEmpty(),
                                                            showroom.imageUrl.orEmpty(),
                                                            showroom.viewCount.orEmpty(),
                                                            this
                                                        ))
                                                    }

                                                    val popularShowroomItemUnit =
                                                        PopularShowroomUnitItem(
                                                            index,
                                                            popularShowroomTitleItem,
                                                            d,
                                                            this
                                                        )
                                                    replaceUnitAt(index, popularShowroomItemUnit)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Recommended categories follow the same empty-or-build rule, with a
                            // missing id as 0 and missing texts as empty strings.
                            SearchHomeUnitType.RECOMMEND_CATEGORY -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.recommendCategoryUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val recommendCategoryTitleItem =
                                                        unit.title.toCharSequence("")
                                                    val d = ArrayList<RecommendCategoryItem>()
                                                    // categoryIndex is the 0-based position in the
                                                    // response list.
                                                    response.data.mapIndexed { categoryIndex, category ->
                                                        d.add(
                                                            RecommendCategoryItem(
                                                                categoryIndex,
                                                                category.id ?: 0,
                                                                category.name.orEmpty(),
                                                                category.imageUrl.orEmpty(),
                                                                this
                                                            )
                                                        )
                                                    }

                                                    val recommendCategoryItemUnit =
                                                        RecommendCategoryUnitItem(
                                                            index,
                                                            recommendCategoryTitleItem,
                                                            d,
                                                            this
                                                        )
                                                    replaceUnitAt(
                                                        index,
                                                        recommendCategoryItemUnit
                                                    )
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Gift occasions build the same kind of unit, but GiftItem takes this
                            // view model as its second argument, before the title, image and link.
                            SearchHomeUnitType.GIFT_OCCASION -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.giftUseCase.execute(resourceId, disposable) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val giftingTitleItem = unit.title.toCharSequence("")
                                                    val d = ArrayList<GiftItem>()
                                                    // Missing title, image or link fields become empty
                                                    // strings; giftIndex is the 0-based position.
                                                    response.data.mapIndexed { giftIndex, gift ->
                                                        d.add(
                                                            GiftItem(
                                                                giftIndex,
                                                                this,
                                                                gift.title.orEmpty(),
                                                                gift.imageUrl.orEmpty(),
                                                                gift.link.orEmpty(),
                                                            )
                                                        )
                                                    }

                                                    val giftItemUnit =
                                                        GiftUnitItem(
                                                            index,
                                                            giftingTitleItem,
                                                            d,
                                                            this
                                                        )
                                                    replaceUnitAt(index, giftItemUnit)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Recently viewed products show and log at most the first 10 entries,
                            // with an extra more card when the server returned more.
                            SearchHomeUnitType.RECENT_PRODUCT -> {
                                // 최근 본 상품 (Impression)
                                unit.api?.url?.let { resourceId ->
                                    useCase.recentProductUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                // An empty product list goes straight to the empty
                                                // unit, with no logger created.
                                                if (response.data.isNotEmpty()) {
                                                    val owner = logService.owner
                                                    // The same unchecked cast as the artist branch: a
                                                    // non-LifecycleOwner owner throws here.
                                                    val lifeCycle = (owner as androidx.lifecycle.LifecycleOwner).lifecycle
                                                    val logBuilder = LogEvent.Builder().apply {
                                                        page(PageName.search)
                                                        section = Section.recent_viewed
                                                    }
                                                    val logEvent = EmptyResultHelper.buildLog(logBuilder, EventName.IMPRESSION, logBuilder)
                                                    val recentProductImpressionLogger = ImpressionLogger(lifecycle = lifeCycle, logEvent)

                                                    // Only the first 10 products are logged, at 1-based
                                                    // positions. With 14 products, positions 1 to 10 are
                                                    // sent and products 11 to 14 are not logged.
                                                    recentProductImpressionLogger.logImpressions(
                                                        response.data.take(10).mapIndexed { productIndex, product ->
                                                            JsonBuilder.of(productIndex + 1, "position").put(
                                                                "product_uuid",
                                                                product.productUuid
                                                            )
                                                        }
                                                    )

                                                    val recommendProductTitleItem = unit.title.toCharSequence("")
                                                    // The list is typed Any because it mixes
                                                    // RecentProductItem entries with an optional
                                                    // MoreProductItem at the end.
                                                    val recentArrayList = arrayListOf<Any>()

                                                    // take(10) caps the cards to match the logged
                                                    // products; productIndex is 0-based while the logged
                                                    // position is productIndex plus 1.
                                                    response.data.take(10).mapIndexed { productIndex, productItem ->
                                                        val productItemComponent = ProductItemMapper.toProductItem(productItem, 0, item = this)
                                                        recentArrayList.add(
                                                            RecentProductItem(
                                                                productIndex,
                                                                this,
                                                                productItemComponent
                                                            )
                                                        )
                                                    }

                                                    // 10개를 넘으면 "더보기" 카드 추가 (총 최대 11개)
                                                    if (response.data.size > 10) {
                                                        // Only strictly more than 10 adds the card: 14
                                                        // products give 10 cards plus this one (11 entries),
                                                        // and exactly 10 give 10 cards and no more card.
                                                        recentArrayList.add(MoreProductItem(this))
                                                    }

                                                    // Like the artist unit, this unit gets no slot
                                                    // index, only the title, the entries, the impression
                                                    // logger and this view model.
                                                    val recentOrderItemPager =
                                                        RecentProductUnitItem(
                                                            recommendProductTitleItem,
                                                            recentArrayList,
                                                            recentProductImpressionLogger,
                                                            this@SearchHomeViewModel
                                                        )
                                                    replaceUnitAt(index, recentOrderItemPager)
                                                } else {
                                                    showUnitEmpty(index)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            // Category shop units map each category with a missing id as 0 and
                            // missing name, image or tag as empty strings.
                            SearchHomeUnitType.CATEGORY_SHOP -> {
                                unit.api?.url?.let { resourceId ->
                                    useCase.exploreCategoryUseCase.execute(
                                        resourceId,
                                        disposable
                                    ) { response ->
                                        when (response) {
                                            is Resource.Success -> {
                                                if (response.data.isEmpty()) {
                                                    showUnitEmpty(index)
                                                } else {
                                                    val exploreCategoryTitleItem =
                                                        unit.title.toCharSequence("")
                                                    val d = ArrayList<ExploreCategoryItem>()
                                                    // categoryIndex is the 0-based position in the
                                                    // response list.
                                                    response.data.mapIndexed { categoryIndex, category ->
                                                        d.add(
                                                            ExploreCategoryItem(
                                                                categoryIndex,
                                                                category.id ?: 0,
                                                                category.name.orEmpty(),
                                                                category.imageUrl.orEmpty(),
                                                                category.tag.orEmpty(),
                                                                this
                                                            )
                                                        )
                                                    }

                                                    val exploreCategoryItemUnit = ExploreCategoryUnitItem(
                                                        index,
                                                        exploreCategoryTitleItem,
                                                        d,
                                                        this
                                                    )
                                                    replaceUnitAt(index, exploreCategoryItemUnit)
                                                }
                                            }
                                            is Resource.Loading, is Resource.Error -> {
                                                showUnitEmpty(index)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // 이외 유닛 타입은 처리하지 않음
                            }
                        }
                    }

                    // 네트워크 상태 갱신
                    if (homeUnits.isEmpty()) {
                        // Set after the loop has sent the per-unit requests; any later
                        // replaceUnitAt call recomputes the status from the items list, so this is
                        // only the value in effect until then.
                        loadingState.status.value = NetworkStatus.FAILURE
                    } else {
                        loadingState.status.value = NetworkStatus.SUCCESS
                    }
                }
                is Resource.Loading, is Resource.Error -> {
                    // A failed top-level load leaves items as they were and only marks the status
                    // as failure.
                    loadingState.status.value = NetworkStatus.FAILURE
                }
            }

            // Runs after every response branch, so the binder is hidden on success, failure and
            // Loading alike.
            loadingState.binder.hide()
        }
    }

    /**
     * Rebuilds the trend unit from cached fields for the given mode. index is passed only by the
     * initial load; callers without it must already have a TrendWordUnitItem in items.
     */
    private fun updateTrendUnit(
        type: TrendKeywordConfigureType = TrendKeywordConfigureType.POPULAR,
        index: Int? = null
    ) {
        // 인기 검색어 / 핫 키워드 전환
        val targetIndex = index ?: (items.firstOrNull { it.type() == SearchHomeUnitType.TREND_KEYWORD } as? TrendWordUnitItem)?.index
        // targetIndex is the given index, or the index of an existing TrendWordUnitItem. It is
        // null while the trend slot is a placeholder or empty, and then nothing happens.
        targetIndex?.let {
            val trendWordItemUnit =
                when (type) {
                    // POPULAR mode uses the selected chip: its position in ageRangeList (-1 when
                    // nothing is selected or no chip matches), the whole chip list, and that
                    // chip's ranks (empty without a selection or map entry). The conditional
                    // argument evaluates to 4 in this branch.
                    TrendKeywordConfigureType.POPULAR -> {
                        TrendWordUnitItem(
                            it,
                            title,
                            popularBaseTime,
                            ageRangeList.indexOfFirst { item ->
                                val selectedRange = selectedAgeRange
                                selectedRange != null && item.id == selectedRange.chipId
                            },
                            ageRangeList,
                            selectedAgeRange?.let { ageRange ->
                                trendRanksByAge?.get(ageRange.chipId)
                            }.orEmpty(),
                            if (type == TrendKeywordConfigureType.HOTKEYWORD) 5 else 4,
                            type,
                            this
                        )
                    }
                    // HOTKEYWORD mode ignores age: it passes position 0, no chips and the realtime
                    // ranks from trendRankList. Its conditional argument evaluates to 5.
                    TrendKeywordConfigureType.HOTKEYWORD -> {
                        TrendWordUnitItem(
                            it,
                            title,
                            hotKeywordBaseTime,
                            0,
                            emptyList(),
                            trendRankList,
                            if (type == TrendKeywordConfigureType.HOTKEYWORD) 5 else 4,
                            type,
                            this
                        )
                    }
                }
            // The new unit replaces the slot, so switching modes swaps the item instead of
            // changing the old one.
            replaceUnitAt(it, trendWordItemUnit)
        }
    }

    /**
     * Only a slot currently holding a RecentKeywordUnitItem is emptied. If the slot is already a
     * NavigationEvent, the cast fails and nothing is posted.
     */
    private fun clearRecentKeywordUnit() {
        refreshPending = false
        items.firstOrNull { it.type() == SearchHomeUnitType.RECENT_KEYWORD }
            ?.let { it as? RecentKeywordUnitItem }
            ?.let { showUnitEmpty(it.index) } // RecentKeywordUnitItem 교체
    }

    /**
     * The empty marker keeps the slot in place, so indexes of the other units stay valid, and
     * replaceUnitAt counts it when it decides whether every slot is a NavigationEvent.
     */
    private fun showUnitEmpty(index: Int) {
        replaceUnitAt(index, NavigationEvent(index = index, isEmptyUnit = true))
    }

    /**
     * Clears the recent keyword unit only after the server confirms; failures leave the unit as it
     * was.
     */
    fun deleteAllRecentKeywords() {
        searchHomeUseCase.deleteAllRecentKeywordsUseCase.execute(
            disposables
        ) { response ->
            when (response) {
                is Resource.Success -> {
                    clearRecentKeywordUnit()
                }
                is Resource.Error,
                is Resource.Loading -> {
                    // 삭제 실패 시 무시
                }
            }
        }
    }

    /**
     * Every change to items passes through here, so the loading status and the posted list always
     * reflect the latest replacement.
     */
    fun <T : ActionEvent> replaceUnitAt(index: Int, event: T) {
        with(items) {
            // Indexes at or beyond the current size are ignored, for example a callback whose slot
            // does not exist after a reload produced fewer units.
            if (this.size <= index) {
                return
            }
            // Removing then inserting at the same index keeps the list size equal to
            // homeUnits.size, which the status check below relies on.
            this@with.removeAt(index)
            this@with.add(index, event)

            // Counts every NavigationEvent, placeholders and empty units alike. With three units,
            // if the first result empties slot 0 while slots 1 and 2 are still placeholders, the
            // count is 3 of 3 and the status is FAILURE. When slot 1 gets a real unit, the count
            // drops to 2 and the status becomes SUCCESS.
            val disabledList = this@with.filterIsInstance<NavigationEvent>().map { it.isEmptyUnit }
            when (disabledList.size == homeUnits.size) {
                true -> loadingState.status.value = NetworkStatus.FAILURE
                else -> loadingState.status.value = NetworkStatus.SUCCESS
            }
            // The posted state carries the items list itself after the replacement.
            post(SearchState.Items(this@with))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops logService from referring to this view model once the screen is destroyed.
        logService.unregister(this)
    }

    override fun onCleared() {
        // Disposing the shared container stops pending use case requests, so their callbacks no
        // longer change items after the view model is cleared.
        disposables.dispose()
    }
}
