package addresslist

import androidx.databinding.ObservableBoolean
import app.shipping.address.AddAddressItemModel
import addressconvert.toAddressData
import app.shipping.ShippingAddressItem
import app.ui.shipping.ShippingAddressItem as AddressListItem
import app.action.ActionResult
import addressmapper.AddressMapper
import app.util.Result2 as Result
import app.artist.ArtistDataHolder
import artistevent.ArtistListEvent
import artistheader.ArtistHeaderItem
import artistlist.ArtistListCapture
import banner.BannerMapper
import sale.bus.EventBus
import categorybanner.CategoryBannerItem
import categoryentry.CategoryEntry
import categoryevent.CategoryProductListEvent
import categorylog.CategoryProductLogger
import categorytab.CategoryTabMapper
import categorytabmodel.CategoryTabItem
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.event4.FavoriteStatusChanged
import app.favorite.artists.FavoriteArtistsViewModel
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel
import app.product.ui.ProductItemState
import app.product.ui.ProductItemStateFactory
import productlistitem.ProductListItem
import query.QueryUtils
import quickfilter.QuickFilterMapper
import quickfilterevent.QuickFilterEvent
import quickfiltermodel.QuickFilterModel
import user.session.UserSession
import subcategory.SubCategoryItem

// branch selects which kind of response this callback handles
class ResponseHandler(val branch: Int, val target: Any, val flag: Boolean) :
    (Any?) -> Any? {
    override fun invoke(invoke: Any?): Any? {
        when (this.branch) {
            1 -> {
                val itemState = this.target as ProductItemState
                val result = invoke as Result<*>
                if (result is Result.Success) {
                    // The request toggled the favorite, so the new state is the inverse of flag;
                    // on failure the observable keeps its old value.
                    val selected = !flag
                    itemState.isSelectedObservable.set(selected)
                    EventBus.post(FavoriteStatusChanged(isFavorite = selected, isIgnore = false, uuid = itemState.productResponse.uuid))
                }
                return Unit
            }

            2 -> {
                val productUuid = this.target as String
                val result = invoke as Result<*>
                if (result is Result.Success) {
                    // Only the event is posted here; no item state is held, so listeners must
                    // update their own copies.
                    EventBus.post(FavoriteStatusChanged(isFavorite = !flag, isIgnore = false, uuid = productUuid))
                }
                return Unit
            }

            0 -> {
                val searchResultItem = this.target as SearchResultItem
                val result = invoke as Result<*>
                val searchFilter = searchResultItem.filter
                val requestedEnabled = searchResultItem.isDefault
                val networkStatus = searchResultItem.networkStatus
                val lastSelectedId = searchResultItem.lastAddressId
                val items = searchResultItem.addressItems
                (searchFilter.loading as ObservableBoolean).setFalse()
                if (result is Result.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // previousItem must be read before items.clear() below, because findItem looks
                    // in the list that is about to be replaced.
                    val previousItem = searchResultItem.findAddressById(lastSelectedId)
                    // The default address is also taken from the old list, before the clear, and
                    // defaultAddressId keeps that value through this callback.
                    val findDefaultAddress = searchResultItem.findDefaultAddress()
                    searchResultItem.defaultAddressId = findDefaultAddress?.addressId
                    items.clear()
                    val list = result.value as List<ShippingAddress>
                    val selectable = searchResultItem.isChangeMode
                    val stringProvider = searchResultItem.stringProvider
                    val newItems = ArrayList<AddressListItem>()
                    // The add-address row is added only when at least one address came back, so an
                    // empty success leaves items empty.
                    if (!list.isEmpty()) {
                        newItems.add(AddAddressItemModel(requestedEnabled, searchResultItem))
                        val addressItems = list as Iterable<ShippingAddress>
                        // Capacity is the list size when known, otherwise 10.
                        val addressItemModels = ArrayList<AddressListItem>((addressItems as? Collection<*>)?.size ?: 10)
                        var index = 0
                        for (element in addressItems) {
                            val nextIndex = index + 1
                            // A negative index means the Int counter overflowed past
                            // Int.MAX_VALUE; iteration stops with an exception instead of using a
                            // wrapped index.
                            if (index < 0) {
                                throw ArithmeticException("Index overflow has happened.")
                            }
                            val shippingAddress = element as ShippingAddress
                            val addressData = shippingAddress.toAddressData(false)
                            val checked = shippingAddress.addressId == lastSelectedId
                            val summary = AddressMapper.toSummary(addressData, stringProvider)
                            // Only the final address gets isLast = true; with three addresses,
                            // indexes 0 and 1 get false and index 2 gets true.
                            val isLast = list.lastIndex == index
                            addressItemModels.add(
                                ShippingAddressItem(
                                    selectable,
                                    checked,
                                    summary,
                                    addressData,
                                    isLast,
                                    searchResultItem
                                )
                            )
                            index = nextIndex
                        }
                        newItems.addAll(addressItemModels)
                    }
                    items.addAll(newItems)
                    // The check runs only when flag is set, the list is selectable and no change
                    // was recorded yet; once true, defaultChanged is never cleared here.
                    if (flag && searchResultItem.isChangeMode && !searchResultItem.defaultChanged) {
                        val currentItem = searchResultItem.findAddressById(lastSelectedId)
                        // defaultChanged is set when the default flag of the previously selected
                        // address differs from before the reload; a missing previous item counts
                        // as not default, so an address that is new and now default also sets it.
                        if (currentItem != null && currentItem.address.isDefaultAddress != previousItem?.address?.isDefaultAddress.toBooleanOrFalse()) {
                            searchResultItem.defaultChanged = true
                        }
                    }
                    searchResultItem.retryCount = list.size
                    // When requestedEnabled is set, the checked state built from lastSelectedId is
                    // overwritten so that only the item matching defaultAddressId is checked.
                    if (requestedEnabled) {
                        val defaultAddressId = searchResultItem.defaultAddressId
                        val addressItemList = ArrayList<ShippingAddressItem>()
                        for (element in items) {
                            if (element is ShippingAddressItem) {
                                addressItemList.add(element)
                            }
                        }
                        for (shippingAddressItem in addressItemList) {
                            shippingAddressItem.checked.set(
                                shippingAddressItem.addressDetail.addressId == defaultAddressId
                            )
                        }
                    }
                    searchResultItem.post(ActionResult.Items2(items))
                } else if (result is Result.Empty) {
                    items.clear()
                    searchResultItem.retryCount = 0
                    searchResultItem.post(ActionResult.Items2(items))
                } else {
                    networkStatus.set(NetworkStatus.FAILURE)
                }
                searchResultItem.updateSelectionState()
                // isEmpty is read after all branches, so a failure with earlier items still
                // reports not empty.
                (searchFilter.enabled as ObservableBoolean).set(items.isEmpty())
                return Unit
            }

            3 -> {
                val viewModel = this.target as CategoryProductListViewModel
                val quickFilterModel = viewModel.quickFilterModel
                val viewState = viewModel.viewState
                val result = invoke as Result<*>
                if (result is Result.Success) {
                    val response = result.value as CategoryProductListResponse
                    val items = viewModel.items
                    val networkStatus = viewState.networkStatus
                    val isLoadingMore = viewState.isLoadingMore
                    networkStatus.set(NetworkStatus.SUCCESS)
                    val item = response.item
                    if (item != null) {
                        val products = item.products
                        viewModel.pagination = item.pagination
                        val logger = viewModel.logger
                        // When loading more, impressions are appended from the current product
                        // count; otherwise the tracker is replaced starting at 0 and a background
                        // page log with the total count is sent.
                        if (isLoadingMore.get()) {
                            logger.impressionTracker.value.addObjects(
                                CategoryProductLogger.toImpressionLogs(products ?: emptyList(), viewModel.productItems().size)
                            )
                        } else {
                            val productList = products ?: emptyList()
                            val query = QueryUtils.joinQueries(logger.querySet)
                            logger.impressionTracker.value.replaceAll(
                                CategoryProductLogger.toImpressionLogs(productList, 0),
                                logger.createPageProperties(query),
                                flag
                            )
                            // A missing pagination logs a result count of 0.
                            val totalCount = viewModel.pagination?.totalCount ?: 0
                            val querySet = logger.querySet
                            KinesisLogger.log(
                                null, PageName.product_list, null, null, EventName.BG, null, null, null,
                                kotlin.collections.b_2.k0(
                                    Pair(PropertyKey.display_category_id, logger.displayCategoryId),
                                    Pair(PropertyKey.filter, QueryUtils.joinQueries(querySet)),
                                    Pair(PropertyKey.deeplink_uri, logger.deeplinkUri)
                                ),
                                androidx.activity.b_2.mapOfIntProperty(PropertyKey.result_count, totalCount), null, null, 15085
                            )
                        }
                        val banner = item.banner
                        if (banner != null) {
                            // The banner is inserted only once at the top of the list
                            if (items.filterIsInstance<CategoryBannerItem>().isEmpty()) {
                                items.add(0, CategoryBannerItem(BannerMapper.toBannerModel(banner, viewModel)))
                            }
                        }
                        // offset is taken before the new products are added, so positions continue
                        // the running total: with 20 products shown, the first new one gets
                        // position 20.
                        val offset = viewModel.productItems().size
                        val isShowOnlyImage = viewState.isShowOnlyImage
                        val productItems = products?.mapIndexed { index, product ->
                            ProductListItem(
                                ProductItemStateFactory.create(product, index + offset, isShowOnlyImage, null, viewModel, 248)
                            )
                        }
                        items.addAll(productItems ?: emptyList())
                        viewModel.post(CategoryProductListEvent.ShowProducts(items))
                        val refreshedItem = response.item
                        val quickFilters = refreshedItem?.quickFilters
                        quickFilterModel.set(QuickFilterMapper.toModel(quickFilters, refreshedItem?.filters, viewModel))
                        // hasQuickFilter is false for both a null and an empty quick-filter list.
                        viewState.hasQuickFilter.set(!quickFilters.isNullOrEmpty())
                        viewModel.post(QuickFilterEvent.Update(quickFilterModel.get() as QuickFilterModel?))
                        val filterModel = quickFilterModel.get() as QuickFilterModel?
                        filterModel?.setTotalCount(viewModel.pagination?.totalCount ?: 0)
                        // Tabs and sub-categories are rebuilt only on a fresh load, not while
                        // loading more or refreshing filters, so paging keeps the user's tab
                        // selection.
                        if (!isLoadingMore.get() && !viewState.isFilterRefreshing.get()) {
                            val displayCategory = item.displayCategory
                            if (displayCategory != null) {
                                val categories = viewModel.categories
                                viewModel.categoryName = displayCategory.name ?: ""
                                val categoryTab = CategoryTabMapper.toCategoryTab(displayCategory, true, viewModel)
                                val tabItems = categoryTab.categories
                                viewModel.categoryTab = categoryTab
                                categories.clear()
                                categories.addAll(tabItems)
                                val selectedTab =
                                    tabItems.firstOrNull { (it as CategoryTabItem).isSelected.get() } as CategoryTabItem?
                                val subCategories = viewModel.subCategories
                                val hasCategories = viewState.hasCategories
                                val selectedCategoryName = viewState.selectedCategoryName
                                val isSubCategoryVisible = viewState.isSubCategoryVisible
                                hasCategories.set(categories.isNotEmpty())
                                if (categories.isNotEmpty()) {
                                    val current: CategoryTabItem?
                                    if (selectedTab == null) {
                                        // Without a selection the first tab becomes selected
                                        val first = categories.firstOrNull() as CategoryTabItem?
                                        first?.isSelected?.set(true)
                                        current = first
                                    } else {
                                        current = selectedTab
                                    }
                                    val firstTab = categories.firstOrNull() as CategoryTabItem?
                                    if (firstTab?.category?.id != current?.category?.id) {
                                        // Children come from selectedTab, not current, so if no
                                        // tab was selected the first tab's children are never used
                                        // here and the list is empty.
                                        val children = selectedTab?.children ?: emptyList()
                                        val subCategoryItems = children.mapIndexed { index, entry ->
                                            SubCategoryItem(index, entry as CategoryEntry, viewModel)
                                        }
                                        // If no sub-category is flagged selected, the first one is
                                        // selected so exactly one is active when the list is not
                                        // empty.
                                        if (subCategoryItems.firstOrNull { it.isSelected.get() } == null) {
                                            subCategoryItems.firstOrNull()?.isSelected?.set(true)
                                        }
                                        subCategories.clear()
                                        subCategories.addAll(subCategoryItems)
                                        selectedCategoryName.set(current?.category?.name)
                                        if (subCategories.isEmpty()) {
                                            isSubCategoryVisible.setFalse()
                                        } else {
                                            isSubCategoryVisible.setTrue()
                                            viewModel.post(CategoryProductListEvent.ShowSubCategories(subCategories))
                                        }
                                    } else {
                                        selectedCategoryName.set(viewModel.categoryName + " " + current?.category?.name)
                                        isSubCategoryVisible.setFalse()
                                        viewModel.post(CategoryProductListEvent.ShowSubCategories(emptyList()))
                                    }
                                }
                                viewModel.post(CategoryProductListEvent.ShowCategoryTab(categoryTab))
                                val children = displayCategory.children
                                if (children != null) {
                                    // childCategoryTab is replaced only when a selected child
                                    // exists; otherwise the previous value is kept.
                                    val selectedChild = children.firstOrNull { it.isSelected.toBooleanOrFalse() }
                                    if (selectedChild != null) {
                                        viewModel.childCategoryTab = CategoryTabMapper.toCategoryTab(selectedChild, false, viewModel)
                                    }
                                }
                            }
                        }
                    }
                } else if (result is Result.Failure) {
                    viewState.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.handleError(result.error, true)
                } else {
                    // Any result other than Success or Failure is still treated as a successful
                    // load, with no data change.
                    viewState.networkStatus.set(NetworkStatus.SUCCESS)
                }
                val productItems = viewModel.productItems()
                val emptyState = viewModel.emptyState
                // The empty state is evaluated after every outcome, including failure, based on
                // the products already held.
                if (productItems.isEmpty()) {
                    val stringProvider = viewModel.stringProvider
                    val isEmpty = emptyState.isEmpty
                    val emptyTitle = emptyState.emptyTitle
                    val emptyType = emptyState.emptyType
                    val showReset = emptyState.showReset
                    isEmpty.set(true)
                    val filterModel = quickFilterModel.get() as QuickFilterModel?
                    if (filterModel?.state?.isFiltered?.get().toBooleanOrFalse()) {
                        showReset.set(true)
                        emptyType.set("EMPTY_RESET")
                        emptyTitle.set(stringProvider.getMessage(CategoryProductListStringProvider.Code.EMPTY_RESET))
                        emptyState.emptyDescription.set(stringProvider.getMessage(CategoryProductListStringProvider.Code.EMPTY_BY_FILTER))
                    } else {
                        showReset.set(false)
                        emptyType.set("EMPTY")
                        emptyTitle.set(stringProvider.getMessage(CategoryProductListStringProvider.Code.EMPTY))
                    }
                    viewModel.post(CategoryProductListEvent.ShowEmpty)
                } else {
                    emptyState.isEmpty.set(false)
                }
                // This reassignment gives the same value as the branches above, because the
                // product list is not changed between them.
                emptyState.isEmpty.set(viewModel.productItems().isEmpty())
                // Both loading flags are cleared after every outcome so the next request starts
                // from a fresh-load state.
                viewState.isLoadingMore.set(false)
                viewState.isFilterRefreshing.set(false)
                return Unit
            }
        }
        val itemListCapture = this.target as ArtistListCapture
        val listState = itemListCapture.reviewListState
        val result = invoke as Result<*>
        if (result is Result.Success) {
            val followArtistModel = result.value as ArtistDataHolder.FollowArtistModel
            val previousItems = itemListCapture.previousItems
            val artistViewModel = itemListCapture.viewModel
            val itemList = itemListCapture.items
            val status = listState.status
            val refreshing = listState.isRefreshing
            status.set(NetworkStatus.SUCCESS)
            val followList = followArtistModel.followArtistList
            val recommended = followArtistModel.recommendArtistResponse
            itemListCapture.paginationCursor = followList.paginationCursor
            itemListCapture.recommendPagination = recommended.pagination
            val tracker = artistViewModel.recommendationsState
            val followArtists = followList.items
            val logs = ArrayList<Any?>()
            if (!followArtists.isNullOrEmpty()) {
                logs.addAll(FavoriteArtistsViewModel.buildFollowArtistLogs(followArtists, 0) as Collection<Any?>)
            } else {
                logs.add(FavoriteArtistsViewModel.buildPositionLog(false))
            }
            tracker.replaceAll(logs)
            var session = UserSession.instance
            if (session == null) {
                session = UserSession()
                UserSession.instance = session
            }
            val info = UserSession.getUserInfo(session)
            val uuid = info?.uuid
            val isTestUser =
                try {
                    // A null or empty uuid, a uuid equal to the fixed value below, or any
                    // exception here all yield true, so every one of these cases takes the
                    // header-only branch.
                    if (uuid != null && "" != uuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid)
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }

            // On the true branch the list is cleared and holds only one ArtistHeaderItem(true,
            // ...); follow items, recommendations and previousItems are not added.
            if (isTestUser) {
                refreshing.set(true)
                itemList.clear()
                itemList.add(ArtistHeaderItem(true, itemListCapture))
            } else if (!followArtists.isNullOrEmpty()) {
                refreshing.set(false)
                itemListCapture.applyRecommendation(recommended)
                itemList.addAll(
                    (followArtists as Iterable<FollowArtist>).mapIndexed { i, followArtist -> DimensionUtils.toFollowArtistItem(i, followArtist, itemListCapture) }
                )
                // previousItems and recommendation logs are appended only once no next cursor
                // remains, so they come after the last page of follow artists and not between
                // pages.
                if (itemListCapture.paginationCursor?.next.isNullOrEmpty()) {
                    artistViewModel.recommendationsState.addObjects(
                        FavoriteArtistsViewModel.buildRecommendArtistLogs(artistViewModel, recommended, 0, 4)
                    )
                    itemList.addAll(previousItems)
                }
            } else {
                refreshing.set(true)
                itemListCapture.applyRecommendation(recommended)
                itemList.clear()
                itemList.add(ArtistHeaderItem(false, itemListCapture))
                itemList.addAll(previousItems)
                artistViewModel.recommendationsState.addObjects(
                    FavoriteArtistsViewModel.buildRecommendArtistLogs(artistViewModel, recommended, 0, 4)
                )
            }
            // flag picks the event type: ListLoaded when true, ListUpdated otherwise; both carry
            // the same itemList instance.
            if (flag) {
                itemListCapture.post(ArtistListEvent.ListLoaded(itemList))
            } else {
                itemListCapture.post(ArtistListEvent.ListUpdated(itemList))
            }
        } else if (result is Result.Failure) {
            listState.status.set(NetworkStatus.FAILURE)
            itemListCapture.postError(result.error, true)
        }
        // isEmpty is reset to false after every outcome, success, failure or any other result.
        listState.isEmpty.set(false)
        return Unit
    }
}
