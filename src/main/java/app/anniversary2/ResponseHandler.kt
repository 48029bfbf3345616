/*
 * Turns a Result2 callback into side effects on one receiver, with the integer branch fixed at
 * construction. Branches 0 and 1 post a FavoriteStatusChanged on success. The favourite value they
 * post is the negation of refresh. Branch 1 also sets the holder's checked state and logs
 * failures. Every other branch value takes the else path and treats the receiver as a detail view
 * model. There, a success builds ViralEntry items whose indices continue across pages, and
 * registers product impression logs with the view model's log service. The loading flag is cleared
 * at the end of that path whatever the outcome.
 */
package app.anniversary2

import app.event4.FavoriteStatusChanged
import app.logging2.AppLog
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import app.dralaza.DralaZaDetailViewModel
import kr.zalnobex.me.idus.api.model.main.DralaZaDetailResponse
import app.product.ProductItemHolder
import app.presenter.HotTrendTracker
import androidx.databinding.ObservableField
import sale.bus.EventBus
import viralmodel.ViralEntry

/**
 * Handles one response in one of four ways chosen by branch; receiver must be the type that branch
 * casts to (String, ProductItemHolder, AnniversaryFriendsViewModel, else
 * DralaZaDetailViewModel), or a ClassCastException is thrown. The meaning of refresh depends
 * on the branch.
 */
class ResponseHandler<T : Any>(
    private val branch: Int,
    private val receiver: T,
    private val refresh: Boolean,
) : (Result2<Any>) -> Unit {
    override fun invoke(response: Result2<Any>) {
        when (branch) {
            0 -> response.let {
                if (it is Result2.Success) {
                    // Branch 0 acts only on success; failure and empty results do nothing. With
                    // refresh true, the posted favourite flag is false.
                    EventBus.post(FavoriteStatusChanged(receiver as String, !refresh, false))
                }
            }
            1 -> (receiver as ProductItemHolder).let { holder ->
                response.let {
                    if (it is Result2.Success) {
                        // The checked state and the posted event carry the same negated value, so
                        // the holder and bus listeners see one state.
                        holder.checkedState().set(!refresh)
                        EventBus.post(FavoriteStatusChanged(holder.uuid(), !refresh, false))
                    } else if (it is Result2.Failure) {
                        // Only failures are logged; an empty result leaves the holder unchanged.
                        AppLog.logError(it.error)
                    }
                }
            }
            // Kind 2 (AnniversaryFriendsViewModel's notification-status result) is built by nothing: the view model handles that result in its own handleNotificationStatusResponse.
            else -> (receiver as DralaZaDetailViewModel).let { vm ->
                val selectedProduct = vm.selectedProductFlow
                // In this path refresh false means a first load that replaces the list, and
                // refresh true means a page appended to the loaded products.
                val products = vm.productsFlow
                when (response) {
                    is Result2.Success -> {
                        // The success payload is cast unchecked, so any other value type throws
                        // ClassCastException here.
                        val result = response.value as DralaZaDetailResponse
                        val paging = result.next
                        val viral = result.detail
                        // The paging cursor is stored on every success, on first loads and
                        // appended pages alike.
                        vm.dralaZaPaging = paging
                        val logService = vm.logService
                        // The header and main entry are set only on a first load; appended pages
                        // leave them as they were.
                        if (!refresh) {
                            (vm.networkStatus.networkStatus as ObservableField<Any?>).set(result.navigationHeader)
                            // A missing detail clears the main entry. Missing ids become 0 and
                            // missing text fields become empty strings. The main entry is always
                            // index 0.
                            selectedProduct.value = viral?.let { v ->
                                ViralEntry(
                                    id = v.id ?: 0,
                                    caption = v.caption.orEmpty(),
                                    title = v.title.orEmpty(),
                                    description = v.description.orEmpty(),
                                    productItemState = v.product?.let { product ->
                                        ProductItemStateFactory.createItemState(
                                            product,
                                            0,
                                            eventNotifier = vm
                                        )
                                    },
                                    index = 0,
                                    isMain = true,
                                    viewModel = vm
                                )
                            }
                        }
                        // the main entry, when present, takes the first index
                        val startIndex = if (refresh) (if (selectedProduct.value != null) 1 else 0) + products.value.size
                        else if (viral != null) 1 else 0
                        // Example: appending with a main entry and 10 loaded products gives
                        // startIndex 1 + 10 = 11, so new items get 11, 12 and so on. A first load
                        // starts children at 1 with a detail, or 0 without one.
                        val items =
                            result.items?.mapIndexed { index, child ->
                                val i = index + startIndex
                                // The entry and its product item state get the same absolute index
                                // i. A null items list yields an empty list.
                                ViralEntry(
                                    id = child.id ?: 0,
                                    caption = child.caption.orEmpty(),
                                    title = child.title.orEmpty(),
                                    description = child.description.orEmpty(),
                                    productItemState = child.product?.let { product ->
                                        ProductItemStateFactory.createItemState(
                                            product,
                                            i,
                                            eventNotifier = vm
                                        )
                                    },
                                    index = i,
                                    isMain = false,
                                    viewModel = vm
                                )
                            }.orEmpty()
                        // Appended pages add logs only for the new items, numbered from startIndex
                        // so they line up with the list positions.
                        if (refresh) {
                            val logs = HotTrendTracker.buildProductLogList(
                                items,
                                startIndex
                            )
                            logService.clickHandler.value.items.addAll(logs)
                        } else {
                            // A first load rebuilds the whole log list from position 0, with the
                            // main entry first when present.
                            val logs = HotTrendTracker.buildProductLogList(
                                listOfNotNull(selectedProduct.value) + items,
                                0
                            )
                            logService.clickHandler.value.replaceItems(
                                logs,
                                logService.createImpressionEvent(),
                                false
                            )
                        }
                        // Appending builds a new concatenated list rather than changing the old
                        // one in place.
                        products.value = if (refresh) products.value + items else items
                    }
                    is Result2.Failure -> vm.postError(response.error, false)
                    is Result2.Empty -> if (!refresh) {
                        // An empty first load clears both the main entry and the products; an
                        // empty appended page keeps the existing items.
                        selectedProduct.value = null
                        products.value = emptyList()
                    }
                }
                // This runs after every outcome. An appended page of any result turns off
                // hasMoreItems and the favourite flag, while a first load hides the visible flag
                // instead.
                if (refresh) {
                    vm.hasMoreItems = false
                    vm.isFavoriteFlow.value = false
                } else {
                    vm.isVisibleFlow.value = false
                }
                vm.isLoadingFlow.value = false
            }
        }
    }
}
