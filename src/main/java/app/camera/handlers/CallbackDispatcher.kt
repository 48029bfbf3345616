package app.camera.handlers

import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.holder.ProxyHolder
import realtime.discovery.ui.RealTimeDiscoveryFragment
import app.event4.EmpathyStatusChanged
import app.event4.OnReSelectedBottomNavigation
import app.feed.home.HomeUnitResponseHandler
import app.feed.home.ProductPageLoadHandler
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import app.product.ui.ProductItemStateFactory
import app.productlist3.ProductListViewModel
import app.productlist3.item.ObviRiaItem
import nordabex.ProductListLogViewModel
import filterquery.buildQuery
import sale.bus.EventBus
import app.shipping.date2.ShippingDateConfirmResult
import app.filter.presenter.ExhibitionDetailData
import quickfilter.FilterModelMapper
import filter.state.ArtistProductAction
import app.gift.list3.GiftListState
import imageitem.ImageItemState
import selectable.ItemState
import selectablebox.SelectableBoxViewModel
import app.util.Result2
import app.util3.isAtTop
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.model.RecyclerViewScrollUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import kr.zalnobex.me.idus.scheme.AppNavigator

/**
 * Single callback whose behavior is chosen by caseIndex; target must be the type the matching case
 * casts to, and p1 the type that case expects, or the cast throws ClassCastException.
 */
class CallbackDispatcher(
    val caseIndex: Int,
    val target: Any?,
) : (Any?) -> Any {

    // Kind 27 (the sent gift detail loader over PrilaRenViewModel) is dropped: nothing builds it.

    /**
     * Returns Unit for every case (kind 7, which returned the handler's Boolean result, is dropped).
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            // Cases 0–4, 10, 12, 15, 22–24 and the default all wrap a Throwable in Result2.Failure
            // and pass it to the target callback.
            0 -> {
                val viewModel = target as (Any?) -> Any? // app.dispatch.MultiCaseLambda
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            1 -> {
                val viewModel = target as (Any?) -> Any? // app.feed.home.HomeResponseHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            2 -> {
                val viewModel = target as HomeUnitResponseHandler
                val error = p1 as Throwable
                viewModel.invoke(result.ApiResult.Failure<Nothing>(error))
                return Unit
            }
            3 -> {
                val viewModel = target as (Any?) -> Any? // animation.ResponseCallback
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            4 -> {
                val viewModel = target as ProductPageLoadHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            5 -> {
                // target must be an ArrayList of Placeable; each is placed at the origin (0, 0),
                // so all children overlap.
                val placeables = target as ArrayList<*>
                val scope = p1 as Placeable.PlacementScope

                val size = placeables.size
                var i = 0

                while (i < size) {
                    val placeable = placeables[i] as Placeable

                    with(scope) { placeable.place(0, 0) }
                    ++i
                }
                return Unit
            }
            // Kind 6 was compose-foundation's own CoreTextField positioning lambda (LegacyTextFieldState, internal), dropped.
            7 -> {
                // ProxyHolder2's result handler (app.coupon2.ProxyHolder2 and its proxyHolder exist in no version; nothing builds kind 7): body dropped.
                return Unit
            }
            8 -> {
                // BrireToActivity's progress-dialog dismiss (no version of the activity holds progressDialog; nothing builds kind 8): body dropped.
                return Unit
            }
            9 -> {
                val realTimeDiscoveryFragment = target as RealTimeDiscoveryFragment

                val result2 = p1 as OnReSelectedBottomNavigation

                // Reacts only to re-selection of the main tab with no fragment navigation, and
                // only while this fragment is resumed.
                if (BottomNavigationType.MAIN == result2.bottomNavigationType && result2.args == null) {
                    if (realTimeDiscoveryFragment.isResumed) {
                        val recyclerView = realTimeDiscoveryFragment.binding.rvList

                        // A second tap at the top navigates to the home tab; otherwise the first
                        // tap scrolls the list back to the top.
                        if (recyclerView.isAtTop()) {
                            val args = androidx.core.os.bundleOf("service" to "product")
                            args.putString("type", MainFragment.MainTabType.HOME.schemeType)

                            val navigator = AppNavigator.mainScreen
                            navigator?.invoke(R.id.menu_main, args)
                        } else {
                            RecyclerViewScrollUtils.scrollToTop(recyclerView)
                        }

                        return Unit
                    }
                }
                return Unit
            }
            10 -> {
                val decoratedResponseHandler = target as (Any?) -> Any?
                val error = p1 as Throwable
                decoratedResponseHandler.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            11 -> {
                // SurveyUserGroupViewModel's group-list load (its fetchUserGroups callback does this now; errorState/pageState/selectedGroup exist in no version; nothing builds kind 11): body dropped.
                return Unit
            }
            12 -> {
                val productListLogFactory = target as (Any?) -> Any?
                val error = p1 as Throwable
                productListLogFactory.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            13 -> {
                // AnniversaryMissionWebActivity's mission-finished callback (no version holds onMissionFinished; nothing builds kind 13): body dropped.
                return Unit
            }
            14 -> {
                // CommentListActivity's focus flag: no view model version holds uiState.isLikeCount and nothing reads it: body dropped.
                return Unit
            }
            // Kind 15 (main.MainEventCallback's load-failure relay: its main.MainViewModel members are in no version; nothing builds kind 15): body dropped.
            // Kind 16 was Compose foundation's own text action-mode lambda (contextmenu.internal), dropped.
            17 -> {
                val coordinates = target as androidx.compose.runtime.MutableState<Any?>
                val value = p1 as Coordinates

                coordinates.value = value
                return Unit
            }
            18 -> {
                val cartActionHandler = target as (Any?) -> Any? // app.cart.usecase.CartActionHandler
                val shippingDateConfirmResult = p1 as ShippingDateConfirmResult
                cartActionHandler.invoke(shippingDateConfirmResult)
                return Unit
            }
            19 -> {
                // ChatbotViewModel's status load (the listed ChatbotViewModel is the compose chat: no uiState.isChatbotOpen / ChatbotEvent.Open; nothing builds kind 19): body dropped.
                return Unit
            }
            20 -> {
                // TextWatcherHolder's submit-enabled flag (app.input.text.TextWatcherHolder exists in no version; nothing builds kind 20): body dropped.
                return Unit
            }
            21 -> {
                val productListViewModel = target as ProductListViewModel

                val result2 = p1 as Result2<*>

                val productListFlags = productListViewModel.uiState
                val topItems = productListViewModel.exhibitionDetail
                val productListLogService = productListViewModel.logService
                val dataList = productListViewModel.filteredItems
                val paginationParams = productListViewModel.loadMoreItem
                val networkStatus = productListViewModel.networkStatus
                val giftItemStates = productListViewModel.items

                // Both loading flags are cleared before branching so every outcome stops loading
                // and refresh indicators.
                productListFlags.loading.setFalse()
                productListFlags.refreshing.setFalse()

                if (result2 is Result2.Success) {
                    networkStatus.set(NetworkStatus.SUCCESS)
                    // The load-more footer is removed first and re-added only if more pages
                    // remain, keeping it as the last row.
                    giftItemStates.remove(paginationParams)

                    val value = result2.value as GiftRecommendListResponse

                    val pagination = value.pagination
                    val productList = value.products

                    productListViewModel.pagination = pagination

                    val mappedItems =
                        productList
                            ?.mapIndexed { index, productsResponse ->
                                val itemState = ProductItemStateFactory.createItemState(
                                    productsResponse,
                                    giftItemStates.size + index,
                                    productListFlags.filtered,
                                    false,
                                    productListViewModel
                                )
                                ObviRiaItem(itemState)
                            }
                            ?: emptyList()

                    dataList.addAll(mappedItems)
                    giftItemStates.addAll(mappedItems)

                    val totalPage = productListViewModel.pagination?.totalSize ?: 0

                    val currentPage = productListViewModel.pagination?.currentPage ?: 0

                    // Example: currentPage 2 of totalPage 3 keeps the footer; at 3 of 3 it is
                    // dropped. A null pagination counts as 0 of 0, so there is no footer.
                    if (totalPage > currentPage) {
                        giftItemStates.add(paginationParams)
                    }

                    paginationParams.getChecked().setFalse()

                    val filterList = value.quickFilters
                    val filterValue = FilterModelMapper.toSectionItem(filterList, value.sort, productListViewModel)
                    topItems.set(filterValue)

                    val filterBoolean = productListFlags.filterBarVisible
                    filterBoolean.set(!(filterList == null || filterList.isEmpty()))

                    val filterField = topItems.get() as ExhibitionDetailData?
                    filterField?.let { productListViewModel.onEntityAdded(ArtistProductAction.Selected(it)) }

                    val surveyOptions = value.options
                    val themeOptionState = productListViewModel.themeGroup

                    val filterList3 =
                        surveyOptions
                            ?.mapIndexed { index, selvaZaOptionItem ->
                                if (selvaZaOptionItem.isSelected.toBooleanOrFalse()) {
                                    val children = selvaZaOptionItem.children
                                    val targetOptionState = productListViewModel.targetGroupState

                                    val filterList4 =
                                        children
                                            ?.mapIndexed { childIndex, child ->
                                                ItemState(
                                                    childIndex,
                                                    child.id ?: "",
                                                    child.label ?: "",
                                                    child.isSelected.toBooleanOrFalse(),
                                                    productListViewModel
                                                )
                                            }
                                            ?: emptyList()

                                    val targetItems = targetOptionState.items as ArrayList<Any?>
                                    targetItems.clear()
                                    targetItems.addAll(filterList4)
                                    (targetOptionState.visible as ObservableBoolean).set(!filterList4.isEmpty())
                                    (targetOptionState.selectedIndex as ObservableInt).set(
                                        filterList4.indexOfFirst { surveyOption -> surveyOption.checked.get() }
                                            .let { if (it >= 0) it else null } ?: 0
                                    )

                                    val selectedTarget =
                                        targetItems.firstOrNull { (it as ItemState).checked.get() } as ItemState?
                                    productListViewModel.subCategoryId = selectedTarget?.title

                                    productListViewModel.onEntityAdded(GiftListState.Footer(filterList4))
                                }

                                ImageItemState(
                                    selvaZaOptionItem.imageUrl,
                                    selvaZaOptionItem.label ?: "",
                                    selvaZaOptionItem.id ?: "",
                                    selvaZaOptionItem.isSelected.toBooleanOrFalse(),
                                    productListViewModel
                                )
                            }
                            ?: emptyList()

                    val themeItems = themeOptionState.a as ArrayList<Any?>
                    themeItems.clear()
                    themeItems.addAll(filterList3)
                    (themeOptionState.c as ObservableBoolean).set(!filterList3.isEmpty())
                    (themeOptionState.b as ObservableInt).set(
                        filterList3.indexOfFirst { it.isSelected.get() }.let { if (it >= 0) it else null } ?: 0
                    )

                    val selectedTheme =
                        themeItems.firstOrNull { (it as ImageItemState).isSelected.get() } as ImageItemState?
                    productListViewModel.categoryId = selectedTheme?.shareText

                    productListViewModel.onEntityAdded(GiftListState.Banner2(filterList3))

                    val filterSections = value.priceFilter

                    // Only the first section of type "PRICE" feeds the price filter; without one
                    // the price filter is cleared and hidden.
                    val filterList6 =
                        filterSections
                            ?.firstOrNull { it.section == "PRICE" }
                            ?.children
                            ?.map {
                                SelectableBoxViewModel(
                                    it.label ?: "",
                                    it.query,
                                    it.query ?: "",
                                    it.isSelected.toBooleanOrFalse(),
                                    productListViewModel
                                )
                            }
                            ?: emptyList()

                    val priceFilterState = productListViewModel.defaultQuerySource
                    val priceItems = priceFilterState.first as ArrayList<Any?>
                    priceItems.clear()
                    priceItems.addAll(filterList6)
                    (priceFilterState.visible as ObservableBoolean).set(!filterList6.isEmpty())

                    productListViewModel.onEntityAdded(GiftListState.Header(filterList6))

                    val themeId = productListViewModel.categoryId
                    val targetId = productListViewModel.subCategoryId
                    productListLogService.themeId = themeId
                    val selectedFilters = productListLogService.filters
                    val impressionLogger = productListLogService.impressionLogger
                    productListLogService.targetId = targetId

                    val sortFilterHolder = topItems.get() as ExhibitionDetailData?
                    sortFilterHolder?.setTotalCount(pagination?.itemSize ?: 0)

                    // Load-more impressions are appended offset by dataList.size, which is read
                    // after the new items were added. A fresh load replaces impressions starting
                    // from 0.
                    if (productListViewModel.loading) {
                        val impressionItems = with(ProductListLogViewModel) {
                            (productList ?: emptyList()).toPositionedLogs(dataList.size)
                        }
                        impressionLogger.addObjects(impressionItems)
                    } else {
                        val impressionItems = with(ProductListLogViewModel) {
                            (productList ?: emptyList()).toPositionedLogs(0)
                        }
                        impressionLogger.setObjects(
                            impressionItems,
                            productListLogService.buildImpression(selectedFilters.buildQuery()),
                            false
                        )
                    }

                    // The page-view log is sent only for a fresh load, not for load-more.
                    if (!productListViewModel.loading) {
                        val resultCount = pagination?.itemSize ?: 0
                        val properties = mapOf(
                            PropertyKey.filter to selectedFilters.buildQuery(),
                            PropertyKey.deeplink_uri to productListLogService.deeplinkUri
                        )
                        val extraProperties = mapOf(
                            PropertyKey.gift_survey_theme_id to productListLogService.themeId?.toIntOrNull(),
                            PropertyKey.gift_survey_target_id to productListLogService.targetId?.toIntOrNull(),
                            PropertyKey.result_count to resultCount
                        )
                        KinesisLogger.log(
                            null,
                            PageName.gift_product_list,
                            null,
                            null,
                            EventName.BG,
                            null,
                            null,
                            null,
                            properties,
                            extraProperties,
                            null,
                            null
                        )
                    }

                    // Reset only on success and in the non-Failure branch; a failed load-more
                    // keeps isLoadMore set so a retry appends.
                    productListViewModel.loading = false
                } else if (result2 is Result2.Failure) {
                    // A load-more failure marks only the footer as errored and keeps existing
                    // items; a first-load failure switches the whole screen to FAILURE.
                    if (productListViewModel.loading) {
                        paginationParams.getChecked().setTrue()
                    } else {
                        networkStatus.set(NetworkStatus.FAILURE)
                    }
                } else {
                    productListViewModel.loading = false
                    networkStatus.set(NetworkStatus.SUCCESS)
                    giftItemStates.remove(paginationParams)
                }

                val failure = NetworkStatus.FAILURE
                // The empty state is evaluated only when the screen is not in failure.
                if (networkStatus.get() != failure) {
                    if (dataList.isEmpty()) {
                        productListViewModel.updateEmptyState()
                    }
                    productListViewModel.searchViewModel.isVisible.set(dataList.isEmpty())
                }
                // Set on every path so the flag always reflects either an empty list or a failure.
                productListFlags.statusVisible.set(dataList.isEmpty() || networkStatus.get() == failure)
                productListViewModel.onEntityAdded(GiftListState.Items2(giftItemStates))
                return Unit
            }
            22 -> {
                val viewModel = target as (Any?) -> Any?
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            23 -> {
                val favoriteCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                favoriteCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            24 -> {
                val taggedCallback = target as (Any?) -> Any? // api.container.TaggedCallback
                val error = p1 as Throwable
                taggedCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            25 -> {
                // ShippingAddressListActivity's dialog dismiss + reload (no version holds progressDialog/refreshAddresses; nothing builds kind 25): body dropped.
                return Unit
            }
            26 -> {
                val viewModel = target as TelriRoViewModel

                val result = p1 as Result2<*>

                val disposable = viewModel.disposable
                // The pending like request is disposed before the result is applied.
                disposable?.dispose()

                if (result is Result2.Success) {
                    // On success the count is posted as one more than likeCount, with isLike true.
                    val empathyStatusChanged = EmpathyStatusChanged(
                        empathyCount = (viewModel.counter + 1),
                        targetId = (viewModel.articleId),
                        contentType = ContentType.IDUS_TALK,
                        isEmpathy = true
                    )
                    EventBus.post(empathyStatusChanged)

                    return Unit
                }

                if (result is Result2.Failure) {
                    (viewModel.observables.g as ObservableBoolean).setFalse()

                    // On failure the current likeCount is reapplied and the optimistic like (observables.g, set by the click) cleared.
                    viewModel.updateEmpathyCount(viewModel.counter)

                    viewModel.handleError(result.error, false)
                    return Unit
                }

                return Unit
            }
            else -> {
                // Any caseIndex without a matching branch requires target to be a
                // RequestFailureCallback.
                val requestFailureCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                requestFailureCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
        }
    }
}
