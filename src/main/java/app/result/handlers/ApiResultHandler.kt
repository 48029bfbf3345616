package app.result.handlers

import androidx.compose.foundation.text.selection.c_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bridge.GenericCallbackHolder
import functions.Callback
import app.cart.usecase.ResponseHandler
import app.compose.callback.ComposeCallbackDispatcher
import app.trial.campaign.SwitchLambda
import text.layout.SelectionDragListener
import app.datepicker.FavoriteCallback
import app.dispatch.CallbackDispatcher
import app.callbacks.DispatchLambda
import app.favorite.artists.FavoriteArtistsViewModel
import app.favorite.list.FollowArtistListViewModel
import app.feed.state.ResultState
import app.geometry.PackedValue
import app.gift.shop.TaggedResponseHandler
import app.magazine.MagazineHomeViewTypeProvider
import app.magazine.state.MagazineHomeState
import category.ObservableSource
import orderpayment.OrderPaymentViewModel
import app.ordertotal2.OrderTotalDetailBoldItemViewModel
import app.order3.OrderTotalAmountItemViewModel
import app.order.total.summary.OrderTotalSummaryItem
import app.order.usecase.OrderResponseHandler
import app.ordertotal.OrderTotalPriviLiaViewModel
import app.presentation.listitem.ItemModel
import app.presentation.magazine.MagazineHomeViewModel
import app.product.ui.ProductItemStateFactory
import app.receipt.OrderReceiptItemViewModel
import reviewwrite.ReviewWriteViewModel
import uploads.UploadImage
import app.talk.bottomsheet2.BottomSheetItem
import app.ui.magazine.createFollowArtistItem
import app.ui.magazine.createMagazineItems
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import kr.zalnobex.me.idus.api.model.message.MessageContactList
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.search.filter.FilterItem2

// Hands a callback argument to one of several targets; [kind] selects the target and how the argument is handled.
class ApiResultHandler(val kind: Int, val target: Any?) : Callback {
    /**
     * Casts target and arg to the types that kind expects. A mismatched pair throws
     * ClassCastException before any side effect of that branch runs. Every branch ends by
     * returning Unit.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Wraps the cast item in Success without checking it; a null arg fails the cast,
                // since FilterItem2 is non-null.
                val handler = target as ResponseHandler
                val item = arg as FilterItem2
                handler.invoke(Result2.Success(item))
            }
            1 -> {
                val listener = target as SelectionDragListener
                val args = arg as PackedValue
                listener.onDragStart(args.value, c_2.a_2.a)
            }
            2 -> {
                val act = target as CouponActivity
                // This cast only asserts that arg is a Boolean; its value is not read, so
                // dismissal and re-initialisation happen for both true and false.
                arg as Boolean
                val alertDialog = act.loginDialog
                // loginDialog may be null, so dismissal is skipped but initialize() still runs.
                alertDialog?.dismiss()
                act.initialize()
            }
            3 -> {
                val viewModel = target as ReviewWriteViewModel
                val result = arg as Result2<*>
                if (result is Result2.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val reviewImageList = result.value as List<UploadImage>
                    viewModel.submitReview(reviewImageList)
                } else if (result is Result2.Failure) {
                    // Loading is cleared before the error is posted, so the spinner does not stay
                    // up behind the error notice.
                    viewModel.state.progressVisible.setFalse()
                    val code = viewModel.stringProvider.getNoticeText(ReviewWriteStringProvider.Code.FAIL_UPLOAD_IMAGE)
                    viewModel.postError(AppException(code), false)
                }
            }
            4 -> {
                val callback = target as OrderResponseHandler
                val throwable = arg as Throwable
                // Kinds 4, 6, 7, 9, 10, 12 and 16 differ only in the target type. Each wraps the
                // Throwable in Failure and forwards it unchanged.
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            5 -> {
                val viewModel = target as RealTimeDiscoveryViewModel
                val result = arg as Result2<*>
                // Loading is cleared before branching, so it is reset whatever the result kind.
                viewModel.uiState.isLoading.setFalse()
                if (result is Result2.Success<*>) {
                    viewModel.onProductsLoaded(result.value as RealTimeDiscoveryProductResponse, true)
                } else if (result is Result2.Failure) {
                    viewModel.loadMoreItem.isError.setTrue()
                } else {
                    // This is reached only for a result that is neither Success nor Failure. It
                    // marks the network status as SUCCESS but loads no products.
                    viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
                }
                // Reset on every path, so another load-more can start even after a failure.
                viewModel.loadingMore = false
            }
            6 -> {
                val callback = target as TaggedResponseHandler
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            7 -> {
                val callback = target as FavoriteCallback
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            8 -> {
                val vm = target as FollowArtistListViewModel
                val response = arg as Result2<*>
                if (response is Result2.Success<*>) {
                    val items = response.value as Items<FollowArtist>
                    val paginationCursor = items.paginationCursor
                    val items1 = items.items
                    // The cursor is stored before isLastPage reads it below. Moving this line
                    // would test the previous page's cursor.
                    vm.paginationCursor = paginationCursor

                    val childViewItems = vm.viewItems
                    val useCase = vm.favoriteArtistsViewModel
                    val currentDisplayItems = vm.items

                    // New rows are numbered after the rows already shown. With 20 shown and 5 new,
                    // positions run from 20 to 24.
                    val startPosition = currentDisplayItems.size
                    useCase.logTracker().log(
                        FavoriteArtistsViewModel.buildFollowArtistLogs(
                            items1,
                            startPosition
                        )
                    )
                    // A null items list skips the list update and emitState entirely, but the view
                    // state below is still reset.
                    if (items1 != null) {
                        items1.mapIndexed { index, followArtist ->
                            val position = startPosition + index

                            createFollowArtistItem(position, followArtist, vm)
                        }.run {
                            // Appends to the existing list rather than replacing it, so each page
                            // accumulates.
                            currentDisplayItems.addAll(toList())
                        }

                        // No further page: append the recommended artists after the followed ones.
                        val isLastPage = vm.paginationCursor?.next.isNullOrEmpty()
                        if (isLastPage) {

                            // The log batch starts with the position marker, then holds one entry
                            // per ItemModel in childViewItems. Positions are 1-based (index + 1),
                            // unlike the 0-based positions of the followed rows.
                            val ll = ArrayList<Any?>()

                            val position = FavoriteArtistsViewModel.buildPositionLog(true)
                            ll.add(position)
                            ll.addAll(childViewItems.filterIsInstance<ItemModel>().mapIndexed { index, followArtistModel ->

                                GenericCallbackHolder.jsonObjectOf(index + 1, "position").apply {
                                    put("artist_uuid", followArtistModel.artistUuid)
                                    put("recommend_id", "r")
                                    put("model_type", followArtistModel.modelType)
                                }
                            })
                            useCase.logTracker().log(ll)

                            // All of childViewItems is appended, including entries that are not
                            // ItemModel and so were not logged above.
                            currentDisplayItems.addAll(childViewItems)
                        }
                        vm.emitState(ResultState.ListUpdated(currentDisplayItems))
                    }

                    // This runs only on Success. A Failure leaves loading and refreshing flags as
                    // they were.
                    val state = vm.reviewListViewState
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    state.isLoading.set(false)
                    state.isRefreshing.set(false)
                }
            }
            9 -> {
                val callback = target as CallbackDispatcher
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            10 -> {
                val callback = target as ComposeCallbackDispatcher
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            11 -> {
                val source = target as ObservableSource
                val result = arg as LegacySingleModel<*>
                val item = result.item as MessageContactList?
                if (item != null && item.isValid) {
                    source.invoke(Result2.Success(item))
                } else {
                    source.invoke(Result2.Empty<MessageContactList>())
                }
            }
            12 -> {
                val callback = target as SwitchLambda
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            13 -> {
                val vm = target as MagazineHomeViewModel
                val uiState = vm.uiState
                val response = arg as Result2<*>

                if (response is Result2.Success<*>) {
                    val magazines = response.value as Items<*>
                    val currentList = vm.items
                    (uiState.networkStatus as ObservableField<Any?>).set(NetworkStatus.SUCCESS)
                    vm.paginator.updateCursor(magazines.paginationCursor)
                    // A null page is treated as empty, so the cursor still advances and state is
                    // still emitted.
                    val magazineList = magazines.items ?: emptyList()
                    val stringProvider = vm.stringProvider
                    val items = createMagazineItems(magazineList, stringProvider, vm)
                    val result = items.map { item ->
                        MagazineHomeViewTypeProvider(item)
                    }
                    // Appends to vm.items, so pages accumulate; clearing on refresh must happen
                    // elsewhere.
                    currentList.addAll(result)
                    vm.emitState(MagazineHomeState.ItemsUpdated(currentList))
                } else if (response is Result2.Failure) {
                    (uiState.networkStatus as ObservableField<Any?>).set(NetworkStatus.FAILURE)
                    vm.postError(response.error, true)
                }
                (uiState.isLoadingMore as ObservableBoolean).setFalse()
                (uiState.isRefreshing as ObservableBoolean).setFalse()
            }
            14 -> {
                val vm = target as OrderPaymentViewModel
                val response = arg as Result2<*>
                if (response is Result2.Success<*>) {
                    val orderTotal = response.value as OrderPaymentDetailResponse
                    val useCase = vm.stringProvider
                    val dplusMembershipDiscount = orderTotal.dplusMembershipDiscount
                    val supportAmount = orderTotal.supportAmount
                    val context = useCase.context
                    val result = ArrayList<Any>()

                    val paymentItems = ArrayList<Any>()
                    paymentItems.add(
                        OrderTotalAmountItemViewModel(
                            orderTotal.paymentLabel ?: "",
                            useCase.formatSubItem(orderTotal.totalPrice ?: 0L),
                            vm
                        )
                    )
                    result.addAll(paymentItems)

                    val receiptInfo = orderTotal.receiptInfo
                    // The receipt row is added only when receiptInfo exists; its missing fields
                    // become empty strings.
                    val receiptItem = if (receiptInfo != null) {
                        OrderReceiptItemViewModel(
                            receiptInfo.label ?: "",
                            receiptInfo.url ?: "",
                            receiptInfo.detail ?: "",
                            vm
                        )
                    } else {
                        null
                    }
                    if (receiptItem != null) {
                        result.add(receiptItem)
                    }

                    val userName = useCase.getLabel(OrderTotalStringProvider.Code.DETAIL_HEADER)
                    result.add(OrderTotalDetailBoldItemViewModel(userName))

                    val detailItems = ArrayList<Any>()
                    val paymentInfos = orderTotal.paymentInfos
                    if (paymentInfos != null) {
                        for (info in paymentInfos) {
                            val specialFee = info.specialFee
                            val deliveryFee = info.deliveryFee
                            val shippingDiscount = info.shippingDiscount
                            val productDiscount = info.productDiscount
                            val products = info.products
                            val bundleDiscount = info.bundleDiscount

                            val artistName = context.getString(R.string.order_total_artist_name, info.artistName ?: "")
                            // productTotal is null when products is null, and each null price
                            // counts as 0.
                            val productTotal = products?.sumOf { product -> product.price ?: 0L }
                            // Per-artist total = products + delivery + special fee − product,
                            // bundle and shipping discounts, with nulls counting as 0. For
                            // example, 30000 + 3000 + 0 − 2000 − 0 − 1000 = 30000.
                            val total = (productTotal ?: 0L) + (deliveryFee ?: 0L) + (specialFee ?: 0L) -
                                (productDiscount ?: 0L) - (bundleDiscount ?: 0L) - (shippingDiscount ?: 0L)
                            // A negative total is shown as 0. For example, 5000 − 8000 displays as
                            // 0 rather than −3000.
                            detailItems.add(OrderTotalSummaryItem(artistName, useCase.formatSubItem(if (total < 0L) 0L else total)))

                            detailItems.addAll((products ?: emptyList()).mapIndexed { index, product ->
                                OrderTotalPriviLiaViewModel(
                                    product.name ?: "",
                                    useCase.formatSubItem(product.price ?: 0L),
                                    index == 0,
                                    false
                                )
                            })

                            // True for both null and empty products, so the delivery fee row then
                            // takes the flag that the first product row would have had.
                            val noProducts = products.isNullOrEmpty()
                            val feeItems = ArrayList<Any>()
                            val deliveryType = info.deliveryType
                            if (deliveryType != null) {
                                // Delivery type 1 always gets a fee row showing the
                                // cash-on-delivery label instead of an amount, even when
                                // deliveryFee is 0.
                                if (deliveryType.toInt() == 1) {
                                    // This fee row is last in the artist's block only when no
                                    // seller discount rows will follow it.
                                    val isLast = (productDiscount ?: 0L) + (shippingDiscount ?: 0L) + (bundleDiscount ?: 0L) == 0L
                                    feeItems.add(
                                        OrderTotalPriviLiaViewModel(
                                            useCase.getLabel(OrderTotalStringProvider.Code.DELIVERY_FEE),
                                            useCase.getLabel(OrderTotalStringProvider.Code.CASH_ON_DELIVERY),
                                            noProducts,
                                            isLast
                                        )
                                    )
                                } else {
                                    // For other types the fee rows appear only for positive
                                    // amounts; the delivery row is never marked last.
                                    if ((deliveryFee ?: 0L) > 0L) {
                                        feeItems.add(
                                            OrderTotalPriviLiaViewModel(
                                                useCase.getLabel(OrderTotalStringProvider.Code.DELIVERY_FEE),
                                                useCase.formatSubItem(deliveryFee ?: 0L),
                                                noProducts,
                                                false
                                            )
                                        )
                                    }
                                    if ((specialFee ?: 0L) > 0L) {
                                        // Special fee is last only if no discount rows follow,
                                        // matching the check used for type 1.
                                        val isLast = (productDiscount ?: 0L) + (shippingDiscount ?: 0L) + (bundleDiscount ?: 0L) == 0L
                                        feeItems.add(
                                            OrderTotalPriviLiaViewModel(
                                                useCase.getLabel(OrderTotalStringProvider.Code.SPECIAL_FEE),
                                                useCase.formatSubItem(specialFee ?: 0L),
                                                false,
                                                isLast
                                            )
                                        )
                                    }
                                }
                            }
                            detailItems.addAll(feeItems)

                            val sellerDiscountItems = ArrayList<Any>()
                            if ((bundleDiscount ?: 0L) > 0L) {
                                // Discount rows follow the order bundle, then product, then
                                // shipping. Each is last only if none after it is positive. With
                                // bundle 1000, product 0 and shipping 500, bundle is not last and
                                // shipping is.
                                val isLast = (shippingDiscount ?: 0L) == 0L && (productDiscount ?: 0L) == 0L
                                sellerDiscountItems.add(
                                    OrderTotalPriviLiaViewModel(
                                        useCase.getLabel(OrderTotalStringProvider.Code.BUNDLE_DISCOUNT),
                                        useCase.formatMinusWon(bundleDiscount ?: 0L),
                                        false,
                                        isLast
                                    )
                                )
                            }
                            if ((productDiscount ?: 0L) > 0L) {
                                val isLast = (shippingDiscount ?: 0L) == 0L
                                sellerDiscountItems.add(
                                    OrderTotalPriviLiaViewModel(
                                        useCase.getLabel(OrderTotalStringProvider.Code.PRODUCT_DISCOUNT),
                                        useCase.formatMinusWon(productDiscount ?: 0L),
                                        false,
                                        isLast
                                    )
                                )
                            }
                            // Shipping is the final possible row, so it is always flagged last
                            // when shown.
                            if ((shippingDiscount ?: 0L) > 0L) {
                                sellerDiscountItems.add(
                                    OrderTotalPriviLiaViewModel(
                                        useCase.getLabel(OrderTotalStringProvider.Code.SHIPPING_DISCOUNT),
                                        useCase.formatMinusWon(shippingDiscount ?: 0L),
                                        false,
                                        true
                                    )
                                )
                            }
                            detailItems.addAll(sellerDiscountItems)
                        }
                    }
                    result.addAll(detailItems)

                    val supportItems = ArrayList<Any>()
                    // Support appears only for a positive amount; zero or null adds nothing.
                    if ((supportAmount ?: 0L) > 0L) {
                        supportItems.add(
                            OrderTotalSummaryItem(
                                useCase.getLabel(OrderTotalStringProvider.Code.SUPPORT),
                                useCase.formatSubItem(supportAmount ?: 0L)
                            )
                        )
                    }
                    result.addAll(supportItems)

                    val discountItems = ArrayList<Any>()
                    val dorveZo = orderTotal.dorveZo
                    val usedPoint = orderTotal.usedPoint
                    val pointDiscount = orderTotal.pointDiscount
                    val membershipDiscount = orderTotal.membershipDiscount
                    val couponDiscount = orderTotal.couponDiscount
                    if ((dplusMembershipDiscount ?: 0L) > 0L) {
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.DPLUS_MEMBERSHIP_DISCOUNT),
                                useCase.formatMinusWon(dplusMembershipDiscount ?: 0L),
                                false,
                                false
                            )
                        )
                    }
                    if ((couponDiscount ?: 0L) > 0L) {
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.COUPON_DISCOUNT),
                                useCase.formatMinusWon(couponDiscount ?: 0L),
                                false,
                                false
                            )
                        )
                    }
                    if ((membershipDiscount ?: 0L) > 0L) {
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.MEMBERSHIP_DISCOUNT),
                                useCase.formatMinusWon(membershipDiscount ?: 0L),
                                false,
                                false
                            )
                        )
                    }
                    if ((pointDiscount ?: 0L) > 0L) {
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.POINT_DISCOUNT),
                                useCase.formatMinusWon(pointDiscount ?: 0L),
                                false,
                                false
                            )
                        )
                    }
                    // usedPoint reuses the POINT_DISCOUNT label, so both rows can show the same
                    // label, one as a price and one as a point count.
                    if ((usedPoint ?: 0L) > 0L) {
                        val pointText = context.getString(
                            R.string.order_total_minus_point,
                            IDusCommonUtil.formatNumber(usedPoint ?: 0L)
                        )
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.POINT_DISCOUNT),
                                pointText,
                                false,
                                false
                            )
                        )
                    }
                    if ((dorveZo ?: 0L) > 0L) {
                        val pointText = context.getString(
                            R.string.order_total_minus_point,
                            IDusCommonUtil.formatNumber(dorveZo ?: 0L)
                        )
                        discountItems.add(
                            OrderTotalPriviLiaViewModel(
                                useCase.getLabel(OrderTotalStringProvider.Code.GIFT_CARD_POINT_DISCOUNT),
                                pointText,
                                false,
                                false
                            )
                        )
                    }
                    if (discountItems.isNotEmpty()) {
                        // The first and last discount rows get their own copies, then the section header goes on top.
                        val first = discountItems.firstOrNull() as? OrderTotalPriviLiaViewModel
                        if (first != null) {
                            // The row is removed before insertion at 0, so the list length is
                            // unchanged.
                            discountItems.removeAt(0)
                            discountItems.add(0, first.copy(isFirstItem = true))
                        }
                        val last = discountItems.lastOrNull() as? OrderTotalPriviLiaViewModel
                        if (last != null) {
                            discountItems.removeAt(discountItems.lastIndex)
                            discountItems.add(last.copy(isLastItem = true))
                        }
                        // The header is inserted after the first/last copies. Adding it earlier
                        // would make the first-row copy apply to the header's slot instead of a
                        // discount row.
                        discountItems.add(
                            0,
                            OrderTotalDetailBoldItemViewModel(useCase.getLabel(OrderTotalStringProvider.Code.DISCOUNT_HEADER))
                        )
                    }
                    result.addAll(discountItems)

                    val refundItems = ArrayList<Any>()
                    val refundInfos = orderTotal.refundInfos
                    // The refund header is added only when there is at least one refund, so an
                    // empty list adds no rows.
                    if (!refundInfos.isNullOrEmpty()) {
                        refundItems.add(
                            OrderTotalDetailBoldItemViewModel(useCase.getLabel(OrderTotalStringProvider.Code.REFUND_HEADER))
                        )
                        refundInfos.forEachIndexed { index, info ->
                            val date = (info.refundedAt ?: "").split(" ")[0].replace("-", ".")
                            refundItems.add(
                                OrderTotalPriviLiaViewModel(
                                    date,
                                    useCase.formatSubItem(info.refundAmount ?: 0L),
                                    index == 0,
                                    index == refundInfos.lastIndex
                                )
                            )
                        }
                    }
                    result.addAll(refundItems)
                    // Sections are emitted in this order: payment, receipt, detail header,
                    // per-artist blocks, support, discounts, refunds.
                    vm.emitState(app.cart.event.CartUpdate.UpdateList(result))
                } else if (response is Result2.Failure) {
                    vm.postError(response.error, true)
                }
                (vm.buffer.a as ObservableBoolean).set(false)
            }
            15 -> {
                val model = target as TelriRoViewModel
                val productList = arg as Result2<*>
                if (productList is Result2.Success<*>) {
                    val products = productList.value as List<ProductsResponse>
                    val observables = model.observables
                    val stringProvider = model.stringProvider
                    val linkedProductSheet = model.state // the linked-product sheet model (BindingModel; linkedProductSheet in no version)
                    val networkStatus = observables.a as ObservableField<Any?>
                    val isLinkedProductShown = observables.d as ObservableBoolean
                    networkStatus.set(NetworkStatus.SUCCESS)

                    val sheetItems = linkedProductSheet.items as MutableList<Any?>
                    // The sheet is cleared first, so each result replaces the previous linked
                    // products rather than adding to them.
                    sheetItems.clear()
                    val productState = products.map { product ->
                        val productItemState = ProductItemStateFactory.createItemState(product, eventNotifier = model) // the compiled create(.., 254) form: all but the product and listener defaulted

                        BottomSheetItem(productItemState)
                    }
                    sheetItems.addAll(productState)

                    // The shown flag follows the sheet contents, so an empty product list hides
                    // it.
                    isLinkedProductShown.set(sheetItems.isNotEmpty())

                    if (isLinkedProductShown.get()) {
                        (observables.c as ObservableField<Any?>).set(
                            stringProvider.getLabel(TelriRoStringProvider.Code.SHOW_LINKED_PRODUCT)
                        )
                        linkedProductSheet.bottomSheetTitle =
                            stringProvider.getLabel(TelriRoStringProvider.Code.LINKED_PRODUCT_BOTTOM_SHEET_TITLE)
                    } else {
                        // With no linked products, and also on any non-Success result, the talk
                        // summary is loaded instead.
                        model.loadTalkSummary()
                    }
                } else {
                    model.loadTalkSummary()
                }
            }
            16 -> {
                val callback = target as DispatchLambda
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
            else -> {
                // Any kind not listed above, including negative values, is treated as a
                // CallbackDispatcher failure.
                val callback = target as CallbackDispatcher
                val throwable = arg as Throwable
                val failure = Result2.Failure(throwable)
                callback.invoke(failure)
            }
        }
        return Unit
    }
}
