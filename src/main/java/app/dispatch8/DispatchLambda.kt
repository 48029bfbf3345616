package app.dispatch8

import analytics.KinesisEvent
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.callback.ResultDispatcher
import app.coupon9.ExhibitionRepository
import app.event4.FavoriteStatusChanged
import gift.occasion.OccasionProductItem as CalleRelItem
import gift.occasion.OccasionSeeMoreItem as DrataRexMoreItem
import syreno.OccasionItem as CalleRelBannerItem
import app.gift.occasion.event.CalleRelEvent
import callerel.SyreNoItem
import viewstate.ItemState as GiftTargetItem
import zalvoro.ProductItem2 as DrataRexItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.home.action.ListImpressionData as ImpressionLogItem
import helper.JsonObjects
import app.product.ui.ProductItemStateFactory
import app.productdetail.handler.ProductDetailLoadHandler
import app.recommend.RecommendationModel
import recommendation.badge.RecommendationBadgeItemViewModel
import telriro.TelriRoViewModel2
import app.util.Result2
import app.util3.isNotEmpty
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import com.google.android.gms.internal.ads.zh2
import org.json.JSONArray
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel

/**
 * Single callback class that switches on selector; selector picks the branch and captured must be
 * the type that branch casts it to, or invoke throws ClassCastException. Selectors outside 0..19
 * (and the dropped ones) are rejected.
 */
class DispatchLambda(
    @JvmField val selector: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (selector) {
        0 -> {
            val vm = captured as PointViewModel
            val result = p as Result2<*>
            val flags = vm.loadingIndicator
            val search = vm.bindingHandler
            val tracker = vm.logService
            val logList = vm.items
            val item = vm.buttonHandler
            val networkState = vm.networkStatus
            val listItems = vm.listItems

            flags.isLoading.setFalse()
            val v1 = flags.isRefreshing
            val showRetry = flags.isMoreLoading
            val errorMsg = flags.isSelected as ObservableField<String?>
            v1.setFalse()

            if (result is Result2.Success) {
                networkState.set(NetworkStatus.SUCCESS)
                // The trailing pagination item is removed first and re-added at the end only when
                // another page token exists, so it always stays last.
                listItems.remove(item)

                // Taken before any theme is appended, so page two's first theme gets index
                // startIndex rather than zero. Example: with 3 items shown and 2 new themes, the
                // themes use indexes 3 and 4.
                val startIndex = vm.getSelectableItems().size
                val root = (result.value as Item<*>).item as CalleRelResponse
                val themes = root.brireNor
                // One impression tracker per theme, looked up later by list position
                themes?.forEach { _ ->
                    val lifecycle = (tracker.owner as LifecycleOwner).lifecycle
                    val builder = KinesisEvent.Builder()
                    builder.setPageName(PageName.gift_occasion)
                    builder.setEventName(EventName.IMPRESSION)
                    builder.putString(PropertyKey.gift_target_id, tracker.giftTargetId)
                    builder.putNumber(PropertyKey.gift_occasion_id, tracker.calleRelId)
                    logList.add(RecyclerImpressionTracker(lifecycle, KinesisEvent(builder)))
                }

                val pCursor = root.paginationCursor
                // A missing cursor clears the token, which ends paging and keeps the pagination
                // item from being re-added.
                vm.pageToken = if (pCursor != null) pCursor.next else null
                (flags.isChecked as ObservableField<String?>).set(root.icon)
                (flags.isVisible as ObservableField<String?>).set(root.title)

                val targets = root.targets?.map { target ->
                    val id = target.id ?: ""
                    val label = target.label ?: ""
                    val active = target.isActive.toBooleanOrFalse()
                    GiftTargetItem(id, label, active, vm)
                } ?: emptyList()

                val selection: zh2 = vm.selectionHolder
                val selItems = selection.a as ArrayList<Any?>
                selItems.clear()
                selItems.addAll(targets)
                (selection.c as ObservableBoolean).set(!targets.isEmpty())
                vm.onEntityAdded(CalleRelEvent.Targets(targets))

                // A missing occasion id is sent as 0 in every theme and "more" item.
                val occasionId = vm.occasionId ?: 0L
                val themeKeyword = vm.keyword
                val itemCalculator = vm.itemCalculator

                val themeItems = themes?.mapIndexed { position, drataRex ->
                    val themeImpIdx = position + startIndex
                    val products = drataRex.products
                    val themeId = drataRex.id ?: ""
                    val themeTitle = drataRex.title ?: ""
                    // Index into logList is the theme's position plus startIndex, which assumes
                    // logList already held exactly one tracker per item counted in vm.getSelectableItems()
                    // before this page, in the same order. If the two drift apart, this either
                    // throws IndexOutOfBoundsException or attaches the wrong tracker.
                    val impression = logList[themeImpIdx] as RecyclerImpressionTracker
                    val productsForTheme = products?.mapIndexed { pIndex, resp ->
                        val productLog = JsonObjects.create(pIndex + 1, "position")
                        productLog.put("product_uuid", resp.uuid)
                        productLog.put("product_log_detail", resp.logProperty)
                        productLog
                    } ?: emptyList()

                    val tItem = ImpressionLogItem(impression, productsForTheme, null, false)
                    val hasNextVal = drataRex.hasNext.toBooleanOrFalse()
                    val items = ArrayList<Any>()
                    val prodList = products?.mapIndexed { pIndex, resp ->
                        val state = ProductItemStateFactory.createItemState(
                            response = resp,
                            position = pIndex,
                            eventNotifier = vm,
                        )
                        CalleRelItem(themeId, themeTitle, themeImpIdx, state, vm)
                    } ?: emptyList()
                    items.addAll(prodList)
                    // The "more" tile is appended only when the server reports further products
                    // for this theme.
                    if (hasNextVal) {
                        items.add(DrataRexMoreItem(itemCalculator.gridProductWidth, themeImpIdx, occasionId, themeId, themeTitle, themeKeyword ?: "", vm))
                    }
                    DrataRexItem(occasionId, themeId, themeTitle, themeKeyword,
                        themeImpIdx, items, themeTitle, tItem, vm)
                } ?: emptyList()

                listItems.addAll(themeItems)

                val bannerOpt = root.banner
                // The banner is placed only on a non-paging load; an older banner is removed first
                // so at most one stays in the list.
                if (!vm.requested && bannerOpt != null) {
                    val existingBanner = listItems.firstOrNull {
                        (it as SyreNoItem).listViewType() == SyreNoViewType.BANNER
                    }
                    if (existingBanner != null) {
                        listItems.remove(existingBanner)
                    }
                    val imgUrl = bannerOpt.imageUrl ?: ""
                    val scheme = bannerOpt.landingScheme ?: ""
                    val newBanner = CalleRelBannerItem(imgUrl, scheme, vm)
                    // The banner goes right after the fifth theme, if that theme is shown
                    val target4 = vm.getSelectableItems().getOrNull(4) as DrataRexItem?
                    if (target4 != null) {
                        val idx = listItems.indexOf(target4)
                        // idx must be above 0; a theme found at index 0 gets no banner after it.
                        if (idx > 0) {
                            listItems.add(idx + 1, newBanner)
                        }
                    }
                }
                if (vm.pageToken != null) {
                    listItems.add(item)
                }
                item.isSelected.setFalse()
                // Clearing requested after a success makes the next failure show the full-screen
                // error rather than the inline retry.
                vm.requested = false
                // Walk themes again for per-group tracking
                themeItems.forEach { mapped ->
                    vm.onEntityAdded(CalleRelEvent.Impression(mapped.impressionHolder.listImpressionLogger))
                    val ti = mapped.impressionHolder
                    val productStates = mapped.items
                        .filterIsInstance<CalleRelItem>()
                        .map { it.product }

                    val builder2 = KinesisEvent.Builder()
                    builder2.setPageName(PageName.gift_occasion)
                    builder2.setEventName(EventName.IMPRESSION)
                    builder2.putString(PropertyKey.gift_target_id, tracker.giftTargetId)
                    builder2.putNumber(PropertyKey.gift_occasion_id, tracker.calleRelId)
                    builder2.putString(PropertyKey.gift_theme_id, mapped.themeId)
                    builder2.putString(PropertyKey.theme_keyword, mapped.keyword)
                    // unit_position is one-based, like the product positions.
                    builder2.putNumber(PropertyKey.unit_position, mapped.position + 1)
                    val impressionsJson = JSONArray()
                    productStates.forEachIndexed { idx, state ->
                        val productLog = JsonObjects.create(idx + 1, "position")
                        productLog.put("product_uuid", state.productResponse.uuid)
                        productLog.put("product_log_detail", state.productResponse.logProperty)
                        impressionsJson.put(productLog)
                    }
                    builder2.productList = impressionsJson
                    ti.listImpressionLogger.trackImpressions(ti.impressionLogData, KinesisEvent(builder2))
                }
            } else if (result is Result2.Failure) {
                // During paging (requested set) a failure only shows the retry on the pagination
                // item and keeps the loaded list.
                if (vm.requested) {
                    item.isSelected.setTrue()
                } else {
                    // The message is cleared and retry shown by default; only a 404 from the
                    // server swaps in the server's message and hides retry.
                    errorMsg.set("")
                    showRetry.setTrue()
                    val err = result.error
                    val intError = err as? NewInternalServerException
                    if (intError != null && intError.errorCode == 404) {
                        errorMsg.set(intError.message)
                        showRetry.setFalse()
                    }
                    networkState.set(NetworkStatus.FAILURE)
                }
            } else {
                // Neither success nor failure, such as an empty result, counts as success with
                // nothing to append and stops paging.
                vm.requested = false
                networkState.set(NetworkStatus.SUCCESS)
                listItems.remove(item)
            }

            // The empty-state search panel is touched only when the last load did not fail.
            if (networkState.get() != NetworkStatus.FAILURE) {
                if (vm.getSelectableItems().isEmpty()) {
                    search.isLoading.set(true)
                    search.hint.set(vm.stringProvider.getString(R.string.fail_load_data_and_retry))
                    search.isLoading.set(true)
                    search.errorMessage.set(vm.stringProvider.getString(R.string.retry))
                }
                search.isFocused.set(vm.getSelectableItems().isEmpty()) // the empty-state section CalleRelBinding shows by isFocused (isEnabled is the top button the screen sets)
            }
            // The empty view shows either when there are no items or after a failure, even if
            // items remain.
            flags.isEmpty.set(vm.getSelectableItems().isEmpty() || networkState.get() == NetworkStatus.FAILURE)
            vm.onEntityAdded(CalleRelEvent.Items(listItems))
            Unit
        }
        1 -> {
            val cb = captured as ResultDispatcher
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        2 -> {
            val cb = captured as ProductDetailLoadHandler
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        3 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as LegacySingleModel<*>
            val item = result.item as ProductInfoResponse?
            if (item != null) {
                cb.invoke(Result2.Success(item))
            } else {
                cb.invoke(Result2.Empty<Nothing>())
            }
            Unit
        }
        4 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        5 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        // kind 6 dropped (nothing builds it): anniversary card load result over app.anniversary.AnniversaryMediaCaptureManager (stateFlow/currentStateFlow), in no version.
        7 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as ItemsNumber<*>
            cb.invoke(Result2.Success(result))
            Unit
        }
        8 -> {
            val vm = captured as RecommendationListSchemeViewModel
            val statusChanged = p as FavoriteStatusChanged
            val changedProductUuid = statusChanged.uuid
            val newStatus = statusChanged.isFavorite

            // When the changed product is not the page's own product, only the first matching
            // badge item is updated; otherwise the selected header takes the new state.
            if (vm.productUuid != changedProductUuid) {
                val changedItem = vm.items.filterIsInstance<RecommendationBadgeItemViewModel>()
                    .firstOrNull { it.badgeInfo.productResponse.uuid == changedProductUuid }
                changedItem?.badgeInfo?.isSelectedObservable?.set(newStatus)
            } else {
                val selected = vm.viewState.get()
                if (selected != null) {
                    selected.scheme.isSelectedObservable?.set(newStatus)
                }
            }
            Unit
        }
        // kind 9 dropped (nothing builds it): OnCouponStateChanged set CouponActivity.needsRefresh, which no version of CouponActivity holds.
        // kind 10 dropped (nothing builds it): app.presentation.webview.WebChromeClientImpl.loadUrl(), a class in no version.
        11 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as DiscoveryTabMenuResponse
            cb.invoke(Result2.Success(result))
            Unit
        }
        12 -> {
            val vm = captured as TelriRoViewModel2
            val actionId = p as Int
            // Returns true only for the done action so the keyboard event counts as handled; an
            // empty text does nothing yet still consumes it.
            if (actionId == 6) {  // EditorInfo.IME_ACTION_DONE
                if (vm.text.isNotEmpty()) vm.submit()
                true
            } else false
        }
        // kind 13 dropped (nothing builds it): a failure wrapper (Result2.Failure) for the camera handlers' merged dispatcher.
        // kind 14 dropped (nothing builds it): layout-coordinates callback over app.input.pointer.Coordinates, app.unit.PixelSize, app.geometry.ScreenOffset, in no version.
        // kind 15 dropped (nothing builds it): the gift card point screen's refresh flag on an order-state change, which that screen sets with its own subscriber.
        // kind 16 dropped: compose-foundation's internal text context-menu runner (contextmenu.internal.a_2), merged in by R8.
        17 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as ExhibitionRepository.ExhibitionDataResponse
            cb.invoke(Result2.Success(result))
            Unit
        }
        // kind 18 dropped (nothing builds it): order cancel preview result over OrderCancelRequestViewModel.state/emit/dimension/resourceProvider, OrderCancelEvent.Items/Prices, OrderCancelPriceMapper, in no version (the view models load it inline).
        19 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as WeldaTroResponse
            val products = result.items
            // Only an explicitly empty list yields Empty; a null product list still counts as
            // success.
            if (products != null && products.isEmpty()) {
                cb.invoke(Result2.Empty<Nothing>())
            } else {
                val resp = RecommendationModel(null, result)
                cb.invoke(Result2.Success(resp))
            }
            Unit
        }
        // else (a refresh request emitting ListEvent.Refresh on app.listing.ListingViewModel, a class in no version) dropped
        // (nothing builds it); an unknown selector is rejected.
        else -> throw IllegalArgumentException("DispatchLambda selector $selector")
    }
}
