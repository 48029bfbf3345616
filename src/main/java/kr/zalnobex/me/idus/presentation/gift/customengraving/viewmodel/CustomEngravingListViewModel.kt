/*
 * Loads pages of custom-engraving product recommendations and turns UI actions into reloads,
 * category and price filter changes, and favorite toggles. Each load builds a request URL from the
 * price filter value and asks the gift shop use case for one page of 20. A first page also
 * rebuilds the engraving category and price filter lists. Results are appended to displayItems.
 * reload() and clearPriceFilter() reset paging and both item lists before loading a first page,
 * while UiAction.Refresh requests the next page. Every result, whatever its kind, ends by updating
 * the empty state and posting ViewEvent.ListUpdated with displayItems.
 */
package kr.zalnobex.me.idus.presentation.gift.customengraving.viewmodel

import base.BaseViewModel
import themefilter.PriceFilterItem
import binding.clear
import binding.select
import util.show
import action.Action
import emptyview.EmptyViewEvent
import emptyview.EmptyViewState
import productrow.ProductRow
import logging.LogService
import product.ProductEvent
import product.ProductItemMapper
import engraving.CustomEngravingParams
import engraving.UiAction
import engraving.ViewEvent
import impression.logImpressions
import provider.StringProvider
import usecase.GiftShopUseCases
import loadmore.LoadingItem
import app.order.detail.LoadingFlags
import user.session.UserSession as UserInfoManager
import user.isNotLoggedIn
import eventbus.EventBus
import busevent.FavoriteChangedEvent
import category.EngravingCategoryItem
import intitem.ItemViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import android.net.Uri
import com.google.android.gms.internal.ads.Em_2
import com.google.android.gms.internal.ads.Vh_2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.common.filter.util.FilterParser
import resource.Resource

/**
 * baseModel supplies the initial engraving id, plus the sub-category, custom-order product id and
 * child index sent unchanged with every page request.
 */
class CustomEngravingListViewModel(
    private val useCase: GiftShopUseCases,
    private val baseModel: CustomEngravingParams,
    private val logService: LogService,
    private val stringProvider: StringProvider,
) : BaseViewModel() {

    /**
     * Every use case call is tied to this container, and it is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * listLockEnabled is shown only while a first page loads, and empty is recomputed after every
     * result.
     */
    private val loadingFlags = LoadingFlags(1)

    /**
     * Set to LOADING only for first pages, so a next-page failure leaves it as it was.
     */
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val priceFilter = Vh_2()
    /**
     * The id from baseModel set here is the fallback that getSelectedEngravingId returns when no
     * category in the list is selected.
     */
    val engravingList = Em_2().apply {
        this.a = baseModel.selectedEngravingId
        this.b = arrayListOf<EngravingCategoryItem>()
        this.c = ObservableInt(0)
        this.d = ObservableBoolean(false)
    }

    /**
     * Ordered as one header ItemViewModel carrying the total count, then product rows, then
     * loadingItem while more pages remain.
     */
    val displayItems = arrayListOf<Any>()

    /**
     * Null means nothing is loaded yet, so the next request asks for page 1.
     */
    private var pagination: LegacyPagination? = null
    /**
     * Product rows only, without header or loading item; their count gives absolute positions,
     * impression offsets and the empty check.
     */
    private val loadedProducts = arrayListOf<ProductRow>()

    private val loadingItem = LoadingItem(this)
    private val emptyState = EmptyViewState(this)

    /**
     * Deselects every price filter item before reloading. It is used after a category change and
     * on an empty-view retry.
     */
    fun clearPriceFilter() {
        (priceFilter.b as ArrayList<PriceFilterItem>).forEach { it.isSelected.clear() }
        reload()
    }

    /**
     * pagination is nulled before loadData so the request asks for page 1. displayItems is emptied
     * so a success adds a fresh header. Reset is posted once the request is started, not when it
     * completes.
     */
    fun reload() {
        pagination = null
        loadingItem.isVisible.clear()
        displayItems.clear()
        loadedProducts.clear()
        loadData(isNextPage = false)
        postEvent(ViewEvent.Reset)
    }

    /**
     * The requested page is the current page plus one, so after page 2 it asks for page 3.
     */
    fun loadData(isNextPage: Boolean) {
        if (isNextPage.not()) {
            networkStatus.set(NetworkStatus.LOADING)
            loadingFlags.listLockEnabled.show()
        }
        useCase.getProducts.execute(
            requestUrl = Uri.Builder()
                .path("api/v4/recommendation/custom-engraving")
                .apply {
                    // Each key and value that FilterParser produces from the filter value becomes
                    // a query parameter. A null value adds none.
                    priceFilter.b()?.let { filterValue ->
                        FilterParser.parse(filterValue).map { (key, value) ->
                            appendQueryParameter(key, value)
                        }
                    }
                }
                .build()
                .toString(),
            selectedMainCategoryId = getSelectedEngravingId(),
            subCategoryId = baseModel.selectedCategoryId,
            customOrderProductId = baseModel.customOrderProductId,
            childIndex = baseModel.childIndex,
            page = (pagination?.currentPage ?: 0) + 1,
            pageSize = 20,
            compositeDisposable = disposables
        ) { result ->
            loadingFlags.listLockEnabled.clear()
            when (result) {
                is Resource.Success -> {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // Removed here and re-added at the end only if more pages remain, so it always
                    // stays last.
                    displayItems.remove(loadingItem)
                    val response = result.data
                    pagination = response.pagination

                    val newProductRows = response.products.orEmpty()
                        .mapIndexed { index, product ->
                            val absolutePosition = (loadedProducts.size + index)
                            ProductRow(
                                ProductItemMapper.map(product, absolutePosition, viewModel = this@CustomEngravingListViewModel)
                            )
                        }
                    // Only an emptied list gets a header, so next pages keep the first page's
                    // total count.
                    if (displayItems.isEmpty()) {
                        displayItems += ItemViewModel(response.pagination?.totalCount ?: 0)
                    }
                    if (isNextPage.not()) {
                        // A missing id becomes 0, and a category counts as selected only when the
                        // flag is exactly true.
                        val items = response.mainCategories.orEmpty().map {
                            EngravingCategoryItem(
                                categoryId = it.id ?: 0L,
                                categoryName = it.title.orEmpty(),
                                isSelected = it.isSelected == true,
                                viewModel = this@CustomEngravingListViewModel
                            )
                        }

                        val engravingItems = engravingList.b as ArrayList<EngravingCategoryItem>
                        engravingItems.clear()
                        engravingItems.addAll(items)
                        (engravingList.d as ObservableBoolean).set(items.isNotEmpty())
                        (engravingList.c as ObservableInt).set(items.indexOfFirst { it.isSelected.get() }.coerceAtLeast(0))
                        postEvent(ViewEvent.ItemsUpdated(items))
                        val filters = response.filterList.orEmpty().map {
                            PriceFilterItem(
                                value = it.value.orEmpty(),
                                text = it.text.orEmpty(),
                                isSelected = it.isSelected == true,
                                viewModel = this@CustomEngravingListViewModel
                            )
                        }
                        val filterItems = priceFilter.b as ArrayList<PriceFilterItem>
                        filterItems.clear()
                        filterItems.addAll(filters)
                        (priceFilter.d as ObservableBoolean).set(filters.isNotEmpty())
                        // Unlike the category index, the filter index is left unchanged when no
                        // filter is selected.
                        filters.indexOfFirst { it.isSelected.get() }
                            .takeIf { it >= 0 }
                            ?.also((priceFilter.c as ObservableInt)::set)
                        postEvent(ViewEvent.FilterUpdated(filters))
                        // Stored on logService so the first-page impression event below reads the
                        // same category and price value through selectedPricePair.
                        val engravingId = getSelectedEngravingId()
                        val currentPricePair = priceFilter.b()
                        logService.apply {
                            this.engravingId = engravingId
                            selectedPricePair = currentPricePair
                        }
                    }

                    // A next page only appends impressions; a first page logs them with the current filter state.
                    val products = newProductRows.map { it.item.product }
                    val currentSize = loadedProducts.size
                    // Next-page impressions are offset by the rows already loaded. For example,
                    // with 20 loaded, the new ones start at 20, while a first page starts at 0.
                    if (isNextPage) {
                        val impressionLogs = logService.toImpressionLogs(products, currentSize)
                        logService.impressionLogger.appendImpressions(impressionLogs)
                    } else {
                        val engravingId = getSelectedEngravingId()
                        val impressionLogs = logService.toImpressionLogs(products, 0)
                        val logEvent = logService.createLogEvent(logService.selectedPricePair, engravingId)
                        logService.impressionLogger.logImpressions(impressionLogs, logEvent)
                    }
                    // Appended only after logging, because currentSize must be the count before
                    // this page.
                    loadedProducts += newProductRows
                    displayItems += newProductRows
                    // Uses the pagination just stored from this response.
                    if (hasNextPage()) {
                        displayItems += loadingItem
                    }
                    loadingItem.isVisible.clear()
                }
                is Resource.Error -> {
                    // A first-page error shows a failure state. A next-page error instead shows
                    // loadingItem, which stays in the list because this branch does not remove it.
                    if (isNextPage.not()) {
                        networkStatus.set(NetworkStatus.FAILURE)
                    } else {
                        loadingItem.isVisible.show()
                    }
                }
                else -> {
                    // Any other result counts as success with nothing appended.
                    networkStatus.set(NetworkStatus.SUCCESS)
                    displayItems.remove(loadingItem)
                }
            }
            // The empty state is left alone after a failure. Otherwise its message depends on
            // whether priceFilter.b() returns a non-null value.
            when (networkStatus.get()) {
                NetworkStatus.FAILURE -> {}
                else -> {
                    if (loadedProducts.isEmpty()) {
                        val selectedPriceId = priceFilter.b()
                        val hasAppliedFilter = selectedPriceId != null
                        if (hasAppliedFilter.not()) {
                            emptyState.isNoActiveProducts.set(false)
                            emptyState.message.set(stringProvider.getString(R.string.purchased_empty_view_no_activate_product))
                        } else {
                            emptyState.isNoActiveProducts.set(true)
                            emptyState.message.set(stringProvider.getString(R.string.custom_engraving_empty_view_not_support_text_1))
                            emptyState.btnDescription.set(stringProvider.getString(R.string.custom_engraving_empty_view_not_support_text_2))
                        }
                    }

                    // Shown only when no product has been loaded in any page.
                    emptyState.isVisible.set(loadedProducts.isEmpty())
                }
            }

            // True when there are no products or the last result was a failure.
            loadingFlags.empty.set(
                loadedProducts.isEmpty() || networkStatus.get() == NetworkStatus.FAILURE
            )
            postEvent(ViewEvent.ListUpdated(displayItems))
        }
    }

    /**
     * Compares totalSize with currentPage, so it reads totalSize as a page count. For example,
     * totalSize 3 and currentPage 2 give true, and null pagination gives false.
     */
    fun hasNextPage(): Boolean {
        return (pagination?.totalSize ?: 0) > (pagination?.currentPage ?: 0)
    }

    /**
     * The first selected category wins. Before any response fills the list, the id set from
     * baseModel is used.
     */
    fun getSelectedEngravingId(): Long {
        return (engravingList.b as ArrayList<EngravingCategoryItem>).firstOrNull { it.isSelected.get() }?.categoryId
            ?: engravingList.a
    }

    override fun onBeforeEntityUpdated(event: Action) {
        when (event) {
            is UiAction.ProductSelected -> {
                (priceFilter.c as ObservableInt).set(0)
                // Only the category with the clicked id stays selected. The price filter index
                // goes back to 0 and the filters are cleared, so the new category loads from page
                // 1 without a price filter.
                val selectedProductId = event.afterClickItem.categoryId
                (engravingList.b as ArrayList<EngravingCategoryItem>).forEach {
                    it.isSelected.set(it.categoryId == selectedProductId)
                }
                // 각인리스트가 클릭되었다는 얘기는 기존의 각인가격 리스트를 리셋해줘야 한다.
                clearPriceFilter()
            }
            is UiAction.FilterSelected -> {
                // Every item whose value equals the clicked one is selected and all others are
                // cleared, then the list reloads from page 1.
                val selectedPriceId = event.afterClickItem.value
                (priceFilter.b as ArrayList<PriceFilterItem>).forEach { item ->
                    val shouldSelect = item.value == selectedPriceId
                    if (shouldSelect) {
                        item.isSelected.select()
                    } else {
                        item.isSelected.clear()
                    }
                }
                reload()
            }
            is UiAction.Refresh -> {
                // Hides the loading item's state and asks for the page after the current one
                // without resetting pagination.
                loadingItem.isVisible.clear()
                loadData(isNextPage = true)
            }
            is ProductEvent.FavoriteClickEvent -> {
                // A missing user id counts as not logged in, and the login prompt replaces the
                // toggle.
                val needsLogin = UserInfoManager.instance.getUserInfo()?.userId.isNotLoggedIn()
                if (needsLogin) {
                    postEvent(ViewEvent.ShowLogin)
                } else {
                    // The state is captured before the request. Only a success flips it and
                    // broadcasts FavoriteChangedEvent, and other responses leave it unchanged.
                    val isFavorite = event.product.isFavorite.get()
                    useCase.favorite.toggleFavorite(
                        compositeDisposable = disposables,
                        productId = event.product.product.id,
                        updateStatus = { response ->
                            when (response) {
                                is Resource.Success -> {
                                    event.product.isFavorite.set(isFavorite.not())
                                    EventBus.post(
                                        FavoriteChangedEvent(
                                            isFavorite = isFavorite.not(),
                                            isRequest = false,
                                            productUuid = event.product.product.id
                                        )
                                    )
                                }
                            }
                        },
                        isFavorite = isFavorite
                    )
                }
            }
            is EmptyViewEvent.Retry -> {
                // A retry from the empty view drops the price filter and reloads from page 1.
                clearPriceFilter()
            }
        }
    }

    override fun onCleared() {
        // Cancels outstanding product and favorite requests so their callbacks no longer reach
        // this view model.
        disposables.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown and stops this view model's registration with logService.
        logService.unregister(this)
    }
}
