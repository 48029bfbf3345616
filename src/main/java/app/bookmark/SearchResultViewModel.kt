/*
 * Backs a search result screen by turning the selected filter pairs into the next page's product
 * request, appending each answered page's product rows to one flat list, and inserting
 * recommendation units after the product that closes a given row. The units are a gift shop
 * shortcut, occasion gifts, rising artists and review keywords. The selected filter pairs are the
 * shared state: UI events add or remove pairs, restoreFilterState rebuilds them from the selected
 * keyword, and each rebuild or request copies them into the tracker's own set so logged queries
 * match what was asked for. Impression trackers held by the tracker are refilled as pages and
 * units render. Wishlist and review-keyword requests run in a composite disposable that is cleared
 * with the view model.
 */
package app.bookmark

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import app.badge2.BadgeItem as ChipBadge
import ui.badge.BadgeItem
import app.event3.BaseEventViewModel
import filter.state.FilterEvent
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import sectionlist.SectionItem
import brirenor.DrataRex2
import brirenor.DrataRexItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.keyword.KeywordState
import app.viewmodel2.RefundAccountChangeObservables
import app.product.ui.ProductEvent
import app.product.ui.ProductItemState
import app.product.ui.ProductItemStateFactory
import quickfilter.FilterTypedItem
import recommend.gift.item.RecommendObviRiaItemViewModel
import app.util.Result2
import search.result.SearchResultTracker
import app.search.reviewextract.ReviewExtractItem
import app.keyword.KeywordState as ReviewKeywordItem
import ui.review.ReviewItem as ReviewProductItem
import ui.section.ExpandableSection as RisingArtistSection
import app.profile.summary.ProfileSummary as RisingArtistItem
import app.profile.summary.ProfileBadge as RisingArtistProductItem
import app.search.state.ProductAction
import app.search.state.SearchResultAction
import app.search2.SearchSharedViewModel
import app.session.UserSession
import app.model.DecoratedStringFormatter
import kr.zalnobex.me.idus.common.util.toDecoratedText
import search.result.adapter.SearchResultViewTypeHolder
import app.result5.UiEvent
import ui.search.SearchInputEvent
import ui.search.SearchScreenEvent
import ui.search.SearchViewModel
import filterquery.buildQuery
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.hasImageType
import filterquery.parseQuery
import app.util3.TextUtils2.parseColor
import ext.toIntOrZero
import app.util3.setTrue
import app.util3.TextUtils2.withImageSpan as withQuoteImage
import app.viewholder.ListItemModel
import app.wiring2.WishlistController
import functions.Callback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callbacks2.ApiHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.base.ReviewExtractUnitRequest
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.search.AdArtist
import kr.zalnobex.me.idus.api.model.search.SearchRecommendTemplateType
import kr.zalnobex.me.idus.api.model.search.SearchResult
import kr.zalnobex.me.idus.api.model.search.SearchResultResponse
import kr.zalnobex.me.idus.common.extension.AlignmentImageSpan
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes its collaborators at construction; stringProvider supplies the empty-state texts in init
 * and the context for the quote icon spans, while the second slot of useCase is used as the
 * wishlist controller and its fourth slot as the API holder.
 */
class SearchResultViewModel(
    val sharedViewModel: SearchSharedViewModel,
    val sortSharedViewModel: SortSharedViewModel,
    val logService: SearchResultTracker,
    val stringProvider: SearchResultStringProvider,
    val useCase: RefundAccountChangeObservables
) : BaseEventViewModel() {

    /**
     * Set on every buildProductListRequest from whether the selected pairs contain an image-type
     * filter; the observable object itself is handed to each product item state built in
     * buildResultItems.
     */
    val showOnlyImageFilter = ObservableBoolean(false)

    // Pairs of selected filter properties and values.
    val selectedFilters = LinkedHashSet<Pair<String, String>>()

    /**
     * Built with this view model as its argument; init fills its hint and error message, and while
     * its isLoading flag is set, renderSearchPage appends to the product tracker instead of
     * replacing its contents.
     */
    val filterSection = SearchViewModel(this)

    /**
     * Holds the wishlist toggles and the review-keyword product requests; onCleared clears it.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The rows the screen shows: product rows (BadgeItem) appended page by page, plus at most one
     * unit of each recommendation type inserted after an anchor product. Product positions are
     * counted over BadgeItem rows only, so inserted units never shift them.
     */
    val items = ArrayList<SearchResultViewTypeHolder>()
    val pendingItems = ArrayList<SearchResultViewTypeHolder>()

    val resultHeader = ObservableField<app.word.SearchWordItem>() // the spell-correction word the response handler sets
    /**
     * Sort sheet data; after a relevant-result click, its filter chip is marked selected when any
     * entry of its list is selected.
     */
    val sortState = ObservableField<ExhibitionDetailData?>()

    /**
     * Quick filter item for the selected keyword id, rebuilt by restoreFilterState and null when
     * no keyword id is selected; when it is selected, its extra query pairs are added to the
     * filters.
     */
    val quickFilterState = ObservableField<FilterTypedItem?>()

    /**
     * Last page info; buildProductListRequest asks for currentPage + 1, so while this is null the
     * request is for page 1.
     */
    var pagination: LegacyPagination? = null

    /** The search list use case: [repository] is the product search loader the injector hands in ([useCase] sixth). */
    inner class SearchUseCase {
        val repository: Any?
            get() = useCase.sixth
    }

    val searchUseCase = SearchUseCase()

    /**
     * The result page's load state as the search response handler sets it: the network status of the last page,
     * whether related keywords came with it, whether it carried a spell correction for the header, and the chatbot
     * entry (StatusLambda).
     */
    class ProductState {
        val networkStatus = ObservableField<kr.zalnobex.me.idus.common.enums.NetworkStatus>()
        val hasItems = ObservableBoolean(false)
        val hasSearchWord = ObservableBoolean(false)

        /** Whether the quick filter row shows: set when a page's quick filters arrive (QuickFilterEvent.Loaded). */
        val isQuickFilterVisible = ObservableBoolean(false)

        /** Whether the chatbot entry shows: set from the chatbot status that a non-empty result page asks for. */
        val isChatbotVisible = ObservableBoolean(false)
    }

    val productState = ProductState()

    init {
        // Filled once, before any page loads, from the EMPTY and EMPTY_RESET messages.
        filterSection.hint.set(stringProvider.getMessage(SearchResultStringProvider.Code.EMPTY))
        filterSection.errorMessage.set(stringProvider.getMessage(SearchResultStringProvider.Code.EMPTY_RESET))
    }

    /**
     * Called before a reload after the sort changed: the related keyword rows are dropped, so the next result page's
     * related keywords (the search response handler adds them to [pendingItems]) replace them instead of adding up.
     */
    fun loadRelatedWords() {
        // Only pendingItems is emptied; items, the units already inserted in it, and the tracker
        // are left as they are.
        pendingItems.clear()
    }

    /**
     * Returns the first review unit on the list, or null when none has been inserted; the keyword
     * handler looks it up again inside its callbacks because items may have changed by then.
     */
    fun findFirstReviewUnit(): ReviewExtractItem? =
        items.filterIsInstance<ReviewExtractItem>().firstOrNull()

    /**
     * Builds the request for the next page from the current filter pairs, so it belongs after
     * every filter change; it also syncs the tracker's copy of the pairs and the image-only flag.
     */
    fun buildProductListRequest(): ProductListRequest {
        // The tracker's filter set is replaced with this one's pairs, so logs for this page carry
        // the same pairs as the request.
        logService.run {
            this.selectedFilters.clear()
            this.selectedFilters += this@SearchResultViewModel.selectedFilters
        }
        showOnlyImageFilter.set(selectedFilters.hasImageType())
        val filters = selectedFilters.groupValuesByKey()
        val sortValue = selectedFilters.findSortValue()
        // The search word is read from the shared view model's text field at the moment of the
        // call.
        val searchKeyword = sharedViewModel.searchTextField.get()
        // Example: with currentPage 2 the request asks for page 3; with no pagination yet, page 1.
        val nextPage = (pagination?.currentPage ?: 0) + 1
        return ProductListRequest(
            filters = filters,
            sort = sortValue,
            searchWord = searchKeyword,
            page = nextPage
        )
    }

    /**
     * Handles every favorite click (product, review, gift recommendation and rising artist rows):
     * an anonymous user gets SearchResultAction.Instance emitted and nothing is requested, anyone
     * else gets a wishlist request for the product's uuid.
     */
    fun subscribeProductList(
        productItemState: ProductItemState
    ) {
        val userInfo = UserSession.getInstance().userInfo
        // Counts as anonymous when there is no user info or uuid, when the uuid is empty, when it
        // equals the fixed uuid below, or when reading it throws.
        val isAnonymousUser = try {
            userInfo?.uuid
                ?.run {
                    isEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == this
                } ?: true
        } catch (e: Exception) {
            true
        }

        if (isAnonymousUser) {
            onEntityAdded(SearchResultAction.Instance)
        } else {
            // The selection is read before the request, and the callback sets the opposite of that
            // value, so the item flips only when the controller invokes the callback; the value
            // read here is also passed to the controller.
            val selected = productItemState.isSelectedObservable.get()
            (useCase.second as WishlistController).addToWishlist(
                compositeDisposable,
                productItemState.productResponse.uuid,
                object : Callback { override fun invoke(p: Any?): Any? = productItemState.isSelectedObservable.set(!selected) },
                selected
            )
        }
    }

    /**
     * Feeds the product impression tracker and the brand ad tracker for a rendered page;
     * clearItems is passed on to both replacements.
     */
    fun renderSearchPage(adArtists: List<AdArtist>?, unitInfoList: List<SearchResultResponse>, clearItems: Boolean) {
        // While the filter section is loading, the page's results are appended with the current
        // product count as the start value, where the normal path below passes 0; the brand ad
        // tracker is left untouched in that case.
        if (filterSection.isLoading.get()) {
            logService.keywordRepository.addObjects(logService.searchResultsToJson(unitInfoList, getProductItems().size))
            return
        }
        val searchTracker = logService.keywordRepository
        val searchResults = logService.searchResultsToJson(unitInfoList, 0)
        // Replaces the tracked objects and attaches a search event built from the query of the
        // current filter pairs.
        searchTracker.replaceObjects(
            searchResults,
            logService.buildSearchEvent(selectedFilters.buildQuery()),
            clearItems
        )
        // Each ad artist becomes a JSON object with a 1-based position, so the third artist logs
        // position 3; a null artist list becomes an empty one.
        logService.brandAdImpressionTracker.replaceObjects(
            adArtists?.mapIndexed { index, adArtist ->
                JSONObject().apply {
                    put("position", index + 1)
                    put("artist_id", adArtist.artistId)
                    put("artist_brand_ad_bidding_id", adArtist.biddingId)
                }
            }.orEmpty(),
            logService.buildBrandingEvent(selectedFilters.buildQuery()),
            clearItems
        )
    }

    /**
     * Rebuilds the filter pairs for the selected keyword, and the order of its steps matters: the
     * quick filter state is decided first, the pairs are reset next, the quick filter's own pairs
     * are added after that, and the tracker gets a copy last.
     */
    fun restoreFilterState() {
        // The quick filter's selected flag comes from the filters as they stood before this
        // restore, because the reset below happens later.
        sharedViewModel.selectedKeywordId?.let {
            if (selectedFilters.any { filter -> filter.first == "sort_recommend_price" }) {
                quickFilterState.set(FilterTypedItem(it, true, this@SearchResultViewModel))
            } else {
                quickFilterState.set(FilterTypedItem(it, false, this@SearchResultViewModel))
            }
        } ?: quickFilterState.set(null)

        // With a selected keyword, its query replaces every pair, and a default sort is added when
        // the query has no pair keyed sort.
        sharedViewModel.selectedKeyword?.let { keyword ->
            selectedFilters.clear()
            selectedFilters.addAll(keyword.parseQuery())
            selectedFilters.find { it.first == "sort" } ?: run {
                selectedFilters.addAll(sortSharedViewModel.defaultSortFilters())
            }

            val searchText = sharedViewModel.selectedKeywordId
            // When the keyword id is null or empty, the first sort_recommend_price pair is
            // removed; find stops at the first match, so only one pair per key goes.
            if (searchText.isNullOrEmpty()) {
                selectedFilters
                    .find { it.first == "sort_recommend_price" }
                    ?.run(selectedFilters::remove)
            }

            // Likewise the first pair keyed value is dropped from the restored set.
            selectedFilters
                .find { it.first == "value" }
                ?.run(selectedFilters::remove)
        }

        // Runs after the reset, so the pairs of a selected quick filter survive it.
        quickFilterState.get()?.let {
            if (it.selected.get()) {
                selectedFilters.addAll(it.extraQuery.parseQuery())
            }
        }

        // The tracker's set is replaced with the final pairs.
        logService.selectedFilters.clear()
        logService.selectedFilters += selectedFilters
    }

    /**
     * Appends one page of product rows, then inserts each recommendation unit the page describes,
     * once per list; the list is published before and after the units go in, so products show even
     * when no unit finds its anchor.
     */
    fun buildResultItems(responses: List<SearchResultResponse>?, result: Result2.Success<SearchResult>) {
        // Counted before appending, so new positions continue from the shown ones: with 20
        // products on the list, the page's first product gets position 20.
        val productItemCount = getProductItems().size
        // Only PRODUCT responses that carry a product are kept, and the index runs over this
        // filtered list.
        val productItemStates = responses?.filter { it.searchDataType == SearchDataType.PRODUCT && it.product != null }?.mapIndexedNotNull { index, response ->
            val isShowOnlyImage = showOnlyImageFilter
            val product = response.product
            if (response.searchDataType == SearchDataType.PRODUCT && product != null) {
                BadgeItem(ProductItemStateFactory.createItemState(
                    response = product,
                    position = index + productItemCount,
                    isShowOnlyImage = isShowOnlyImage,
                    eventNotifier = this)
                )
            } else {
                null
            }
        }.orEmpty()

        // Appended at the end, so earlier rows, inserted units included, keep their places.
        items += productItemStates

        // First publish; the event holds the same list instance that the unit inserts below keep
        // changing.
        onEntityAdded(SearchResultAction.ResultList(items))

        val value = result.value

        // 여기서 선물샵 바로가기를 추가한다.
        value.unitList?.let { unitInfoList ->
            // 선물샵 섹션이 이미 있으면 추가하지 않는다.
            if (items.any { it is SectionItem }) return@let
            // Anchor rule shared by all four units: the product whose position is rowCount × 2 −
            // 1, so rowCount 3 picks position 5, and a null rowCount gives −1. If no product with
            // that position is on the list yet, this page inserts nothing for the unit.
            unitInfoList.find { it.templateType == SearchRecommendTemplateType.GIFT_SHOP_ROUTE }
                ?.let { recommendInfo ->
                    // recommendInfo 를 뿌려줄 위치를 찾는다.
                    getProductItems().find { it.data.position == (recommendInfo.rowCount ?: 0) * 2 - 1 }
                        ?.run {
                            // 이 아이템 뒤에 넣어주면 됨.
                            val zalnoTraRoute = recommendInfo.zalnoTraShortcut
                            // Each shortcut becomes a list model whose type is its index in the
                            // shortcut list.
                            val zalnoTraItems = zalnoTraRoute?.items
                                ?.mapIndexed { index, item ->
                                    ListItemModel(
                                        type = index,
                                        title = item.id.orEmpty(),
                                        subtitle = item.type,
                                        label = item.label.orEmpty(),
                                        imageUrl = item.imageUrl.orEmpty(),
                                        linkUrl = item.scheme.orEmpty(),
                                        payload = this@SearchResultViewModel
                                    )
                                }
                                .orEmpty()

                            // A missing or empty shortcut list yields no section.
                            val sectionItem = if (zalnoTraItems.isNotEmpty()) {
                                SectionItem(title = zalnoTraRoute?.title.orEmpty(),
                                    items = zalnoTraItems,
                                    type = this@SearchResultViewModel
                                )
                            } else {
                                null
                            }

                            if (sectionItem != null && !items.contains(sectionItem)) {
                                // Inserted right after the anchor product. The units below use the
                                // same spot in this order, so when all share an anchor the final
                                // order after it is review, rising artist, occasion gift, gift
                                // shop.
                                items.add(items.indexOf(this) + 1, sectionItem)
                            }
                        }
                }
        }

        value.unitList?.let { unitInfoList ->
            // 선물 추천 유닛이 이미 있으면 추가하지 않는다.
            if (items.any { it is DrataRexItem }) return@let
            // Only an occasion unit that carries occasionUnit data is used.
            unitInfoList.find {
                it.templateType == SearchRecommendTemplateType.OCCASION_GIFT_UNIT &&
                    it.occasionUnit != null
            }?.let { recommendInfo ->
                val recommendPosition = recommendInfo.rowCount
                // recommendInfo 를 뿌려줄 위치를 찾는다.
                getProductItems().find { it.data.position == (recommendPosition ?: 0) * 2 - 1 }
                    ?.run {
                        // 이 아이템 뒤에 넣어주면 됨.
                        val occasionGiftUnit = recommendInfo.occasionUnit
                        // Logged as previous_product_position: rowCount 3 gives 6.
                        val position = (recommendPosition ?: 0) * 2

                        // The tracker's pending list is emptied and refilled with one impression
                        // logger per theme of this unit.
                        val histories = logService.pendingItems
                        histories.clear()
                        // One card per theme; each theme's products are numbered from 0 within
                        // that theme.
                        val occasionGiftItem = occasionGiftUnit?.let { unit ->
                            val brireNor = unit.brireNor?.map { theme ->
                                val recommendGiftsProducts = theme.products?.mapIndexed { index, recommendProduct ->
                                    RecommendObviRiaItemViewModel(
                                        productViewModel = ProductItemStateFactory.createItemState(
                                            response = recommendProduct,
                                            position = index,
                                            eventNotifier = this@SearchResultViewModel),
                                        themeId = theme.id.orEmpty(),
                                        themeTitle = theme.title.orEmpty(),
                                        eventNotifier = this@SearchResultViewModel
                                    )
                                }.orEmpty()

                                val themeId = theme.id.orEmpty()
                                val themeKeyword = theme.title.orEmpty()

                                // The logger is bound to the lifecycle of the tracker's owner,
                                // cast to LifecycleOwner.
                                val lifecycle = (logService.owner as LifecycleOwner).lifecycle
                                // One impression event per theme, carrying the search word, the
                                // keyword channel, the anchor position, the theme id and the theme
                                // title.
                                val eventBuilder = KinesisEvent.Builder()
                                eventBuilder.label = LogLabel.product
                                eventBuilder.pageName(PageName.search_result)
                                eventBuilder.eventName(EventName.IMPRESSION)
                                eventBuilder.section = Section.gift_recommend
                                val trackerViewModel = logService.sharedViewModel
                                eventBuilder.put(PropertyKey.search_word, trackerViewModel.searchTextField.get())
                                eventBuilder.put(PropertyKey.keyword_channel, trackerViewModel.keywordChannel.name)
                                eventBuilder.put(PropertyKey.previous_product_position, position)
                                eventBuilder.put(PropertyKey.gift_theme_id, themeId)
                                eventBuilder.put(PropertyKey.theme_keyword, themeKeyword)

                                val impressionTracker = RecyclerImpressionTracker(lifecycle, eventBuilder.build())
                                // Anchored to the tracker's recycler view and filled with the
                                // theme's products as JSON.
                                impressionTracker.anchorView = logService.recyclerView
                                impressionTracker.replaceObjects(logService.productsToJson(theme.products))
                                histories.add(impressionTracker)

                                DrataRex2(
                                    title = theme.title.orEmpty(),
                                    subtitle = theme.id.orEmpty(),
                                    imageUrl = theme.scheme.orEmpty(),
                                    products = recommendGiftsProducts,
                                    seller = impressionTracker,
                                    extra = this@SearchResultViewModel
                                )
                            }.orEmpty()

                            // Title and information become decorated text, and the color string is
                            // parsed with a null fallback.
                            DrataRexItem(
                                toDecoratedText(unit.title),
                                parseColor(unit.color.orEmpty(), null),
                                toDecoratedText(unit.information),
                                brireNor,
                                unit.scheme.orEmpty(),
                                this@SearchResultViewModel
                            )
                        }

                        if (occasionGiftItem != null && !items.contains(occasionGiftItem)) {
                            // Skipped when an equal item is already on the list; otherwise placed
                            // right after the anchor product.
                            items.add(items.indexOf(this) + 1, occasionGiftItem)
                        }
                    }
            }
        }

        value.unitList?.let { unitInfoList ->
            // 라이징 작가 유닛이 이미 있으면 추가하지 않는다.
            if (items.any { it is RisingArtistSection }) return@let
            // A null risingArtistUnit still passes here, but then there are no artists, no section
            // and no tracker update.
            unitInfoList.find { it.templateType == SearchRecommendTemplateType.RISING_ARTIST_UNIT }
                ?.let { recommendInfo ->
                    val risingArtistUnit = recommendInfo.risingArtistUnit
                    // recommendInfo 를 뿌려줄 위치를 찾는다.
                    getProductItems().find { it.data.position == (recommendInfo.rowCount ?: 0) * 2 - 1 }
                        ?.run {
                            val artistItems = risingArtistUnit?.artists?.mapIndexed { artistIndex, artist ->
                                val artistName = artist.artistName
                                // The artist's reviewCount is converted with toIntOrZero, and any
                                // value above zero sets the flag next to it.
                                val likeCount = artist.reviewCount
                                val productItems = (artist.products ?: emptyList()).mapIndexed { productIndex, response ->
                                    val productItemState = ProductItemStateFactory.createItemState(
                                        response = response,
                                        position = productIndex,
                                        eventNotifier = this@SearchResultViewModel
                                    )
                                    // The badge text joins the labels with spaces; the background
                                    // parses bgColor with the given fallback string, and a missing
                                    // bgColor gives 0.
                                    val thumbnailBadge = response.thumbNailBadge
                                    val hasBadge = !thumbnailBadge?.labels.isNullOrEmpty()
                                    val badgeColor = thumbnailBadge?.bgColor
                                        ?.let { parseColor(it, "#99000000") } ?: 0
                                    val badgeText = SpannableStringBuilder()
                                    (thumbnailBadge?.labels ?: emptyList())
                                        .joinTo(badgeText, " ", transform = DecoratedStringFormatter(false))
                                    RisingArtistProductItem(
                                        productIndex,
                                        artistIndex,
                                        artist.id ?: 0L,
                                        artistName.orEmpty(),
                                        productItemState,
                                        badgeColor,
                                        badgeText,
                                        response.growthRate.toString(),
                                        hasBadge,
                                        this@SearchResultViewModel
                                    )
                                }
                                // A chip badge keeps its image URL only when that URL is not
                                // empty.
                                val badges = artist.badges?.map { badge ->
                                    ChipBadge(
                                        badge.badgeType,
                                        badge.label.orEmpty(),
                                        badge.badgeDisplayType,
                                        backgroundColor = badge.backgroundColor,
                                        textColor = badge.fontColor,
                                        imageUrl = badge.imageUrl?.takeIf { it.isNotEmpty() },
                                        logValue = badge.logValue
                                    )
                                }.orEmpty()
                                // An artist without an id is placed with id 0.
                                RisingArtistItem(
                                    artistIndex,
                                    artist.id ?: 0L,
                                    artistName.orEmpty(),
                                    artist.artistImage.orEmpty(),
                                    artist.nudgingMessage.orEmpty(),
                                    null,
                                    null,
                                    likeCount.toIntOrZero(),
                                    likeCount.toIntOrZero() > 0,
                                    ArrayList(productItems),
                                    badges,
                                    this@SearchResultViewModel
                                )
                            }

                            val artistList = artistItems.orEmpty()
                            // No artists means no section, and then no tracker objects are built
                            // either.
                            val risingArtistSection = if (artistList.isNotEmpty()) {
                                val title = risingArtistUnit?.title?.prefix.orEmpty()
                                val subtitle = risingArtistUnit?.title?.suffix.orEmpty()
                                // The information parts are joined with no separator.
                                val description = SpannableStringBuilder()
                                (risingArtistUnit?.information ?: emptyList())
                                    .joinTo(description, "", transform = DecoratedStringFormatter(false))
                                RisingArtistSection(title, subtitle, artistList, description, this@SearchResultViewModel)
                            } else {
                                null
                            }

                            if (risingArtistSection != null) {
                                val impressionTracker = logService.risingArtistImpressionTracker
                                // The section gets the tracker's rising artist logger, which may
                                // be null; only a non-null logger is refilled.
                                risingArtistSection.decoration = impressionTracker
                                if (impressionTracker != null) {
                                    // Each artist becomes JSON with a 1-based position and its
                                    // products, also 1-based: the second product of the first
                                    // artist logs artist position 1 and product position 2.
                                    val artistObjects = risingArtistUnit?.artists?.mapIndexed { artistIndex, artist ->
                                        val products = JSONArray()
                                        artist.products?.forEachIndexed { productIndex, response ->
                                            products.put(JSONObject().apply {
                                                put("product_uuid", response.uuid)
                                                put("growth_rate", response.growthRate)
                                                put("position", productIndex + 1)
                                                put("product_log_detail", response.logProperty)
                                            })
                                        }
                                        JSONObject().apply {
                                            put("artist_id", artist.id ?: 0L)
                                            put("position", artistIndex + 1)
                                            put("products", products)
                                        }
                                    }.orEmpty()
                                    // The event is built from the unit's query, an empty string
                                    // when the unit has none.
                                    impressionTracker.replaceObjects(
                                        artistObjects,
                                        logService.buildRisingArtistEvent(risingArtistUnit?.query.orEmpty())
                                    )
                                }
                            }

                            if (risingArtistSection != null && !items.contains(risingArtistSection)) {
                                // Placed right after the anchor product unless an equal section is
                                // already on the list.
                                items.add(items.indexOf(this) + 1, risingArtistSection)
                            }
                        }
                }
        }

        // Review keywords come from the page's features, not from the review unit itself.
        val reviewKeywords = value.features?.reviewKeywords
        value.unitList?.let { unitInfoList ->
            // 리뷰 유닛이 이미 있으면 추가하지 않는다.
            if (items.any { it is ReviewExtractItem }) return@let
            unitInfoList.find {
                it.templateType == SearchRecommendTemplateType.REVIEW_UNIT && it.reviewUnit != null
            }?.let { recommendInfo ->
                val reviewUnit = recommendInfo.reviewUnit
                // recommendInfo 를 뿌려줄 위치를 찾는다.
                getProductItems().find { it.data.position == (recommendInfo.rowCount ?: 0) * 2 - 1 }
                    ?.run {
                        val searchKeyword = sharedViewModel.searchTextField.get().orEmpty()
                        // Only the first keyword is created with its flag set.
                        val keywordItems = reviewKeywords?.mapIndexed { index, keyword ->
                            ReviewKeywordItem(index, keyword, this@SearchResultViewModel, index == 0)
                        }.orEmpty()
                        // With more than five keywords they are split by index: seven keywords put
                        // 0, 2, 4 and 6 in the first list and 1, 3 and 5 in the second; five or
                        // fewer all go in the first and the second stays empty.
                        val evenKeywords = ArrayList<ReviewKeywordItem>()
                        val oddKeywords = ArrayList<ReviewKeywordItem>()
                        // 키워드가 5개를 넘으면 짝수/홀수 번째로 나눈다.
                        if (keywordItems.size > 5) {
                            keywordItems.forEachIndexed { index, keywordItem ->
                                if (index % 2 == 0) {
                                    evenKeywords.add(keywordItem)
                                } else {
                                    oddKeywords.add(keywordItem)
                                }
                            }
                        } else {
                            evenKeywords.addAll(keywordItems)
                        }
                        // Holds the search word, the decorated title and information, all keywords
                        // and both split lists.
                        val reviewItem = ReviewExtractItem(
                            searchKeyword,
                            toDecoratedText(reviewUnit?.title),
                            toDecoratedText(reviewUnit?.information),
                            keywordItems,
                            evenKeywords,
                            oddKeywords,
                            this@SearchResultViewModel
                        )
                        val reviewProducts = reviewUnit?.products?.mapIndexed { index, product ->
                            val productItemState = ProductItemStateFactory.createItemState(
                                response = product,
                                position = index,
                                eventNotifier = this@SearchResultViewModel
                            )
                            // Each product row is labeled with the item's selected keyword title,
                            // empty when there is none.
                            val currentKeyword = reviewItem.findSelectedTitle().orEmpty()
                            // The product's description text gets the quote icon aligned to the
                            // top.
                            val quoteText = withQuoteImage(
                                productItemState.descriptionText,
                                stringProvider.context,
                                null,
                                R.drawable.quote_p5_16,
                                AlignmentImageSpan.ALIGN_TOP
                            )
                            ReviewProductItem(currentKeyword, productItemState, quoteText, this@SearchResultViewModel)
                        }
                        // The unit's rows are replaced only when the response had a product list.
                        if (reviewProducts != null) {
                            reviewItem.items.clear()
                            reviewItem.items.addAll(reviewProducts)
                        }
                        val impressionTracker = logService.reviewImpressionTracker
                        reviewItem.snapHelper = impressionTracker
                        if (impressionTracker != null) {
                            // The tracker is refilled with this unit's products and an event that
                            // carries the unit's review keyword.
                            impressionTracker.replaceObjects(
                                logService.productsToJson(reviewUnit?.products),
                                logService.buildAiReviewEvent(11, reviewUnit?.request?.reviewKeyword)
                            )
                        }
                        if (!items.contains(reviewItem)) {
                            // Placed right after the anchor product unless an equal item is
                            // already on the list.
                            items.add(items.indexOf(this) + 1, reviewItem)
                        }
                    }
            }
        }

        // Second publish, now with the units inserted.
        onEntityAdded(SearchResultAction.ResultList(items))
    }

    /**
     * Builds a fresh list on each call, so its size reflects the items at that moment.
     */
    fun getProductItems(): ArrayList<BadgeItem> =
        items.filterIsInstanceTo(ArrayList())

    override fun onCleared() {
        // Disposes the pending wishlist and keyword requests; the container stays usable for later
        // adds.
        compositeDisposable.clear()
    }

    /**
     * Favorite clicks go to subscribeProductList and return at once; the other events change the
     * filter pairs or the review unit, and most of the filter branches end by emitting Dismissed.
     */
    override fun onBeforeEntityUpdated(event: UiEvent) {
        when (event) {
            is ProductEvent.ItemSelected -> {
                subscribeProductList(event.item)
                return
            }
            is ProductAction.AiReviewFavoriteClick -> {
                event.item?.let(::subscribeProductList)
                return
            }
            is ProductAction.GiftRecommendFavoriteClick -> {
                event.item?.let(::subscribeProductList)
                return
            }
        }
        // The click is logged with the query built before the pair change, and the impression-sent
        // flags are reset so the page loaded next logs them again.
        if (event is FilterEvent.RelevantResultClick) {
            val filterItemState = event.item
            val label = filterItemState.extraQuery
            val checked = filterItemState.selected.get()
            val query = selectedFilters.buildQuery()
            logService.keywordClick(label, query, checked)
            logService.refresh()
            logService.giftImpressionSent = false
            logService.topBannerImpressionSent = false
            logService.aiReviewImpressionSent = false

            val extraQuery = filterItemState.extraQuery
            // The set ignores a pair that is already present and a removal of a pair that is
            // absent.
            if (filterItemState.selected.get()) {
                selectedFilters.addAll(extraQuery.parseQuery())
            } else {
                selectedFilters.removeAll(extraQuery.parseQuery())
            }

            sortState.get()?.apply {
                // The sort filter chip shows as selected while any entry in the sort list is
                // selected.
                filter.selected.set(this.list.any { it.selected.get() })
            }
            onEntityAdded(SearchScreenEvent.Dismissed)
        } else if (event is FilterEvent.QuickFilterClick) {
            // Same pair change as above, but with no logging and no flag resets.
            val filterItemState = event.item
            val filterSelected = filterItemState.selected.get()
            val extraQuery = filterItemState.extraQuery
            if (filterSelected) {
                selectedFilters.addAll(extraQuery.parseQuery())
            } else {
                selectedFilters.removeAll(extraQuery.parseQuery())
            }
            onEntityAdded(SearchScreenEvent.Dismissed)
        } else if (event is FilterEvent.Toggle) {
            // A TOGGLE chip of the quick filter row (QuickFilterItem.onClick, its selection already flipped): its query's
            // pairs join or leave the filters, the related keywords go (the reload's answer adds its own) and the list
            // loads again.
            val chip = event.filter
            // Logged before the change, so the query is the previous set of pairs.
            logService.keywordClick(chip.displayName, selectedFilters.buildQuery(), chip.selected.get())
            if (chip.selected.get()) {
                selectedFilters.addAll(chip.subtitle.parseQuery())
            } else {
                selectedFilters.removeAll(chip.subtitle.parseQuery().toSet())
            }
            loadRelatedWords()
            onEntityAdded(SearchScreenEvent.Dismissed)
        } else if (event is SearchInputEvent.Submit) {
            // A submitted search keeps only the sort and sort_recommend_price pairs:
            // {(sort,new),(color,red)} becomes {(sort,new)}.
            selectedFilters.removeAll(
                selectedFilters.filter { it.first != "sort" && it.first != "sort_recommend_price" }.toSet()
            )
            onEntityAdded(SearchScreenEvent.Dismissed)
        } else if (event is ProductAction.AiReviewKeywordClick) {
            // Handling ends here when no review unit is on the list.
            val reviewUnit = findFirstReviewUnit() ?: return
            // Only the product whose position matches the clicked position is enabled.
            reviewUnit.products.forEach {
                it.enabled.set(event.position == it.position)
            }

            val reviewId = reviewUnit.key
            val tagWord = event.keyword

            // An empty keyword changes only the enabled flags; otherwise the unit is marked
            // expanded while its products are fetched off the main thread and delivered on it.
            if (tagWord.isNotEmpty()) {
                findFirstReviewUnit()?.apply {
                    isExpanded?.setTrue()
                }
                // On success and on error the expanded flag goes back to false; an answer without
                // products leaves the rows unchanged.
                compositeDisposable.add((useCase.fourth as ApiHolder).apis.getReviewUnitProducts(
                    ReviewExtractUnitRequest(reviewId, tagWord)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { answer ->
                        findFirstReviewUnit()?.isExpanded?.set(false)
                        // The keyword's products take the unit's list, each with the review that names the keyword.
                        val products = answer.item?.products ?: return@subscribe
                        // The unit is looked up again because items may have changed; its rows are
                        // replaced with the new products, numbered from 0 and each labeled with
                        // the clicked keyword.
                        findFirstReviewUnit()?.items?.run {
                            clear()
                            addAll(products.mapIndexed { index, product ->
                                val state = ProductItemStateFactory.createItemState(response = product, position = index, eventNotifier = this@SearchResultViewModel)
                                val quoteText = withQuoteImage(state.descriptionText, stringProvider.context, null, R.drawable.quote_p5_16, AlignmentImageSpan.ALIGN_TOP)
                                ReviewProductItem(tagWord, state, quoteText, this@SearchResultViewModel)
                            })
                        }
                    },
                    { findFirstReviewUnit()?.isExpanded?.set(false) }
                ))
            }
        } else if (event is ProductAction.RisingArtistFavoriteClick) {
            // Rising artist favorites also go to subscribeProductList.
            event.item?.let(::subscribeProductList)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Registers this view model with the tracker after base observation starts, so the tracker
        // logs its events (the v2 twin registers its view model with its log service the same way).
        logService.observeLogs(this)
    }

    /**
     * Creates the view model from the three shared collaborators; stringProvider and useCase are
     * not parameters here, so any implementation has to supply them itself.
     */
    interface Factory {
        fun create(
            sharedViewModel: SearchSharedViewModel,
            sortSharedViewModel: SortSharedViewModel,
            logService: SearchResultTracker
        ): SearchResultViewModel
    }

}
