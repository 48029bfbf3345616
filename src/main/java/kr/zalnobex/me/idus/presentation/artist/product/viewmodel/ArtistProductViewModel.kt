/*
 * Loads an artist's product list through the artist repository in useCaseGroup, turns each
 * response into list items and keeps them in `items`, together with optional video and bundle
 * sections and an empty placeholder. The chosen filters live in selectedFilters; applyQueryString,
 * search and quick-filter clicks change them, and loadProduct sends them as the sort, filter,
 * search and page parameters. Each result comes back through onResult, which updates loadState,
 * writes logs, maps the products and reports the list with ArtistProductAction.ItemsLoaded.
 * Favorite clicks pass a login check and then go to the favorite repository, and logService is
 * kept in step with the current filter and search word.
 */
package kr.zalnobex.me.idus.presentation.artist.product.viewmodel

import androidx.databinding.ObservableField
import artistaction.ArtistProductAction
import artistaction.ArtistProductEvent
import artistitem.BundleItem
import artistitem.BundleSectionItem
import artistitem.EmptyItem
import artistitem.ListItem
import artistitem.LoadingItem
import artistitem.PaginationState
import artistitem.ProductListItem
import artistproduct.ArtistUseCaseGroup
import artistproduct.LoadState
import artistresponse.ArtistProductsResponse
import artistvideo.VideoItem
import artistvideo.VideoSectionItem
import badge.BadgeItem
import base.BaseViewModel
import bundle.BundleProduct
import emptyview.EmptyViewData
import entity.Action
import app.logging2.AppLog as ErrorLogger
import event.FavoriteChangedEvent
import sale.bus.EventBus as RxBus
import filteraction.FilterAction
import filteraction.FilterEntity
import impression.ImpressionLogger
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.util.HtmlUtil
import kr.zalnobex.me.idus.presentation.artist.product.log.ArtistProductLogService
import kr.zalnobex.me.idus.presentation.artist.product.view.ArtistProductStringProvider
import kr.zalnobex.me.idus.presentation.common.filter.item.FilterItemMapper
import kr.zalnobex.me.idus.presentation.common.filter.util.FilterUtil
import logproperty.LogProperties
import observable.ObservableBooleans
import org.json.JSONObject
import productitem.ProductEvent
import productitem.ProductItemMapper
import quickfilter.QuickFilterItem
import resource.Resource
import sortfilter.ResultCount
import sortfilter.SortSharedViewModel
import user.session.UserSession as UserInfoManager
import video.VideoClip

/**
 * When couponFilterEnabled is true every mapped product is marked as a coupon product; otherwise
 * only products whose uuid is in couponList are marked.
 */
class ArtistProductViewModel(
    private val sortSharedViewModel: SortSharedViewModel,
    private val artistUuid: String,
    private val logService: ArtistProductLogService,
    private val couponList: List<String>,
    private val couponFilterEnabled: Boolean,
    private val useCaseGroup: ArtistUseCaseGroup,
    private val stringProvider: ArtistProductStringProvider,
) : BaseViewModel() {

    /**
     * Passed to the impression logger when a fresh result replaces its items; search sets it back
     * to false.
     */
    var isRefreshing = false
    /**
     * onProductsLoaded reads isLoading to choose the path: if it is true, impressions are appended
     * as for a further page; if it is false, the header and logs are rebuilt. onResult clears it
     * after every result.
     */
    val loadState = LoadState(0)
    /**
     * Shared by product loads and favorite toggles, so the clear in loadProduct also cancels a
     * favorite request that is still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each pair holds a filter key and its value, for example the key "sort" with a sort value;
     * the value may be null.
     */
    val selectedFilters: MutableSet<Pair<String, String?>> = mutableSetOf()
    /**
     * Stays -1 until the first response arrives, after which it holds the reported total, or 0
     * when pagination is missing; search resets it to -1.
     */
    private var totalCount = -1
    /**
     * Sent as the page of each request, then overwritten with the page the response reports (0
     * when pagination is missing); search resets it to 1.
     */
    private var currentPage = 1
    val paginationState = PaginationState()

    /**
     * Holds products and extra sections in display order. It is changed in place and handed out as
     * ItemsLoaded.
     */
    val items = arrayListOf<ListItem>()
    val resultCountState = ObservableField<ResultCount>()
    val searchQuery = ObservableField<String>()
    val impressionLogger = ObservableField<ImpressionLogger>()

    init {
        logService.attach(this)
    }

    /**
     * Copies only the ProductListItem entries into a new list, so its size counts products and not
     * sections, loading items or empty items.
     */
    fun getProductItems(): ArrayList<ProductListItem> = items.filterIsInstanceTo(ArrayList())

    fun loadProduct() {
        // Disposes any earlier request first, so a late response from an old query cannot append
        // to the list after the new one starts.
        disposables.clear()
        useCaseGroup.artistRepository.load(
            artistUuid = artistUuid,
            request = ProductListRequest(
                sort = FilterUtil.toSortParam(selectedFilters),
                filter = FilterUtil.toFilterParam(selectedFilters),
                search = searchQuery.get(),
                page = currentPage,
            ),
            disposables = disposables,
            result = { resource -> onResult(resource) },
        )
    }

    /**
     * Replaces the whole selection with the pairs parsed from queryString and then normalizes the
     * sort. A sort equal to the default is dropped, and when no sort is given the shared sort
     * filters are added. The keys "value", "value2" and "affiliate_code" are never kept.
     */
    fun applyQueryString(queryString: String) {
        selectedFilters.clear()
        selectedFilters += FilterUtil.parse(queryString)

        if (selectedFilters.any { it.first == "sort" }) {
            // The default sort is not kept as an explicit filter
            if (selectedFilters.find { it.first == "sort" }?.second == sortSharedViewModel.defaultSort) {
                selectedFilters.remove(selectedFilters.find { it.first == "sort" })
            }
        } else {
            selectedFilters += sortSharedViewModel.sortFilters()
        }
        selectedFilters.remove(selectedFilters.find { it.first == "value" })
        selectedFilters.remove(selectedFilters.find { it.first == "value2" })
        selectedFilters.remove(selectedFilters.find { it.first == "affiliate_code" })
        // Image mode is on when any selected value equals "IMAGE"; ProductItemMapper receives this
        // same observable for every product.
        loadState.isImageMode.set(selectedFilters.any { it.second == "IMAGE" })

        // Keeps the logging filter string the same as the normalized selection.
        logService.filter = FilterUtil.toQueryString(selectedFilters)
    }

    override fun onCleared() {
        // Disposing, as opposed to clearing, means any request added to this composite afterwards
        // is disposed at once.
        disposables.dispose()
    }

    /**
     * Starts a fresh first-page load for the new text. The previous text, or an empty string if
     * there was none, is sent with SearchChanged after the load has started.
     */
    fun search(searchText: String) {
        isRefreshing = false
        ObservableBooleans.reset(loadState.isImageMode)
        val previousSearchText = searchQuery.get().orEmpty()
        // Must be set before loadProduct, because the request reads the search text from this
        // field.
        searchQuery.set(searchText)
        logService.searchWord = searchQuery.get()
        selectedFilters.clear()
        // Clears the shared sort state too, so it matches the emptied selection.
        sortSharedViewModel.filters.clear()
        currentPage = 1
        totalCount = -1
        items.clear()
        loadProduct()
        sendEvent(ArtistProductEvent.SearchChanged(previousSearchText))
    }

    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is ProductEvent.FavoriteClickEvent -> putFavorite(entity)
            is FilterEntity.QuickFilterClick -> applyFilter(entity.filterItem)
        }
    }

    /**
     * Success and error each update the status first. Any other resource state only clears the
     * loading flag.
     */
    private fun onResult(resource: Resource<ArtistProductsResponse>) {
        when (resource) {
            is Resource.Success -> onSuccess(resource.data)
            is Resource.Error -> onError(resource)
            else -> Unit
        }

        loadState.isLoading.set(false)
    }

    private fun onSuccess(response: ArtistProductsResponse) {
        loadState.status.set(NetworkStatus.SUCCESS)
        onProductsLoaded(response)
    }

    private fun onError(error: Resource.Error) {
        loadState.status.set(NetworkStatus.FAILURE)
        // Sets the failure status first, then forwards the error to applyError.
        applyError(error.error, false)
    }

    private fun onProductsLoaded(
        response: ArtistProductsResponse,
    ) {
        val productList = response.productList

        when {
            // The offset items.size is read before the new products are appended, so the
            // impression positions continue after the items already shown.
            loadState.isLoading.get() -> logService.productImpressionLogger.value.addItems(
                ArtistProductLogService.toImpressionItems(productList.items.orEmpty(), items.size, false)
            )
            else -> {
                // The header is rebuilt from this response's filters, and the same header object
                // is then sent with HeaderUpdated.
                resultCountState.set(FilterItemMapper.toHeader(productList.filters, productList.filterInfo, this))
                loadState.hasFilters.set(productList.filters.isNullOrEmpty().not())
                handleEntityAction(FilterAction.HeaderUpdated(resultCountState.get()))
                // Falls back to 0 when the response has no pagination.
                val resultCount = productList.pagination?.resultCount ?: 0
                KinesisLogger.log(
                    pageName = PageName.artist_product_list,
                    eventName = EventName.BG,
                    stringProps = kotlin.collections.e_2.T(
                        Pair(PropertyKey.artist_uuid, logService.artistUuid),
                        Pair(PropertyKey.search_word, logService.searchWord),
                        Pair(PropertyKey.filter, logService.filter),
                        Pair(PropertyKey.deeplink_uri, logService.deeplinkUri),
                        Pair(PropertyKey.affiliate_code, logService.affiliateCode),
                    ),
                    numberProps = LogProperties.of(PropertyKey.result_count, resultCount),
                )
                // On a fresh load the impression logger's items are replaced, and the filter log
                // is built from the current selection.
                logService.productImpressionLogger.value.setItems(
                    ArtistProductLogService.toImpressionItems(productList.items.orEmpty(), items.size, true),
                    logService.toFilterLog(FilterUtil.toQueryString(selectedFilters)),
                    isRefreshing
                )
            }
        }

        // Numbering continues from the list's current size: with 20 items already shown, the new
        // item at index 2 gets quantitySequence 22.
        val products = productList.items?.mapIndexed { index, item ->
            val quantitySequence = items.size + index
            val isCouponProduct = when (couponFilterEnabled) {
                true -> true
                else -> couponList.contains(item.productUuid)
            }

            ProductItemMapper
                .map(
                    item = item,
                    quantitySequence = quantitySequence,
                    isImageMode = loadState.isImageMode,
                    isCouponProduct = isCouponProduct,
                    listener = this
                )
                .let { ProductListItem(it) }
        }.orEmpty()

        // New products always go after existing items; nothing here clears the list, so only
        // search empties it before a load.
        items += products

        val pagination = productList.pagination
        totalCount = pagination?.total ?: 0
        currentPage = pagination?.page ?: 0
        resultCountState.get()?.setCount(pagination?.resultCount ?: 0)

        // Extra sections are shown only without filters or with the plain list filter alone
        val isDefaultListFilter = selectedFilters.isEmpty() ||
            (selectedFilters.size == 1 && selectedFilters.any { it.second == "LIST" })
        // Looked up before any change, so the section is added at most once and can be removed
        // when the conditions stop holding.
        val videoSection = items.firstOrNull { it is VideoSectionItem }
        val videoResponse = response.video

        when {
            // A video section is shown only when the response has videos, the filter is the
            // default one, at least one product exists and there is no search text.
            videoResponse.videos
                .orEmpty()
                .isEmpty()
                .not() && isDefaultListFilter && getProductItems().isNotEmpty() && searchQuery.get().isNullOrEmpty() -> {
                if (videoSection == null) {
                    val videoSectionItem = VideoSectionItem(
                        title = HtmlUtil.fromHtml(videoResponse.title, ""),
                        clips = videoResponse.videos.orEmpty().mapIndexed { index, item ->
                            VideoItem(
                                position = index,
                                artistUuid = artistUuid,
                                clip = VideoClip(
                                    item.clipId.orEmpty(),
                                    item.thumbnailUrl.orEmpty(),
                                    item.title.orEmpty(),
                                    item.videoUrl.orEmpty(),
                                    item.playTime ?: 0L,
                                ),
                                listener = this
                            )
                        },
                    )
                    // Index 0 keeps the video section above all products and above the bundle
                    // section.
                    items.add(0, videoSectionItem)
                    logService.clipImpressionLogger.value.send(
                        videoSectionItem.clips.map { clip ->
                            JSONObject().apply {
                                put("clip_id", clip.clip.clipId)
                                // Logged positions start at 1, so the clip at index 0 is logged as
                                // position 1.
                                put("position", clip.position + 1)
                            }
                        }
                    )
                }
            }
            // When the conditions fail, an existing section is removed; a missing section stays
            // missing.
            videoSection != null -> items.remove(videoSection)
        }

        val bundleSection = items.firstOrNull { it is BundleSectionItem }
        val bundleResponse = response.bundleDiscount

        when {
            // Uses the same four conditions as the video section, checked against bundles instead
            // of videos.
            bundleResponse.bundles.orEmpty().isEmpty().not() && isDefaultListFilter && getProductItems().isNotEmpty() && searchQuery.get().isNullOrEmpty() -> {
                if (bundleSection == null) {
                    // The bundle title is shown only when more than two products are loaded.
                    val showTitle = getProductItems().size > 2
                    val bundleSectionItem = BundleSectionItem(
                        sectionTitle = HtmlUtil.fromHtml(bundleResponse.title, ""),
                        sectionSubTitle = HtmlUtil.fromHtml(bundleResponse.subTitle, ""),
                        bundles = bundleResponse.bundles.orEmpty().mapIndexed { index, item ->
                            BundleItem(
                                id = item.id ?: 0L,
                                title = HtmlUtil.fromHtml(item.title, ""),
                                subTitle = HtmlUtil.fromHtml(item.subTitle, ""),
                                sequence = index,
                                artistId = item.artistId ?: 0,
                                imgUrls = item.products?.map { product ->
                                    BundleProduct(
                                        bundleImageUrl = product.bundleImageUrl.orEmpty(),
                                        optionText = product.optionText.orEmpty(),
                                        productImageUrl = product.productImageUrl.orEmpty(),
                                    )
                                }.orEmpty(),
                                badge = item.badge?.let { listOf(it) }?.map { badge ->
                                    BadgeItem(
                                        type = badge.type,
                                        text = badge.text.orEmpty(),
                                        displayType = badge.displayType,
                                        textColor = badge.textColor?.takeIf { it.isNotEmpty() },
                                        backgroundColor = badge.backgroundColor?.takeIf { it.isNotEmpty() },
                                        fontBold = badge.fontBold,
                                        fontSize = badge.fontSize,
                                    )
                                }.orEmpty(),
                                listener = this,
                            )
                        },
                        isNeedShowTitle = showTitle,
                        impressionLogger = impressionLogger,
                        listener = this
                    )
                    // The bundle section goes after the video section and the first products
                    val videoOffset = if (items.firstOrNull { it is VideoSectionItem } != null) 1 else 0
                    // With two or more products the bundle goes after the first two of them. For
                    // example, with a video section present it goes at index 3. With exactly one
                    // product the index is items.size + 1, which is valid only because the
                    // LoadingItem is inserted first. For example, [video, product] gets a
                    // LoadingItem at 2 and the bundle at 3.
                    val bundleIndex = if (getProductItems().size >= 2) videoOffset + 2 else items.size + 1
                    if (getProductItems().size == 1) {
                        items.add(index = videoOffset + 1, element = LoadingItem())
                    }
                    items.add(index = bundleIndex, element = bundleSectionItem)
                }
            }
            bundleSection != null -> items.remove(bundleSection)
        }

        // Reports the list before the empty check, so an empty result is reported once while empty
        // and once more with the placeholder.
        handleEntityAction(ArtistProductAction.ItemsLoaded(items))

        when {
            // The placeholder is added only when the list has nothing at all, not even a section,
            // and it sets the displayed count to 0.
            items.isEmpty() -> {
                items.add(
                    EmptyItem(
                        EmptyViewData(stringProvider.exception(code = ArtistProductStringProvider.Code.EMPTY), 1)
                    )
                )
                resultCountState.get()?.setCount(0)
                handleEntityAction(ArtistProductAction.ItemsLoaded(items))
            }
        }
    }

    private fun putFavorite(entity: ProductEvent.FavoriteClickEvent) {
        // The user counts as logged out when the uuid is null, empty or equal to the fixed value
        // below, or when the check throws.
        val userUuid = UserInfoManager.getInstance().userInfo?.uuid
        // Without a uuid, or with the fixed uuid below, the user counts as logged out
        val isLoggedOut = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }

        when {
            // Logged-out users get LoginRequired and no request is made.
            isLoggedOut -> handleEntityAction(ArtistProductAction.LoginRequired)
            else -> entity.item.run {
                // The state before the click is sent to the repository as isFavorite. Only on
                // success is the item flipped and a FavoriteChangedEvent with the new state
                // posted. On failure the error is only logged and the item stays unchanged.
                val isAlreadyFavorite = isFavorite.get()
                useCaseGroup.favoriteRepository.toggleFavorite(
                    disposables = disposables,
                    productId = product.productUuid,
                    result = { resource ->
                        when (resource) {
                            is Resource.Success -> {
                                isFavorite.set(isAlreadyFavorite.not())
                                RxBus.post(
                                    FavoriteChangedEvent(isAlreadyFavorite.not(), false, product.productUuid)
                                )
                            }
                            is Resource.Error -> ErrorLogger.log(resource.error)
                            else -> Unit
                        }
                    },
                    isFavorite = isAlreadyFavorite
                )
            }
        }
    }

    private fun applyFilter(filterItem: QuickFilterItem) {
        val isChecked = filterItem.isChecked
        // The click is logged with the filter string as it was before this change, because
        // logService.filter is updated only further down.
        KinesisLogger.log(
            pageName = PageName.artist_product_list,
            section = Section.list_navigation,
            eventName = EventName.CLICK,
            objectName = filterItem.code,
            objectType = ObjectType.quick_filter,
            stringProps = kotlin.collections.e_2.T(
                Pair(PropertyKey.action, kotlin.jvm.internal.f_2.D(isChecked.get())),
                Pair(PropertyKey.filter, logService.filter.orEmpty()),
                Pair(PropertyKey.artist_uuid, logService.artistUuid),
                Pair(PropertyKey.search_word, logService.searchWord ?: ""),
                Pair(PropertyKey.deeplink_uri, logService.deeplinkUri),
            ),
        )
        val filters = FilterUtil.parse(filterItem.queryString)

        when {
            // Adds or removes exactly the pairs parsed from the item's query string. Removing a
            // pair that is not selected changes nothing.
            isChecked.get() -> selectedFilters.addAll(filters)
            else -> selectedFilters.removeAll(filters)
        }

        logService.filter = FilterUtil.toQueryString(selectedFilters)
        // Only reports FilterChanged; this method does not start a load itself.
        handleEntityAction(ArtistProductAction.FilterChanged)
    }
}
