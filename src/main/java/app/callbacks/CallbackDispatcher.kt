package app.callbacks



import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

import org.json.JSONObject

import app.util.Result2
import app.recent.factory.RecentlyViewedProductViewModel
import app.recent.RecentlyViewedProductItem
import app.recent.event.SearchEvent
import app.product.ui.ProductItemStateFactory
import app.util3.setFalse
import app.util3.setTrue
import app.gift.shop.TaggedResponseHandler
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.binding4.PointHistoryItem
import app.event3.BaseEventViewModel
import app.reward.RegisterResultData
import app.reward.RewardState
import app.event4.FavoriteStatusChanged
import app.event4.ItemUpdateEvent
import app.event5.UserEventRecord
import sale.bus.EventBus
import ui.search.SearchViewModel
import app.home.action.SurveyEvent
import app.logging2.AppLog
import app.ui.productdetail.ProductDetailCommentInputItemViewModel as FormState
import app.solvevia.view.LinkedProductItem
import app.dispatch3.DispatchFunction
import app.dispatch4.AddressInputField
import favorites.FavoriteAction
import order.OrderViewModel
import home.discovery2.BriveLorFragment

/**
 * Routes one callback entry point to one of many handlers; kind selects the branch and fixes both
 * the runtime type of target and the expected type of arg, so a mismatched pair fails with
 * ClassCastException inside invoke.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (kind) {
        // kind 0 dropped: nothing builds it; record.Recorder.setPositionY is in no version.
        // Kinds 1, 2, 10 and 25 to 28 only wrap the incoming Throwable in Result2.Failure and
        // forward it; arg must be non-null or the cast throws.
        1    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        2    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // kind 3 dropped: nothing builds it; CartAction.CartPaymentSuccess is in no version.
        4    -> {
            val vm = target as RecentlyViewedProductViewModel
            val lazy = vm.lazyValue
            val res = arg as Result2<*>
            val st = vm.state
            val items = vm.items

            // Loading is cleared before the result is inspected, so it ends on success, failure
            // and empty alike.
            st.loading.setFalse()
            when (res) {
                is Result2.Success -> {
                    st.status.set(NetworkStatus.SUCCESS)
                    // A null list maps to an empty list, which then takes the empty-view path
                    // below.
                    val wrapped = (res.value as List<ProductsResponse>?)?.mapIndexed { index, response ->
                        RecentlyViewedProductItem(ProductItemStateFactory.createItemState(response, index, eventNotifier = vm))
                    } ?: emptyList()

                    (lazy.value as SearchViewModel).isFocused.set(wrapped.isEmpty())

                    // On an empty result the list is cleared, while a non-empty result is appended
                    // to whatever items already holds, so repeated successes accumulate.
                    if (wrapped.isEmpty()) {
                        val emptyView = lazy.value as SearchViewModel
                        emptyView.isFocused.set(true)
                        emptyView.errorMessage.set(vm.stringProvider.getString(R.string.idCl_History_NoItem))
                        items.clear()
                    } else {
                        items.addAll(wrapped)
                    }

                    (vm.logService.impressionTracker.value as RecyclerImpressionTracker).logImpressions(items.filterIsInstance<RecentlyViewedProductItem>().mapIndexed { _, item ->
                        JSONObject().apply {
                            // Positions are logged one-based, so the first item is sent as
                            // position 1.
                            put("product_uuid", item.item.productResponse.uuid)
                            put("position", item.item.position + 1)
                            put("product_log_detail", item.item.productResponse.logProperty)
                        }
                    })
                    // Only the last item in the list is persisted; with no items nothing is
                    // written.
                    (items.lastOrNull() as RecentlyViewedProductItem?)?.let { last ->
                        val store = vm.lastViewedProductManager
                        val product = LastViewedProduct(last.item.productResponse.uuid, last.item.imageUrl)
                        // A serialization failure is reported and null is stored under the key
                        // instead of aborting the callback.
                        val json = try {
                            store.adapter.toJson(product)
                        } catch (e: Exception) {
                            AppLog.report(e)
                            null
                        }
                        store.preference.putString("pref_key_last_viewed_product", json)
                    }
                    vm.sendEvent(SearchEvent.ItemsLoaded(items))
                }
                is Result2.Failure -> {
                    st.status.set(NetworkStatus.FAILURE)
                    vm.sendEvent(SearchEvent.ShowError)
                }
                else -> st.status.set(NetworkStatus.SUCCESS)
            }
            Unit
        }

        // Validation runs only when the Boolean is false, which is when the field has stopped
        // holding focus if the Boolean is a focus flag.
        5    -> (target as AddressInputField).let { self -> if (!(arg as Boolean)) { self.validate() } }
        6    -> {
            val vm = target as OrderViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> vm.state.set(
                    (res.value as PointDashBoard).run { PointHistoryItem(pointAvailable ?: 0f, pointTobeAdd ?: 0f, pointTobeExpire ?: 0f) }
                )
                is Result2.Failure -> if (vm.items.isEmpty() && vm.selectedId == null) {
                    vm.handleError(res.error, true)
                }
                is Result2.Empty -> {}
            }
            Unit
        }
        7    -> {
            val vm = target as BaseEventViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> {
                    val body = res.value as AnniversaryDetailResponse
                    val data = RegisterResultData(
                        referenceId = body.referenceId ?: 0L,
                        anniversaryType = body.strAnniversaryType.orEmpty(),
                        rewardLabel = body.reward?.label.orEmpty(),
                        rewardButtonText = body.reward?.buttonText.orEmpty()
                    )
                    vm.sendEvent(RewardState.Selected(data))
                    // The global ItemUpdateEvent post follows the local event so other listeners
                    // learn of the change after this screen does.
                    EventBus.post(ItemUpdateEvent)
                }
                is Result2.Failure -> vm.handleError(res.error, false)
                else               -> {}
            }
            Unit
        }
        // kind 8 dropped: compose-foundation ToggleableNode's value-change callback (requireLayoutNode/invalidateDraw internals), merged in by R8.
        // kind 9 dropped: nothing builds it (WritableReviewViewModel's CallbackDispatcher(9) is app.ui.callbacks'); its host coupon.CouponListViewModel waits on use cases and a coupon mapping in no version.
        10   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // kind 11 dropped: nothing builds it; ScreenAction.StateChanged is in no version.
        // kind 12 dropped: compose-foundation's text selection drag observer (pointer-input internals), merged in by R8.
        // kind 13 dropped: nothing builds it; its host (app.artist.story.PrineLorViewModel: finishLoading, followItem, header) and the Story*Item rows, PrineLorState and formatCount are in no version.
        14   -> {
            val vm = target as SolveViaDetailViewModel
            val event = arg as FavoriteStatusChanged
            val affected = (vm.eventTracker.items as Iterable<LinkedProductItem>)
                .filter { it.product.productResponse.uuid == event.uuid }
            // The favorite event is sent only when at least one shown product matches the uuid;
            // matching rows are then updated.
            if (affected.isNotEmpty()) {
                vm.sendEvent(FavoriteAction.FavoriteChange.Favorited(event.uuid, event.isFavorite))
            }
            affected.forEach { it.product.isSelectedObservable.set(event.isFavorite) }
            Unit
        }
        15   -> {
            val err: Throwable = arg as Throwable
            AppLog.report(err)
            (target as (Any?) -> Any?).invoke(Result2.Empty<Any>())
            Unit
        }
        16   -> {
            val act = target as MainActivity
            val record = arg as UserEventRecord
            val vm = act.eventViewModel
            vm.sendEvent(SurveyEvent.EventReceived(record))
            Unit
        }
        17   -> (target as BriveLorFragment).resetList()
        18   -> {
            val callback = target as (Any?) -> Any?
            val event = arg as Item<*>
            callback.invoke(Result2.Success(event))
            Unit
        }
        19   -> {
            val d = target as (Any?) -> Any?
            val e = arg as Item<*>
            d.invoke(Result2.Success(e))
            Unit
        }
        20   -> {
            val d = target as TaggedResponseHandler
            val e = arg as Item<*>
            d.invoke(Result2.Success(e))
            Unit
        }
        // kind 21 dropped: compose-material3's own bottom-sheet graphicsLayer stretch lambda (internal), merged in by R8.
        22   -> {
            val b = target as FormState
            val v = arg as Boolean
            b.isFocused.set(v)
            Unit
        }
        // kind 23 dropped: nothing builds it; ReviewDetailActivity's view model holds no getReviewDetail in any version.
        24   -> {
            val vm = target as BriveLorViewModel
            val res = arg as Result2<*>
            (vm.uiState.loading as ObservableBoolean).setFalse()
            when (res) {
                is Result2.Success -> vm.onDiscoveryLoaded(res.value as BriveLorResponse)
                is Result2.Failure -> vm.loadingItem.loading.setTrue()
                else               -> (vm.uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
            // loadingMore is reset on every result so another page can be requested.
            vm.loading = false
            Unit
        }
        25   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        26   -> { (target as DispatchFunction).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        27   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        28   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // The image-fetch fallback is dropped: ImageApi's upload API holds no fetch and ImageRequest is in no version; no built kind reaches here.
        else -> Unit
    }
}
