package app.compose2

import app.handlers.MultiActionHandler

import affiliate.AffiliateCouponViewModel
import affiliateevents.AffiliateCouponEvent
import affiliatemapper.AffiliateCouponMapper

import androidx.compose.foundation.pager.PagerState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import result.ApiResult

import app.util3.getInverted
import app.util3.isTrue
import app.util3.setFalse

import combiners.ZipAdapter

import commands.MetadataMapping
import app.callbacks.ComposeLambdaHolder

import coupon2.CouponState
import couponitems.CouponItem
import network.state.StatusViewModel
import couponstate.ItemStateFactory


import app.viewmodel.FormViewModel


import app.event4.FavoriteStatusChanged
import events.StateChangedEvent

import app.exhibition.detail4.ExhibitionDetailViewModel


import app.dratarex.DrataRexResponseHandler


import kotlin.NoWhenBranchMatchedException

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.api.model.coupon.SentCouponListResponse
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReviewResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleChipActions

import analytics.logEvent

import functions.Callback

import layout.Coordinates

import listadapter.ListAdapterState


import navdestination.NavDestinationEntry
import navregistry.NavEntryRegistry


import orderdetail.OrderDetail
import order.detail.viewmodel2.OrderDetailViewModel


import common.viewmodel.PaymentResultHandler


import app.product.ui.ProductItemStateFactory
import app.productdetail.handler.ProductStateCallback


import app.order.refund.QualaVikRefundState



import rxadapters.FunctionAdapter

import app.sale.event.SaleEvent
import quickfilter.QuickFilterItem

import assisted.factory.ShowroomActionHandler

import similaradapter.SimilarProductsAdapterHolder
import app.similarproduct.SimilarProductItem
import app.similarproduct2.SimilarProductViewModel
import similarproductstate.SimilarProductState

import snapshot.IntValueState
import snapshot.MutableValueState

import app.api.holder.SwitchingCallback

import app.model.DecoratedTextUtils

import user.session.UserSession

import validation.AuthValidator

/**
 * Routes one callback to a handler chosen by kind; p1 and target are cast to the types that kind
 * expects, and a mismatch throws ClassCastException. Any kind without its own branch falls through
 * to ErrorResultHandler.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Callback {

    override fun invoke(p1: Any?): Any? {
        // Most branches return Unit; kind 7 returns the zipped request, kind 15 the consumed
        // scroll amount and kind 24 a Boolean.
        return when (kind) {
            0 -> {
                val fragment = target as ZalnoTraFragment
                val event = p1 as FavoriteStatusChanged
                val viewModel = fragment.viewModel
                val uuid = event.uuid
                val isFavorite = event.isFavorite

                // Every header product with the event's uuid is updated, so duplicates of one
                // product all get the new favorite state.
                for ((_, productItem) in viewModel.headerPairs) {
                    if (productItem.productUuid == uuid) {
                        productItem.favoriteState().set(isFavorite)
                    }
                }
                Unit
            }
            1 -> {
                with(target as MutableValueState) {
                    setValue(p1)
                }
                Unit
            }
            2 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            3 -> {
                (target as ShowroomActionHandler).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            4 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            5 -> {
                // The target is CartActionHandler's LambdaDispatcher(artistUuid, 2, cart VM), which reads a Result2 (its success
                // path, ResultMapper 7, posts Result2.Success(Unit)).
                (target as (Any?) -> Any?).invoke(app.util.Result2.Failure<Any>(p1 as Throwable))
                Unit
            }
            6 -> {
                val handler = target as SwitchingCallback
                val response = p1 as SelvaZaResponse

                // A null items list counts as empty, so the handler gets Empty instead of a
                // Success with nothing to show.
                val isEmpty = response.items.isNullOrEmpty()
                if (isEmpty) {
                    handler.invoke(ApiResult.Empty<Any>())
                } else {
                    handler.invoke(ApiResult.Success(response))
                }
                Unit
            }
            7 -> {
                val orderDetail = target as OrderDetail
                val response = p1 as OrderDetailResponse
                val uuid = response.uuid

                // Creates the shared session on first use
                var session = UserSession.instance
                if (session == null) {
                    session = UserSession()
                    UserSession.instance = session
                }
                val userInfo = UserSession.userInfoOf(session)
                // With no signed-in user info the review is requested with an empty user id.
                val userId = userInfo?.uuid ?: ""

                // Both requests fall back to empty responses when they fail
                val single1 = io.reactivex.internal.operators.single.h_2(
                    orderDetail.orderService.getReview(userId, uuid),
                    OrderDetailReviewResponse(null)
                )

                // The metadata response is mapped before the fallback is attached, so a failure in
                // either step yields the empty metadata response.
                val single2 = io.reactivex.internal.operators.single.h_2(
                    io.reactivex.internal.operators.single.g_2(
                        orderDetail.orderRepository.fetchMetadata(response.orderNumber ?: "", uuid),
                        FunctionAdapter(15, MetadataMapping(16))
                    ),
                    OrderDetailMetadataResponse(null, null)
                )

                // Both requests are combined with the order detail response into one result.
                io.reactivex.Single.zip(single1, single2, ZipAdapter(7, ComposeLambdaHolder(11, response)))
            }
            8 -> {
                (target as DrataRexResponseHandler)
                    .invoke(ApiResult.Success(p1 as Item<*>?))
                Unit
            }
            9 -> {
                val vm = target as StatusViewModel
                val status = p1 as ApiResult<*>

                // A null next page means the first page is loading, so old items are cleared
                // before the new ones are added.
                val isRefresh = vm.nextPage == null
                val state = vm.footerItem
                val items = vm.items
                val statusField = vm.networkStatus
                val flags = vm.flags
                val resMapper = vm.resources

                if (isRefresh) {
                    items.clear()
                }

                (flags.isLoading as ObservableBoolean).setFalse()
                (flags.isLoadingMore as ObservableBoolean).setFalse()
                // Status is set to SUCCESS first and only replaced by FAILURE below, so an Empty
                // result leaves SUCCESS.
                statusField.set(NetworkStatus.SUCCESS)

                if (status is ApiResult.Success) {
                    val value = status.value as SentCouponListResponse
                    // Positions continue from the current item count, e.g. 20 items already shown
                    // give the new coupons positions 20, 21 and so on.
                    val couponList = value.items?.mapIndexed { index, response ->
                        CouponItem(ItemStateFactory.createCouponState(items.size + index, response, false, resMapper, vm))
                    } ?: emptyList()

                    items.addAll(couponList)
                    (flags.totalCount as ObservableInt).set(value.total ?: 0)

                    val pagination = value.pagination
                    vm.nextPage = pagination?.page
                    val totalPages = pagination?.totalPage ?: 0
                    vm.totalPage = totalPages

                    // The footer is added when there is no next page or the next page number has
                    // reached the total, e.g. page 3 of 3.
                    val shouldAddEmpty = vm.nextPage == null || (vm.nextPage as? Int ?: 0) >= (vm.totalPage as? Int ?: 0)

                    // The footer is added at most once and never to an empty list.
                    if (shouldAddEmpty && items.isNotEmpty() && !items.contains(state)) {
                        items.add(state)
                    }
                    vm.postState(CouponState.Items(items))
                } else if (status is ApiResult.Failure) {
                    statusField.set(NetworkStatus.FAILURE)
                } else if (status !is ApiResult.Empty) {
                    // Any other result type is rejected, as a when over the result would be.
                    throw NoWhenBranchMatchedException()
                }
                (flags.hasItems as ObservableBoolean).set(items.isNotEmpty())
                Unit
            }
            10 -> {
                (target as GameWebActivity).run {
                    p1 as Boolean
                    reload()
                }
                Unit
            }
            11 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            12 -> {
                (target as MultiActionHandler).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            13 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            14 -> {
                val vm = target as FormViewModel
                val input = p1 as String
                // An empty input counts as invalid even if the pattern would accept it.
                val isInvalid = !AuthValidator.matchesPattern(input) || input.isEmpty()
                vm.isEmailInvalid.set(isInvalid)
                Unit
            }
            15 -> {
                val pagerState = target as PagerState
                val delta = (p1 as Float).toFloat()
                // The pager's own raw-delta dispatch runs the whole step (sub-page remainder, clamping
                // to the first and last page, direction flags, in-place shift or relayout) and returns
                // the consumed amount.
                pagerState.dispatchRawDelta(delta)
            }
            16 -> {
                (target as IntValueState)
                    .setIntValue((p1 as Coordinates).packedSize().toInt())
                Unit
            }
            17 -> {
                val vm = target as OrderDetailViewModel
                val refundResult = p1 as ApiResult<*>

                // Loading ends whatever the result; an Empty result only clears loading.
                vm.loadingState.isLoading.setFalse()

                if (refundResult is ApiResult.Success) {
                    val tracker = vm.tracker
                    logEvent(
                        null, PageName.coupon_order_detail, null, null, EventName.BG, "order_refund", null, null, null,
                        androidx.activity.b_2.w(PropertyKey.order_id, tracker.orderId)
                    )
                    vm.emitEvent(QualaVikRefundState.Completed)
                } else if (refundResult is ApiResult.Failure) {
                    val error = refundResult.error
                    vm.showError(error, false)
                }
                Unit
            }
            18 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Success(p1 as PointHistory?))
                Unit
            }
            19 -> {
                val vm = target as ExhibitionDetailViewModel
                p1 as StateChangedEvent?
                vm.isFirstLoad = true
                Unit
            }
            20 -> {
                val items = target as SimilarProductViewModel

                val item = items.items
                val key = items.productImage
                val result = p1 as ApiResult<*>

                if (result is ApiResult.Success) {
                    val value = result.value as SimilarProductsResponse
                    val parameterMapper = items.logService
                    // When the flag in key.b is set the load is a refresh, and an empty refresh
                    // shows the Empty state and stops here after clearing both flags.
                    val productList = if ((key.b as ObservableBoolean).isTrue()) {
                        val pItems = value.products
                        if (pItems.isNullOrEmpty()) {
                            items.dispatchState(SimilarProductState.Empty)
                            (key.a as ObservableBoolean).setFalse()
                            (key.b as ObservableBoolean).setFalse()
                            return Unit
                        }
                        pItems
                    } else {
                        value.products
                    }

                    val nextModels = productList?.mapIndexed { index, product ->
                        val state = ProductItemStateFactory.create(product, item.size - 1 + index, null, null, items)
                        SimilarProductItem(state, items)
                    } ?: emptyList()

                    // A paged load appends to the adapter items; a refresh submits the new list in
                    // full.
                    if ((key.b as ObservableBoolean).getInverted()) {
                        (parameterMapper.adapterState.getValue() as ListAdapterState).items
                            .addAll(SimilarProductsAdapterHolder.toListItems(nextModels))
                    } else {
                        val model = parameterMapper.adapterState.getValue() as ListAdapterState
                        model.submitItems(SimilarProductsAdapterHolder.toListItems(nextModels))
                    }

                    item.addAll(nextModels)
                    items.dispatchState(SimilarProductState.Items(item))
                    items.nextCursor = value.paginationCursor
                } else if (result is ApiResult.Failure) {
                    val isRefresh = (key.b as ObservableBoolean).isTrue()
                    // Errors are shown only for a refresh, so a failed page load stays silent.
                    if (isRefresh) {
                        val error = result.error
                        items.handleError(error, false)
                    }
                }
                (key.a as ObservableBoolean).setFalse()
                (key.b as ObservableBoolean).setFalse()

                Unit
            }
            21 -> {
                (target as ProductStateCallback).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            22 -> with(target as AnniversaryListActivity) {
                p1 as Boolean
                viewModel.loadHeader()
                viewModel.loadAnniversaries()
                viewModel.loadReminders()
                viewModel.loadRecommendations()

                Unit
            }
            23 -> {
                val items = target as AffiliateCouponViewModel
                val holder = p1 as ApiResult<*>
                if (holder is ApiResult.Success) {
                    val info = holder.value as AffiliateCouponInfo
                    val items1 = info.couponId
                    val message = info.descriptions
                        ?: emptyList()
                    // A coupon id takes priority; the description message is shown only without
                    // one and only when it is not empty.
                    if (items1 != null) {
                        items.sendEvent(AffiliateCouponEvent.ShowCoupon(AffiliateCouponMapper.toCouponDialog(info, items)))
                    } else if (message.isNotEmpty()) {
                        val td = DecoratedTextUtils.joinToText(message)
                        items.sendEvent(AffiliateCouponEvent.ShowMessage(td))
                    }
                }
                Unit
            }
            24 -> {
                val vm = target as NavEntryRegistry
                val status = (p1 as NavDestinationEntry)

                // Returns true when the destination's route is not yet registered.
                !vm.entries.containsKey(status.node.route)
            }
            25 -> {
                val handler = target as SaleChipActions.ChipClickHandler
                val chip = p1 as QuickFilterItem
                handler.eventSender.send(
                    SaleEvent.QuickFilterClicked(chip.filterId, chip.filterName, chip.filterType, !chip.selection.isSelected)
                )
                Unit
            }
            26 -> {
                val handler = target as PaymentResultHandler
                val item = p1 as Item<*>?

                val isListEmpty = (item?.data as PaymentResponse?) == null
                if (isListEmpty) {
                    handler.invoke(ApiResult.Empty<Any>())
                } else {
                    val payment = item!!.data as PaymentResponse
                    handler.invoke(ApiResult.Success(payment))
                }

                Unit
            }
            27 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Success((p1 as Item<*>).data))
                Unit
            }
            28 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            else -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
        }
    }
}
