/*
 * Routes one callback argument to a target chosen by an integer kind. Several kinds wrap a
 * Throwable in Result2.Failure and pass it on. Kind 0 wraps a filter item in Result2.Success, kind
 * 3 finishes or fails a review submission after image upload, kind 14 turns an order payment
 * detail response into the ordered row list of an order total screen, and kind 15 fills a
 * linked-product bottom sheet. The only state is the kind and target fixed at construction; every
 * call reads both, casts the target to the type that kind expects and returns Unit.
 */
package app.result.handlers

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import functions.Callback
import app.cart.usecase.ResponseHandler
import app.trial.campaign.SwitchLambda
import app.datepicker.FavoriteCallback
import app.dispatch.CallbackDispatcher
import app.callbacks.DispatchLambda
import app.gift.shop.TaggedResponseHandler
import orderpayment.OrderPaymentViewModel
import app.ordertotal2.OrderTotalDetailBoldItemViewModel
import app.order3.OrderTotalAmountItemViewModel
import app.order.total.summary.OrderTotalSummaryItem
import app.ordertotal.OrderTotalPriviLiaViewModel
import app.product.ui.ProductItemStateFactory
import app.receipt.OrderReceiptItemViewModel
import reviewwrite.ReviewWriteViewModel
import uploads.UploadImage
import app.talk.bottomsheet2.BottomSheetItem
import app.util.Result2
import app.util3.setFalse
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.search.filter.FilterItem2

// Hands a callback argument to one of several targets; [kind] selects the target and how the argument is handled.
class ApiResultHandler(val kind: Int, val target: Any?) : Callback {
    /**
     * Always returns Unit, whatever branch runs. Each branch uses unchecked `as` casts on both
     * target and arg, so a caller that pairs a kind with the wrong target type or argument type
     * gets a ClassCastException here rather than a failure value.
     */
    override fun invoke(arg: Any?): Any {
        // The kind decides both the target type and the argument type; the constructor caller must
        // keep the pair consistent, because nothing checks it before the casts.
        when (kind) {
            0 -> {
                // Kind 0 treats the argument as a successful result: the FilterItem2 is wrapped in
                // Result2.Success and handed straight to the response handler, with no failure
                // path.
                val handler = target as ResponseHandler
                val item = arg as FilterItem2
                handler.invoke(Result2.Success(item))
            }
            // kind 1: not handled (compose-foundation's text-selection drag start, a served library's lambda).
            // kind 2: not handled; nothing builds it (CouponActivity's login dialog).
            3 -> {
                // Kind 3 receives the image-upload outcome. A Success carries the uploaded images,
                // which go on to the review submission; a Failure stops the flow; any other
                // Result2 subtype does nothing.
                val viewModel = target as ReviewWriteViewModel
                val result = arg as Result2<*>
                if (result is Result2.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val reviewImageList = result.value as List<UploadImage>
                    viewModel.submitReview(reviewImageList)
                } else if (result is Result2.Failure) {
                    // On failure the progress indicator is hidden first, so the screen does not
                    // stay busy while the error is shown.
                    viewModel.state.progressVisible.setFalse()
                    val code = viewModel.stringProvider.getNoticeText(ReviewWriteStringProvider.Code.FAIL_UPLOAD_IMAGE)
                    // The error text comes from the string provider's upload-failure notice, not
                    // from the original throwable, so the cause of the upload failure is not
                    // passed on.
                    viewModel.postError(AppException(code), false)
                }
            }
            // kind 4: not handled; nothing builds it (a failure forwarded to an order response handler).
            // kind 5: not handled; nothing builds it (RealTimeDiscoveryLoadMoreItem has no isError; the view model runs its own load-more).
            6 -> {
                // Kinds 6, 7, 12 and 16 share one shape: the argument must be a Throwable, it is
                // wrapped in Result2.Failure and passed to the target's invoke; only the target
                // type differs.
                val callback = target as TaggedResponseHandler
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.invoke(failure)
            }
            7 -> {
                val callback = target as FavoriteCallback
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.invoke(failure)
            }
            // kind 8: not handled; nothing builds it (a followed-artist page result).
            9 -> {
                // Kind 9 wraps the Throwable the same way but delivers it through accept, the
                // entry point of CallbackDispatcher.
                val callback = target as CallbackDispatcher
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.accept(failure)
            }
            // kind 10: not handled; nothing builds it (a failure forwarded to a compose callback dispatcher).
            // kind 11: not handled; nothing builds it (a message-contact result; category.ObservableSource takes Result2<DisplayCategoryResponse> only).
            12 -> {
                val callback = target as SwitchLambda
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.invoke(failure)
            }
            // kind 13: not handled; nothing builds it (MagazineHomeViewModel's paging state).
            14 -> {
                // Kind 14 builds the order total rows. On Success the sections are appended to one
                // list in a fixed order: payment amount, optional receipt, detail header, one
                // block per artist, support amount, discounts and refunds. On Failure the error is
                // posted. In both cases the buffered flag is cleared after the branch, so the
                // loading state ends whatever the outcome.
                val vm = target as OrderPaymentViewModel
                val response = arg as Result2<*>
                if (response is Result2.Success<*>) {
                    // Every numeric field of the response may be null; each read below defaults
                    // null to 0L, and labels default to an empty string.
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
                            useCase.formatSubItem(orderTotal.totalAmount ?: 0L),
                            vm
                        )
                    )
                    result.addAll(paymentItems)

                    val receiptInfo = orderTotal.receiptInfo
                    // The receipt row appears only when the response has receipt info; missing
                    // title, notice or URL become empty strings rather than dropping the row.
                    val receiptItem = if (receiptInfo != null) {
                        OrderReceiptItemViewModel(
                            receiptInfo.title ?: "",
                            receiptInfo.notice ?: "",
                            receiptInfo.receiptUrl ?: "",
                            vm
                        )
                    } else {
                        null
                    }
                    if (receiptItem != null) {
                        result.add(receiptItem)
                    }

                    val userName = useCase.getLabel(OrderTotalStringProvider.Code.DETAIL_HEADER)
                    // The detail header row always appears, even when the payment list is null or
                    // empty.
                    result.add(OrderTotalDetailBoldItemViewModel(userName, "", false, false))

                    val detailItems = ArrayList<Any>()
                    val paymentInfos = orderTotal.paymentList
                    if (paymentInfos != null) {
                        // Each payment entry yields one artist block: a summary row with the block
                        // total, then product rows, then fee rows, then seller discount rows, in
                        // that order.
                        for (info in paymentInfos) {
                            val specialFee = info.shippingRemote
                            val deliveryFee = info.shipping
                            val shippingDiscount = info.couponShippingDiscount
                            val productDiscount = info.couponProductDiscount
                            val products = info.productList
                            val bundleDiscount = info.bundleDiscount

                            val artistName = context.getString(R.string.order_total_artist_name, info.artistName ?: "")
                            // productTotal is null when the product list is null, and 0 when it is
                            // empty; both cases count as 0 in the total below.
                            val productTotal = products?.sumOf { product -> product.amount ?: 0L }
                            // Example: products of 10000 and 5000, delivery 3000, no special fee,
                            // product discount 2000, bundle discount 1000, shipping discount 3000
                            // give 15000 + 3000 + 0 - 2000 - 1000 - 3000 = 12000.
                            val total = (productTotal ?: 0L) + (deliveryFee ?: 0L) + (specialFee ?: 0L) -
                                (productDiscount ?: 0L) - (bundleDiscount ?: 0L) - (shippingDiscount ?: 0L)
                            // A total pushed below zero by discounts is shown as 0 rather than a
                            // negative amount; e.g. 2000 in products and fees against 2500 in
                            // discounts shows 0.
                            detailItems.add(OrderTotalSummaryItem(artistName, useCase.formatSubItem(if (total < 0L) 0L else total)))

                            // Only the first product row is flagged as the first item of its
                            // group; no product row is flagged as last, since fee or discount rows
                            // may follow.
                            detailItems.addAll((products ?: emptyList()).mapIndexed { index, product ->
                                OrderTotalPriviLiaViewModel(
                                    product.productName ?: "",
                                    useCase.formatSubItem(product.amount ?: 0L),
                                    index == 0,
                                    false
                                )
                            })

                            // When there are no product rows, the first fee row takes the
                            // first-item flag instead.
                            val noProducts = products.isNullOrEmpty()
                            val feeItems = ArrayList<Any>()
                            val deliveryType = info.deliveryStyle
                            if (deliveryType != null) {
                                // A delivery style of 1 shows the delivery-fee row with the
                                // cash-on-delivery label instead of an amount, and skips the
                                // separate delivery and special fee checks below.
                                if (deliveryType.toInt() == 1) {
                                    // This fee row closes the group only when the product,
                                    // shipping and bundle discounts sum to zero, i.e. when no
                                    // discount rows will follow it.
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
                                    // With any other delivery style, a delivery-fee row appears
                                    // only for a fee above zero; it is never flagged as last.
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
                                    // The special-fee row is never flagged as first, and is
                                    // flagged as last only when no seller discount rows will
                                    // follow.
                                    if ((specialFee ?: 0L) > 0L) {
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
                            // Seller discount rows go in a fixed order (bundle, product,
                            // shipping), and each is last only when the discounts after it are
                            // zero. E.g. bundle 1000 and product 2000 with no shipping discount
                            // make the product row last.
                            if ((bundleDiscount ?: 0L) > 0L) {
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
                            // The shipping-discount row is the final possible row of the block, so
                            // it is always flagged as last.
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
                    // The support row is a summary-style row added only for an amount above zero.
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
                    val dorveZo = orderTotal.usedDorveZo
                    val usedPoint = orderTotal.usedPoint
                    val pointDiscount = orderTotal.point
                    val membershipDiscount = orderTotal.membershipDiscount
                    val couponDiscount = orderTotal.couponDiscount
                    // All discount rows are first built with both flags false; the first and last
                    // flags are set afterwards, once it is known which rows exist.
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
                    // Used points and gift-card points are formatted through the minus-point
                    // string with the money formatter, unlike the other discounts, which use
                    // formatMinusWon. Used points share the point-discount label.
                    if ((usedPoint ?: 0L) > 0L) {
                        val pointText = context.getString(
                            R.string.order_total_minus_point,
                            IDusCommonUtil.showMeTheMoney(usedPoint ?: 0L)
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
                            IDusCommonUtil.showMeTheMoney(dorveZo ?: 0L)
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
                    // When no discount applies, the whole section, header included, is left out.
                    if (discountItems.isNotEmpty()) {
                        // The first and last discount rows get their own copies, then the section header goes on top.
                        val first = discountItems.firstOrNull() as? OrderTotalPriviLiaViewModel
                        if (first != null) {
                            // The flags are applied before the header is inserted at index 0;
                            // inserting it first would make firstOrNull return the header, the
                            // safe cast would give null and no row would be flagged as first.
                            discountItems.removeAt(0)
                            discountItems.add(0, first.copy(isFirstItem = true))
                        }
                        val last = discountItems.lastOrNull() as? OrderTotalPriviLiaViewModel
                        if (last != null) {
                            // With a single discount row, the same row is replaced twice, first
                            // for the first flag and then for the last flag.
                            discountItems.removeAt(discountItems.lastIndex)
                            discountItems.add(last.copy(isLastItem = true))
                        }
                        discountItems.add(
                            0,
                            OrderTotalDetailBoldItemViewModel(useCase.getLabel(OrderTotalStringProvider.Code.DISCOUNT_HEADER), "", false, false)
                        )
                    }
                    result.addAll(discountItems)

                    val refundItems = ArrayList<Any>()
                    val refundInfos = orderTotal.refundList
                    // The refund section, with its header, appears only for a non-empty refund
                    // list.
                    if (!refundInfos.isNullOrEmpty()) {
                        refundItems.add(
                            OrderTotalDetailBoldItemViewModel(useCase.getLabel(OrderTotalStringProvider.Code.REFUND_HEADER), "", false, false)
                        )
                        refundInfos.forEachIndexed { index, info ->
                            val date = (info.created ?: "").split(" ")[0].replace("-", ".")
                            refundItems.add(
                                OrderTotalPriviLiaViewModel(
                                    date,
                                    useCase.formatSubItem(info.refundTotalPaid ?: 0L),
                                    index == 0,
                                    index == refundInfos.lastIndex
                                )
                            )
                        }
                    }
                    result.addAll(refundItems)
                    // The full list replaces the screen's list in one update, so rows from a
                    // previous response are not merged in.
                    vm.emitState(app.cart.event.CartUpdate.UpdateList(result))
                } else if (response is Result2.Failure) {
                    // The true flag here differs from the review branch, which posts its error
                    // with false.
                    vm.postError(response.error, true)
                }
                (vm.buffer.a as ObservableBoolean).set(false)
            }
            15 -> {
                // Kind 15 receives the linked-product load result. On Success the bottom sheet is
                // rebuilt from the products; when there are none, or on any non-Success result,
                // the talk summary is loaded instead.
                val model = target as TelriRoViewModel
                val productList = arg as Result2<*>
                if (productList is Result2.Success<*>) {
                    val products = productList.value as List<ProductsResponse>
                    val observables = model.observables
                    val stringProvider = model.stringProvider
                    val linkedProductSheet = model.state // the linked-product sheet model (BindingModel)
                    // The untyped observables are cast by slot: a holds the network status, c the
                    // linked-product label and d the visibility flag of the linked-product entry.
                    val networkStatus = observables.a as ObservableField<Any?>
                    val isLinkedProductShown = observables.d as ObservableBoolean
                    // The network status becomes SUCCESS as soon as the result is a Success, even
                    // when the product list turns out empty.
                    networkStatus.set(NetworkStatus.SUCCESS)

                    val sheetItems = linkedProductSheet.items as MutableList<Any?>
                    // Clearing before adding makes each load replace the sheet's items rather than
                    // append to them.
                    sheetItems.clear()
                    val productState = products.map { product ->
                        val productItemState = ProductItemStateFactory.createItemState(product, eventNotifier = model) // all but the product and listener take their defaults

                        BottomSheetItem(productItemState)
                    }
                    sheetItems.addAll(productState)

                    // Visibility follows the rebuilt list, so an empty product list hides the
                    // linked-product entry.
                    isLinkedProductShown.set(sheetItems.isNotEmpty())

                    // The label and the sheet title are set only when products exist; otherwise
                    // they keep their previous values.
                    if (isLinkedProductShown.get()) {
                        (observables.c as ObservableField<Any?>).set(
                            stringProvider.getLabel(TelriRoStringProvider.Code.SHOW_LINKED_PRODUCT)
                        )
                        linkedProductSheet.bottomSheetTitle =
                            stringProvider.getLabel(TelriRoStringProvider.Code.LINKED_PRODUCT_BOTTOM_SHEET_TITLE)
                    } else {
                        model.loadTalkSummary()
                    }
                } else {
                    // A failed load never touches the network status or the sheet; it only falls
                    // back to the talk summary.
                    model.loadTalkSummary()
                }
            }
            16 -> {
                val callback = target as DispatchLambda
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.invoke(failure)
            }
            else -> {
                // Every kind without its own branch lands here and is treated like kind 9, so the
                // target must be a CallbackDispatcher and the argument a Throwable.
                val callback = target as CallbackDispatcher
                val throwable = arg as Throwable
                val failure = Result2.Failure<Any?>(throwable)
                callback.accept(failure)
            }
        }
        // The Unit return satisfies the Any result of Callback.invoke; callers get no sign of
        // which branch ran.
        return Unit
    }
}
