/*
 * Drives an artist's paged product list. loadProducts builds a request from selectedFilters,
 * searchText and page, zips the product search with the artist's clips and bundle discounts, and
 * hands the combined Result2 to onProductsLoaded on the main thread. onProductsLoaded appends
 * product rows to items, updates the filter header, paging and impression logs, then
 * dispatchArtistItems_11 adds or removes the video and bundle sections before the rows are emitted
 * as ArtistListState.Loaded. applyFilterQuery, quick filter toggles and search rewrite
 * selectedFilters and logService.filter, and search also resets paging and rows before it reloads.
 * Wishlist taps go through the WishlistController, and ResponseHandler updates the tapped row.
 */
package app.artist4

import android.text.SpannableStringBuilder
import quickfilter.FilterModelMapper
import artist.pager.ArtistVideoItemViewModel
import app.artist.product.ArtistProductInfo
import app.badge2.BadgeItem
import app.common.empty.EmptyStateModel
import impression.ImpressionLogger
import app.media3.VideoItemViewModel
import artistlist.ArtistListItem
import filter.state.ArtistProductAction
import bundlediscount.BundleDiscountItem
import app.model.BundleDiscountListItem
import app.model.DecoratedStringFormatter
import app.model.DecoratedTextUtils
import app.model.DividerItem
import app.model.EmptyStateItem
import app.util.Result2
import app.product.ui.ProductItemStateFactory
import artist.pager.RichTextModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import org.json.JSONObject
import analytics.logEvent
import androidx.databinding.ObservableField
import app.artist.products.ArtistProductListViewModel
import artist.state.ArtistAction
import artist.state.ArtistListState
import app.callbacks.CallbackDispatcher
import app.callbacks.CompletableMapper
import category.CategoryItem
import app.dispatch.DelegatingCallback
import app.dispatch.IndexedMapper
import dispatch.SubscriberCallback
import filter.state.FilterEvent
import io.reactivex.Single
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountResponse
import kr.zalnobex.me.idus.api.model.artist.video.ArtistVideoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider
import animation.ProductIdLambda
import listitems.CountViewModel
import listitems.ProductListItem
import app.util3.setFalse
import app.product.ui.ProductEvent
import app.artist.product.VideoApiHolder
import app.artist.product.ProductInfoCombiner
import filterquery.buildQuery
import filterquery.findSortValue
import filterquery.groupValuesByKey
import filterquery.parseQuery
import app.observer.DispatchCallback
import app.observer.TaggedDispatcher
import session.UserSession
import app.filter.presenter.ExhibitionDetailData
import app.filter.presenter.SortSharedViewModel
import artistproduct.ArtistProductFlags
import uievent.UiEvent
import app.delegate.ProviderHolder
import app.event3.BaseEventViewModel
import app.wiring2.WishlistController
import app.observer.ActionHandler
import functions.Callback

class ArtistProductViewModel(
    val sortSharedViewModel: SortSharedViewModel,
    val artistUuid: String,
    val logService: ArtistProductListViewModel,
    val couponList: List<String>,
    val isMember: Boolean,
    val useCaseGroup: ProviderHolder,
    val stringProvider: ArtistProductStringProvider
) : BaseEventViewModel() {

    // The screen's flags (ArtistHomeProductsBinding reads item.flags; LambdaDispatcher kind 11 sets them).
    @JvmField val flags = ArtistProductFlags()
    /**
     * Holds the wishlist calls passed to addToWishlist; unlike loadDisposables it is never cleared
     * between loads, only disposed in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the current load: loadProducts clears it first, so a newer load disposes one
     * still in flight and that older result never reaches onProductsLoaded.
     */
    private val loadDisposables = CompositeDisposable()
    /**
     * Key/value filter pairs; the set drops duplicate pairs and keeps insertion order, which is
     * the order buildQuery and the request see.
     */
    val selectedFilters = LinkedHashSet<Pair<String, String>>()
    /**
     * Set from pagination.totalSize after each successful load, or 0 when pagination is missing;
     * search resets it to -1.
     */
    var currentPosition = -1
    /**
     * Sent as the request page; each successful result overwrites it with pagination.currentPage
     * (0 without pagination), and search resets it to 1.
     */
    var page = 1
    val adapter = CountViewModel()
    /**
     * The adapter rows in display order: product rows plus the optional video section at index 0,
     * a divider, the bundle section and an empty-state row. Rows accumulate across loads until
     * search clears them.
     */
    val items = mutableListOf<Any?>()
    val sortOption = ObservableField<ExhibitionDetailData>()
    val searchText = ObservableField<String>()
    val selectedCategory = ObservableField<CategoryItem>()
    // The bundle section's impression logger, set by the fragment once its list is attached.
    val impressionLogger = ObservableField<ImpressionLogger>()
    /**
     * Passed to the impression tracker when its objects are replaced on a header-branch result;
     * search resets it to false.
     */
    var pending = false

    /**
     * Registers this view model with the log service as soon as it is built.
     */
    init {
        logService.attach(this)
    }

    /**
     * A new list on each read holding only the product rows, so sections, dividers and the empty
     * row are not counted; the section conditions use its size.
     */
    val productitems: ArrayList<ProductListItem>
        get() = items.filterIsInstanceTo(ArrayList<ProductListItem>())

    interface Factory {
        fun create(
            sortViewModel: SortSharedViewModel,
            artistUuid: String,
            logService: ArtistProductListViewModel,
            couponList: List<String>,
            isMember: Boolean
        ): ArtistProductViewModel
    }

    fun loadProducts() {
        val disposables = this.loadDisposables
        disposables.clear()

        // useCaseGroup.first must be a VideoApiHolder, as ServiceProvider kind 0 sets it; any
        // other value throws ClassCastException here.
        val byStrategy = useCaseGroup.first as VideoApiHolder
        val filters = selectedFilters
        // The request captures state at call time: the grouped filter pairs, the sort value found
        // among them, the current search text (possibly null) and page.
        val request = ProductListRequest(
            filters = filters.groupValuesByKey(),
            sort = filters.findSortValue(),
            searchWord = searchText.get(),
            page = page
        )
        val callback: (Any?) -> Any? = { onProductsLoaded(it) }
        val id = artistUuid
        val api = byStrategy.api
        val call = api.searchArtistProducts(id, request)
        val clipsSingle = api.fetchArtistClips(id)
        val clipsAdapter = CompletableMapper(8)
        val mappedClips = DispatchCallback(19, clipsAdapter)
        // Clip and bundle discount failures resume through their handlers, so only a failure of
        // the product search fails the combined load.
        // The merged handlers are untyped Rx functions; the casts give them the resume types the operator asks for.
        @Suppress("UNCHECKED_CAST")
        val clipsResume = SingleResumeNext(clipsSingle, mappedClips as io.reactivex.functions.Function<Throwable, SingleSource<ArtistVideoResponse>>)
        val discountsSingle = api.fetchArtistBundleDiscount(id)
        val discountsAdapter = ProductIdLambda(7)
        val mappedDiscounts = TaggedDispatcher(21, discountsAdapter)
        @Suppress("UNCHECKED_CAST")
        val discountsResume = SingleResumeNext(discountsSingle, mappedDiscounts as io.reactivex.functions.Function<Throwable, SingleSource<BundleDiscountResponse>>)
        val combiner = ProductInfoCombiner(0)
        // zip emits only once all three sources have produced a value and combines them; the work
        // is subscribed on the io scheduler and observed on the main thread, so onProductsLoaded
        // runs on the main thread.
        val ioScheduled = Single.zip(
            call,
            clipsResume,
            discountsResume,
            DelegatingCallback(21, combiner)
        ).subscribeOn(Schedulers.io())
        val mainThread = AndroidSchedulers.mainThread()
        val mainScheduled = SingleObserveOn(ioScheduled, mainThread)
        val mapper = CallbackDispatcher(25, callback)
        val onSubscribeHandler = IndexedMapper(18, mapper)
        // The mapper wraps a Throwable in Result2.Failure: it takes the load's error, not its subscription.
        val onResultHandler = ActionHandler(23, callback)
        val consumer = SubscriberCallback(21, onResultHandler)
        // Both handlers wrap the same callback, so the success value and the error both arrive in
        // onProductsLoaded.
        val subscription = mainScheduled.subscribe(consumer, onSubscribeHandler)

        disposables.add(subscription)
    }

    /**
     * Replaces the filters with the parsed query, normalizes the sort pair, drops three
     * passthrough keys and publishes the rebuilt query to logService.filter; it does not start a
     * load.
     */
    fun applyFilterQuery(queryString: String) {
        val filters = selectedFilters
        filters.clear()
        filters.addAll(queryString.parseQuery())

        // Example: a sort pair equal to the default sort is removed, leaving no sort pair; a query
        // with no sort pair gets the default sort filters added instead.
        val hasSort = filters.find { it.first == "sort" } != null
        val sortManager = sortSharedViewModel

        if (hasSort) {
            // The default sort is not kept as an explicit filter.
            if (filters.find { it.first == "sort" }?.second == sortManager.defaultSort) {
                filters.remove(filters.find { it.first == "sort" })
            }
        } else {
            val defaults = sortManager.defaultSortFilters()
            filters.addAll(defaults)
        }

        // find returns the first match, so at most one pair per key is removed; with no match,
        // remove(null) removes nothing.
        filters.remove(filters.find { it.first == "value" })
        filters.remove(filters.find { it.first == "value2" })
        filters.remove(filters.find { it.first == "affiliate_code" })

        // Image mode follows the filters: it is on when any pair has the value IMAGE, whatever its
        // key.
        flags.isImageSelected.set(filters.find { it.second == "IMAGE" } != null)

        val query = filters.buildQuery()
        logService.filter = query
    }

    /**
     * Disposing both containers cancels pending wishlist calls and any load still in flight.
     */
    override fun onCleared() {
        disposables.dispose()
        loadDisposables.dispose()
    }

    /**
     * Handles a product's wishlist tap and a quick filter toggle; other events fall through with
     * no effect.
     */
    override fun onBeforeEntityUpdated(event: UiEvent) {
        val self = this

        if (event is ProductEvent.ItemSelected) {
            val item = event.item
            // The session singleton is created on first use, so the guest check always has a
            // session to read.
            val session = UserSession.instance ?: run {
                val newSession = UserSession()
                UserSession.instance = newSession
                newSession
            }
            val info: UserInfo? = session.userInfo
            val role = info?.uuid
            // A missing, empty or guest user id counts as not logged in.
            val isGuest = try {
                if (role != null && "" != role) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == role
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            // Guests get the Loading state instead of a wishlist call.
            if (isGuest) {
                self.emitState(ArtistListState.Loading)
            } else {
                // The selection read before the call goes to ResponseHandler, which sets the
                // opposite value only on success: a selected row becomes unselected after a
                // successful call and stays selected after a failure.
                val selected = item.isSelectedObservable.get()
                val wishlist = self.useCaseGroup.second as WishlistController
                val product = item.productResponse.uuid
                val handler = ResponseHandler(item, selected, 0)
                wishlist.addToWishlist(self.disposables, product, object : Callback { override fun invoke(p1: Any?): Any? = handler(p1) }, selected)
            }
        } else if (event is FilterEvent.Toggle) {
            val filter = event.filter
            val title = filter.displayName
            val isSelected = filter.selected.get()
            val log = self.logService
            // These params are built before log.filter is updated below, so the logged filter is
            // the query as it was before this toggle.
            val logParams = mapOf(
                PropertyKey.action to if (isSelected) "on" else "off",
                PropertyKey.filter to (log.filter ?: ""),
                PropertyKey.artist_uuid to log.artistUuid,
                PropertyKey.search_word to (log.searchWord ?: ""),
                PropertyKey.deeplink_uri to log.deeplinkUri
            )

            logEvent(
                pageName = PageName.artist_product_list,
                section = Section.list_navigation,
                eventName = EventName.CLICK,
                objectName = title,
                objectType = ObjectType.quick_filter,
                stringProps = logParams
            )

            val subtitle = filter.subtitle
            val query = subtitle.parseQuery()
            val filters = self.selectedFilters
            val isSelectedFilter = filter.selected.get()
            // Pairs parsed from the subtitle are added when the filter reads as selected and
            // removed otherwise; removal drops only exact key/value matches.
            if (isSelectedFilter) {
                filters.addAll(query)
            } else {
                filters.removeAll(query)
            }
            val word = filters.buildQuery()
            log.filter = word
            // After the filter change the list state is set to Empty; this branch does not call
            // loadProducts.
            self.emitState(ArtistListState.Empty)
        }
    }

    /**
     * Starts a new search: clears image mode, the filters here and in the sort view model, paging
     * and rows, then loads page 1 with the new text. The previous text, read before searchText is
     * replaced, goes out in Search2 after the load has started; the load's result arrives later on
     * the main thread.
     */
    fun search(searchText: String) {
        val self = this
        self.pending = false
        self.flags.isImageSelected.setFalse()
        val previousText = self.searchText.get() ?: ""
        self.searchText.set(searchText)
        self.logService.searchWord = self.searchText.get()
        self.selectedFilters.clear()
        self.sortSharedViewModel.selectedFilters.clear()
        self.page = 1
        self.currentPosition = -1
        self.items.clear()
        self.loadProducts()
        self.sendAction(ArtistAction.Search2(previousText))
    }

    // app.camera.handlers.LambdaDispatcher's kind 11 (moved here, with its helper): the result of loadProducts.
    private fun onProductsLoaded(p1: Any?) {
        // Receives the Result2 of loadProducts. On success it marks SUCCESS, updates impressions
        // and the header, appends product rows, stores paging, reconciles sections and emits
        // Loaded; on failure it marks FAILURE and passes the error to handleError. Either way
        // footerVisible is cleared at the end.
        val artistProductViewModel = this
        val second = artistProductViewModel.selectedFilters
        val uiState = artistProductViewModel.flags
        val p1p = p1 as Result2<*>
        if (p1p is Result2.Success<*>) {
            val artistProductInfo = p1p.value as ArtistProductInfo
            val searchKeyword = artistProductViewModel.searchText
            val filterHeader = artistProductViewModel.sortOption
            val artistProductListViewModel = artistProductViewModel.logService
            val _artistProducts = artistProductViewModel.items
            (uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            val artistProductListResponse = artistProductInfo.productList
            val bundleDiscountResponse = artistProductInfo.bundleDiscount
            val artistVideoResponse = artistProductInfo.video
            // With the footer visible the new products are appended to the impression tracker;
            // otherwise the quick filter header is rebuilt, the background result event is logged
            // and the tracker's objects are replaced.
            if (uiState.footerVisible.get()) {
                val impressions =
                    artistProductListViewModel.bundleTracker.value
                val list = artistProductListResponse.products ?: emptyList()
                // The offset passed is the row count before this page is added (20 if 20 rows are
                // shown), since addAll happens further down.
                impressions.appendItems(
                    ArtistProductListViewModel.mapProductPositions(
                        list,
                        _artistProducts.size,
                        false
                    )
                )
            } else {
                val list2 = artistProductListResponse.quickFilters
                filterHeader.set(
                    FilterModelMapper.toSectionItem(
                        list2,
                        artistProductListResponse.sort,
                        artistProductViewModel
                    )
                )
                // The quick filter bar is visible only when the response has at least one quick
                // filter.
                uiState.quickFilterVisible.set(!list2.isNullOrEmpty())
                val artistStreamEmbedEntity = filterHeader.get() as ExhibitionDetailData?
                artistStreamEmbedEntity?.let { artistProductViewModel.sendAction(ArtistProductAction.Selected(it)) }
                val pageable = artistProductListResponse.pagination
                // Without pagination the logged result count is 0.
                val totalElements = pageable?.itemSize ?: 0
                logEvent(
                    pageName = PageName.artist_product_list,
                    eventName = EventName.BG,
                    stringProps = mapOf(
                        Pair(
                            PropertyKey.artist_uuid,
                            artistProductListViewModel.artistUuid
                        ), Pair(
                            PropertyKey.search_word,
                            artistProductListViewModel.searchWord
                        ), Pair(
                            PropertyKey.filter,
                            artistProductListViewModel.filter
                        ), Pair(
                            PropertyKey.deeplink_uri,
                            artistProductListViewModel.deeplinkUri
                        ), Pair(
                            PropertyKey.affiliate_code,
                            artistProductListViewModel.referrer
                        )
                    ),
                    numberProps = mapOf(
                        Pair(
                            PropertyKey.result_count,
                            totalElements
                        )
                    )
                )
                val impressions2 =
                    artistProductListViewModel.bundleTracker.value
                val list2_1 = artistProductListResponse.products ?: emptyList()
                impressions2.setObjects(
                    ArtistProductListViewModel.mapProductPositions(
                        list2_1,
                        _artistProducts.size,
                        true
                    ),
                    artistProductListViewModel.buildImpressionLog(second.buildQuery()),
                    artistProductViewModel.pending
                )
            }
            val pageable = artistProductListResponse.pagination
            // Each product's index is its overall row position: with 20 rows already present, the
            // third new product gets 22. The coupon flag is set for every product when the user is
            // a member, otherwise only for products listed in couponList.
            val components = artistProductListResponse.products?.mapIndexed { index, item ->
                ProductListItem(
                    ProductItemStateFactory.createItemState(
                        item,
                        _artistProducts.size + index,
                        uiState.isImageSelected,
                        artistProductViewModel.isMember ||
                            artistProductViewModel.couponList.contains(item.uuid),
                        artistProductViewModel
                    )
                )
            }
            _artistProducts.addAll(components ?: emptyList())
            // Missing pagination sets both page and currentPosition to 0.
            artistProductViewModel.page = pageable?.currentPage ?: 0
            artistProductViewModel.currentPosition = pageable?.totalSize ?: 0
            val artistStreamEmbedEntity_1 = filterHeader.get() as ExhibitionDetailData?
            artistStreamEmbedEntity_1?.setTotalCount(pageable?.itemSize ?: 0)
            // Sections are reconciled after the new rows are added, because their conditions check
            // productitems.
            dispatchArtistItems_11(
                _artistProducts,
                second,
                artistProductInfo,
                artistProductViewModel,
                searchKeyword,
                artistProductListViewModel
            )
            // A copy of the rows is emitted, so later changes to items do not alter the emitted
            // list.
            artistProductViewModel.sendAction(ArtistListState.Loaded(ArrayList(_artistProducts as MutableList<ArtistListItem>)))
            // With no rows at all, a second Loaded follows carrying only the empty-state row, and
            // the header total is set to 0.
            if (_artistProducts.isEmpty()) {
                val stringProvider = artistProductViewModel.stringProvider
                val emptyMessage = when (ArtistProductStringProvider.Code.EMPTY) {
                    ArtistProductStringProvider.Code.EMPTY ->
                        stringProvider.getString(R.string.artist_home_product_empty)
                }
                _artistProducts.add(EmptyStateItem(EmptyStateModel(emptyMessage)))
                val emptyHeader = filterHeader.get() as ExhibitionDetailData?
                emptyHeader?.setTotalCount(0)
                artistProductViewModel.sendAction(ArtistListState.Loaded(ArrayList(_artistProducts as MutableList<ArtistListItem>)))
            }
        } else if (p1p is Result2.Failure<*>) {
            (uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            artistProductViewModel.handleError(p1p.error, false)
        }
        // Cleared after every result, success or failure, so the next result takes the header
        // branch unless the footer is shown again first.
        uiState.footerVisible.set(false)
    }

    /**
     * Adds or removes the video and bundle sections. Each needs nonempty response items, filters
     * that are empty or a single pair whose value is LIST, at least one product row, and null or
     * empty text in artistUuidLd. A section already present is left as is; when its condition
     * fails, it is removed.
     */
    private fun dispatchArtistItems_11(
        _artistProducts: MutableList<Any?>,
        second: Set<Pair<*, *>>,
        artistProductInfo: ArtistProductInfo,
        artistProductViewModel: ArtistProductViewModel,
        artistUuidLd: ObservableField<*>,
        artistProductListViewModel: ArtistProductListViewModel,
    ) {
        val artistVideoResponse = artistProductInfo.video
        val bundleDiscountResponse = artistProductInfo.bundleDiscount

        // Video section: shown only without a search word and with no filter other than "LIST"
        val roundedBoxImages = _artistProducts.firstOrNull { it is RichTextModel }
        // Example: one pair with value LIST passes; two pairs, one pair with another value, or any
        // search text fail.
        if (!artistVideoResponse.items.isNullOrEmpty() &&
            (second.isEmpty() || (second.size == 1 && second.any { it.second == "LIST" })) &&
            artistProductViewModel.productitems.isNotEmpty() &&
            ((artistUuidLd.get() as String?) ?: "").length == 0
        ) {
            if (roundedBoxImages == null) {
                val artistUuid = artistProductViewModel.artistUuid
                val badgeGroup = SpannableStringBuilder()
                (artistVideoResponse.title ?: emptyList())
                    .joinTo(badgeGroup, separator = "", transform = DecoratedStringFormatter(false))
                // Each clip keeps its index in the response; missing text fields become empty
                // strings and a missing id becomes 0.
                val clips = (artistVideoResponse.items ?: emptyList())
                    .mapIndexed { index, info ->
                        ArtistVideoItemViewModel(
                            index,
                            artistUuid,
                            VideoItemViewModel(
                                info.title ?: "",
                                info.description ?: "",
                                info.clipUrl ?: "",
                                info.thumbnailImage ?: "",
                                info.id ?: 0L
                            ),
                            artistProductViewModel
                        )
                    }
                // The title parts are joined with no separator into one styled string, and the
                // section becomes the first row.
                val artistRichTextModel = RichTextModel(badgeGroup, ArrayList<Any>(clips))
                _artistProducts.add(0, artistRichTextModel)
                val clipsList = artistRichTextModel.spans.map { it as ArtistVideoItemViewModel }
                // Clip impressions use 1-based positions, so the first clip logs position 1; they
                // replace the logger's items.
                val clipObjects = clipsList.map { clip ->
                    val json = JSONObject()
                    json.put("clip_id", clip.videoItemViewModel.id)
                    json.put("position", clip.index + 1)
                    json
                }
                artistProductListViewModel.clipImpressionLogger
                    .replaceItems(clipObjects, skipFlush = false)
            }
        } else if (roundedBoxImages != null) {
            _artistProducts.remove(roundedBoxImages)
        }

        // Bundle discount section, under the same conditions as the video section
        val videoThumbnailSize = _artistProducts.firstOrNull { it is BundleDiscountListItem }
        if (!bundleDiscountResponse.bundleDiscountItems.isNullOrEmpty() &&
            (second.isEmpty() || (second.size == 1 && second.any { it.second == "LIST" })) &&
            artistProductViewModel.productitems.isNotEmpty() &&
            ((artistUuidLd.get() as String?) ?: "").length == 0
        ) {
            if (videoThumbnailSize == null) {
                // True from three product rows up.
                val isEnoughBundleDiscount = artistProductViewModel.productitems.size > 2
                val isList3Index = artistProductViewModel.impressionLogger
                // Missing ids and counts default to 0, and missing product fields to empty
                // strings.
                val bundleList = (bundleDiscountResponse.bundleDiscountItems ?: emptyList())
                    .mapIndexed { index, items ->
                        val id = items.bundleDiscountId ?: 0L
                        val title = DecoratedTextUtils.toCharSequence(items.startMessage)
                        val desc = DecoratedTextUtils.toCharSequence(items.endMessage)
                        val discountRate = items.count ?: 0
                        val bundleDiscountProducts = items.products?.map { product ->
                            viewmodel2.SquareImageItemViewModel(
                                product.productUuid ?: "",
                                product.imageUrl ?: "",
                                product.price ?: ""
                            )
                        } ?: emptyList()
                        val badge = items.badge
                        // A discount carries at most one badge, which becomes a single BadgeItem;
                        // empty color strings are passed as null.
                        val subItems = if (badge != null) {
                            listOf(badge).map { item ->
                                val textColor = item.fontColor
                                val backgroundColor = item.backgroundColor
                                BadgeItem(
                                    item.badgeType,
                                    item.label ?: "",
                                    item.badgeDisplayType,
                                    if (textColor != null && textColor.length > 0) textColor else null,
                                    if (backgroundColor != null && backgroundColor.length > 0) backgroundColor else null,
                                    item.imageUrl,
                                    item.logValue
                                )
                            }
                        } else {
                            emptyList()
                        }
                        BundleDiscountItem(
                            id,
                            title,
                            desc,
                            index,
                            discountRate,
                            bundleDiscountProducts,
                            subItems,
                            artistProductViewModel
                        )
                    }
                val title = DecoratedTextUtils.toCharSequence(bundleDiscountResponse.bundleDiscountTitle)
                val styledContent = DecoratedTextUtils.toCharSequence(bundleDiscountResponse.bundleDiscountSubtitle)
                val bundleDiscountListItem = BundleDiscountListItem(
                    title,
                    styledContent,
                    bundleList,
                    isEnoughBundleDiscount,
                    isList3Index,
                    artistProductViewModel
                )
                // The bundle section goes after the video section when there are several sections
                val videoSectionIndex = if (_artistProducts.firstOrNull { it is RichTextModel } != null) 1 else 0
                // Computed before the divider is added. With a video row and two or more products
                // it is 3, after two products; without video it is 2. With one product, size + 1
                // works because the divider added next grows the list by one: [video, product]
                // gets the divider at 2 and the bundle at 3, the end.
                val insertIndex =
                    if (artistProductViewModel.productitems.size >= 2) videoSectionIndex + 2 else _artistProducts.size + 1
                if (artistProductViewModel.productitems.size == 1) {
                    _artistProducts.add(videoSectionIndex + 1, DividerItem())
                }
                _artistProducts.add(insertIndex, bundleDiscountListItem)
            }
        } else if (videoThumbnailSize != null) {
            _artistProducts.remove(videoThumbnailSize)
        }
    }
}
