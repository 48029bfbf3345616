package app.apiholder

import app.about.AboutViewModel
import app.account.AccountEvent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import homebestheader.HeaderItem
import app.products.ProductListViewModel
import app.viewstate4.ViewState
import bestmore.CategoryMoreItem
import homebestitem.ProductItem2
import app.categoryshop2.CategoryTab
import app.callbacks.CallbackDispatcher
import app.callbacks.KeyProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.daltara.DaltaRaFragment
import app.dispatch8.DispatchLambda
import app.event4.GiftCardOrderStateChanged
import app.viewmodel.FormViewModel
import app.giftcard.ui.GiftCardListFragment
import app.gift.shop.ZalnoTraResponseHandler3
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.common.util.AppHelper
import app.api.holder.SwitchingCallback
import kotlin.reflect.KTypeProjection
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPreviewResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.ConnectivityException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.AppVersion
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider
import app.observer.ResponseDispatcher2
import profile.update.ProfileUpdateViewModel
import app.util.Result2
import app.util.Result2.Empty
import app.util.Result2.Failure
import app.util.Result2.Success
import result.ApiResult
import app.model.AppVersionUtils

// One function object shared by many call sites; [tag] selects the behaviour and [target] is the captured receiver.
class TaggedLambda(
    @JvmField val tag: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    /**
     * Dispatches on tag; branches 10 and 21 return their own value, every other branch falls
     * through to return Unit, so callers of those tags must ignore the result.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val callback = target as CallbackDispatcher
                val single = p1 as LegacySingleModel<*>
                // Success needs both a non-null item and the literal status "success"; an item
                // with any other status, or a success status with no item, is reported as a
                // Failure with an empty Throwable.
                if (single.item != null && single.state == "success") {
                    callback(Success(single.item!!))
                } else {
                    callback(Failure<Any?>(Throwable()))
                }
            }
            1 -> {
                val callback = target as ResponseDispatcher2
                val items = p1 as Items<*>
                // A null list and an empty list are treated alike and reported as Empty, so the
                // callback never receives a Success with no items.
                if (items.items.isNullOrEmpty()) callback(Empty<Any?>())
                else callback(Success(items))
            }
            2 -> {
                val handler = target as (Any?) -> Any?
                handler(Failure<Any?>(p1 as Throwable))
            }
            3 -> {
                val cb = target as SwitchingCallback
                val items = p1 as Items<*>
                // Unlike tag 1, this passes the inner list rather than the Items wrapper, so the
                // Success value type differs between the two tags.
                if (items.items.isNullOrEmpty()) cb(Empty<Any?>()) else cb(Success(items.items))
            }
            // 4 has no branch (constructed by nothing): SolveViaListViewModel's rows hold no artistUuid/followState.
            // 5 has no branch (constructed by nothing).
            6 -> {
                val state = target as MutableState<Any?>
                val coordinates = p1 as LayoutCoordinates
                state.value = coordinates
            }
            // 7 (the refund-request result over OrderChangeViewModel) has no branch: constructed by nothing.
            // 8 (ProductDetailSubscriptionViewModel's nudging items) has no branch: constructed by nothing.
            // 9 has no branch (constructed by nothing): ProductDetailViewModel has no purchaseOptionViewModel.
            10 -> {
                val projection = p1 as KTypeProjection
                // The projection's own rendering: the type for INVARIANT, "in T" / "out T" for
                // IN / OUT, and "*" for the star projection (null variance).
                return projection.toString()
            }
            11 -> {
                val handler = target as KeyProvider
                handler.invoke(Failure<Any?>(p1 as Throwable))
            }
            12 -> {
                val handler = target as ZalnoTraResponseHandler3
                val categories = p1 as Item<*>
                // Throws ClassCastException if the item is not a CalleRelThemeResponse; a null
                // or empty theme list is reported as Empty.
                val brireNor = (categories.item as CalleRelThemeResponse).brireNor
                if (brireNor.isNullOrEmpty()) handler(ApiResult.Empty<Any?>()) else handler(
                    ApiResult.Success(
                        categories.item
                    )
                )
            }
            // Kinds 13, 14 (gift shop category-best / review-keyword results into ZalnoTraResponseHandler2) have no branch: built by nothing; ZalnoTraViewModel loads those templates itself.
            // Kind 15 (the gift shop sticky header into kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraResponseHandler) has no branch: built by nothing; ZalnoTraUseCases builds that header itself.
            16 -> {
                val handler = target as DispatchLambda
                val response = p1 as OrderCancelPreviewResponse?
                if (response != null) handler.invoke(Success(response)) else handler.invoke(Empty<Any?>())
            }
            17 -> {
                val vm = target as AboutViewModel
                val stringProvider = vm.stringProvider
                val versionState = vm.versionState
                val response = p1 as Result2<*>
                if (response is Success) {
                    // A null server version is compared as "", and the result decides both the
                    // update flag and the label.
                    val needsUpdate = AppVersionUtils.isVersionNewer(
                        (response.value as AppVersion).appVersion ?: "",
                        vm.clientAppVersion
                    )
                    val updateText =
                        if (needsUpdate) stringProvider.textFor(AboutIDusStringProvider.Code.UPDATE_REQUIRED)
                        else stringProvider.textFor(AboutIDusStringProvider.Code.LATEST_VERSION)
                    (versionState.a as ObservableBoolean).set(needsUpdate)
                    (versionState.b as ObservableField<String>).set(updateText)
                } else {
                    (versionState.a as ObservableBoolean).set(false)
                    (versionState.b as ObservableField<String>).set(stringProvider.textFor(AboutIDusStringProvider.Code.LATEST_VERSION))
                }
            }
            18 -> {
                val vm = target as ProfileUpdateViewModel
                val t = p1 as Throwable
                val status = vm.loadingState.networkStatus
                val resourceProvider = vm.resourceProvider
                status.set(NetworkStatus.FAILURE)
                vm.post(
                    AccountEvent.ShowMessage(
                        if (t is InternalServerException && !IDusCommonUtil.isEmptyValue(
                                t.message
                            )
                        ) {
                            t.message ?: resourceProvider.getString(R.string.failure_logout)
                        } else if (t is ConnectivityException) {
                            t.message ?: resourceProvider.getString(R.string.failure_logout)
                        } else {
                            resourceProvider.getString(R.string.failure_logout)
                        }
                    )
                )
            }
            // 19 has no branch (constructed by nothing).
            20 -> {
                val fragment = target as GiftCardListFragment
                @Suppress("UNUSED_VARIABLE") val event = p1 as GiftCardOrderStateChanged
                // The event content is unused; any order-state change only marks the list for
                // reload.
                fragment.needsReload = true
            }
            21 -> {
                val state = target as LazyListState
                // The incoming delta is one drag step; the list state's own raw-delta dispatch runs
                // the whole step (direction check, sub-pixel remainder, in-place shift or remeasure,
                // prefetch) and returns the consumed amount in the caller's sign convention.
                return state.dispatchRawDelta(p1 as Float)
            }
            // 22 has no branch (constructed by nothing): NewDiscoveryViewModel.loadMore handles its page result inline.
            23 -> {
                val vm = target as ProductListViewModel
                val state = vm.state
                when (val result = p1 as Result2<*>) {
                    is Success -> {
                        val response = result.value as HomeBestResponse

                        val dataItems = response.categoryProducts
                        val categoryItems = response.categories

                        // A null or empty list yields no first product.
                        val firstProduct = dataItems?.firstOrNull()
                        if (firstProduct != null) {
                            // A missing product id is stored under key 0.
                            vm.productsById.put(firstProduct.id ?: 0L, firstProduct)
                        }

                        val categoryTabItems =
                            (categoryItems?.map { CategoryTab((it.id ?: 0L).toString(), it.name ?: "") }
                                ?: emptyList<CategoryTab>())
                        with(vm.items) {
                            vm.products.set(categoryTabItems)

                            val currentCategory = categoryTabItems.firstOrNull()
                            vm.logService.categoryId = currentCategory?.code?.toLongOrNull()
                            vm.currentId = currentCategory?.code?.toLongOrNull()

                            // The list is cleared and rebuilt, so each category contributes one
                            // header, ten ProductItem2 placeholders indexed 0 to 9, and one
                            // more-item, e.g. 3 categories give 36 rows.
                            clear()
                            addAll(
                                categoryItems?.flatMap { categoryItem ->
                                    listOf(
                                        HeaderItem(categoryItem.name ?: "", categoryItem.id ?: 0L),
                                        *(0 until 10).map {
                                            ProductItem2(it, categoryItem.id ?: 0L)
                                        }.toTypedArray(),
                                        CategoryMoreItem(
                                            categoryItem.name ?: "",
                                            categoryItem.id.toString(),
                                            // No title: HomeBestResponse holds none; the v1
                                            // twin's more row takes (name, id, view model) too.
                                            vm
                                        )
                                    )
                                } ?: emptyList<CategoryMoreItem>()
                            )
                        }

                        if (firstProduct != null) {
                            // AppHelper's toBestCategoryItems (buildItems in another form); each category's impression
                            // event comes from the log service.
                            val products = with(AppHelper) {
                                firstProduct.toBestCategoryItems(
                                vm,
                                vm.logService::getImpressionBuilder
                            ) }
                            vm.updateProductsFor(firstProduct.id ?: 0L, products)
                        }
                        // Without a first category's products the rebuilt rows are shown as they are.
                        if (firstProduct == null) vm.postState(ViewState.Loaded(categoryTabItems, vm.items.toList()))
                        state.status.set(NetworkStatus.SUCCESS)
                    }
                    is Failure -> {
                        state.status.set(NetworkStatus.FAILURE)
                        vm.postError(result.error, false)
                    }
                    else -> state.status.set(NetworkStatus.SUCCESS)
                }
                // success is reset to false for every outcome, including Success.
                state.success.set(false)
            }
            24 -> {
                val onError = target as (Any?) -> Any?
                onError.invoke(Failure<Any?>(p1 as Throwable))
            }
            25 -> {
                val vm = target as FormViewModel
                val text = p1 as String
                // Tracks only whether the text is empty; whitespace counts as content.
                vm.isEmpty.set(text.isEmpty())
            }
            26 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(Failure<Any?>(p1 as Throwable))
            }
            27 -> {
                val alpha = target as State<Any?>
                val scope = p1 as GraphicsLayerScope
                // Negative alpha values are clamped to 0; values above 1 pass through unchanged.
                scope.alpha = (alpha.value as Number).toFloat().coerceAtLeast(0f)
            }
            28 -> {
                val placeable = target as Placeable
                // Places the target at offset 0, 0 within the scope given as p1.
                with(p1 as Placeable.PlacementScope) { placeable.place(0, 0) }
            }
            else -> {
                val vm = target as DaltaRaFragment
                // The Boolean value is ignored; any emission triggers a refresh, and every unknown
                // tag lands here and will fail the cast if the target is not a
                // DaltaRaFragment.
                @Suppress("UNUSED_VARIABLE") val event = p1 as Boolean
                vm.viewModel.refresh()
            }
        }
        return Unit
    }
}
