/*
 * Fetches one order's payment detail through the use case, turns it into a flat list of mixed row
 * objects and publishes it as OrderTotalUiState.Success, or publishes Empty for any non-success
 * result. loadData raises the loading flag, runs the use case with the shared CompositeDisposable
 * and builds rows in the callback in a fixed order: summary, detail header, one block per payment
 * group, support amount, order-level discounts, then refunds. onCleared disposes that same
 * CompositeDisposable. Rows are held in a List<Any>, so whatever renders them must dispatch on
 * each element's runtime type.
 */
package kr.zalnobex.me.idus.presentation.order.total.viewmodel

import loading.LoadingHolder
import base.BaseViewModel
import androidx.databinding.ObservableBoolean
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.domain.order.OrderPaymentDetailUseCase
import resource.Resource
import header.OrderSectionHeaderItem
import group.OrderGroupHeaderItem
import line.OrderLineItem
import discount.OrderDiscountItem
import summary.OrderSummaryItem
import state.OrderTotalUiState
import util.PriceUtils

/**
 * orderId is nullable and is handed to the use case unchanged. stringProvider formats prices and
 * labels, and its context is also used directly for resource strings. The view model passes itself
 * as the handler of the summary row.
 */
internal class OrderTotalViewModel(
    private val orderPaymentDetailUseCase: OrderPaymentDetailUseCase,
    private val orderId: String?,
    private val stringProvider: OrderTotalStringProvider,
) : BaseViewModel() {
    /**
     * loadData casts isLoading to ObservableBoolean to set it, so that cast has to keep holding
     * for whatever LoadingHolder exposes.
     */
    val loadingState = LoadingHolder(12)

    /**
     * Shared by every loadData call and released only in onCleared, so calling loadData again adds
     * work to the same container.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    internal fun loadData() {
        (loadingState.isLoading as ObservableBoolean).set(true)
        // The callback does all row building and is the only place the loading flag is reset, for
        // both success and non-success results.
        orderPaymentDetailUseCase.execute(orderId, disposables) { result ->
            if (result is Resource.Success) {
                // Every nullable field below is defaulted in place (orEmpty, ?: 0L), so missing
                // fields turn into empty text or zero amounts and never end the build.
                val order: OrderPaymentDetailResponse = result.data
                // Local copy of the constructor property. The nested lambdas read this value
                // instead of resolving the name inside the context's apply scope.
                val stringProvider: OrderTotalStringProvider = stringProvider

                updateState(
                    OrderTotalUiState.Success(
                        buildList<Any> {
                            // Always exactly one summary row. A missing totalPrice is formatted as
                            // 0, and returnLink is passed through even when it is null.
                            val summaryItems = buildList<OrderSummaryItem> {
                                this += OrderSummaryItem(
                                    handler = this@OrderTotalViewModel,
                                    orderCode = order.orderCode.orEmpty(),
                                    totalPrice = stringProvider.formatPrice(order.totalPrice ?: 0L),
                                    orderStatus = order.orderStatus.orEmpty(),
                                    returnLink = order.returnLink,
                                )
                            }
                            // On a MutableList<Any>, += with a List argument resolves to the
                            // Iterable overload and adds the elements one by one. The same
                            // flattening applies to every nested buildList below, so the final
                            // state holds no nested lists.
                            this += summaryItems

                            // The detail header is always added, even when paymentInfos is null or
                            // empty.
                            this += OrderSectionHeaderItem(stringProvider.getString(OrderTotalStringProvider.Code.DETAIL_HEADER))

                            // When paymentInfos is null, the ?.map is skipped and this block
                            // contributes nothing.
                            this += buildList<Any> {
                                // Inside apply, this is the context, so getString at the group
                                // title resolves to the context's resource lookup, and rows must
                                // be added through this@buildList.
                                stringProvider.context.apply {
                                    // map is used only for its side effects on the list. Each
                                    // group adds a header, its product lines, its fee lines and
                                    // its discount lines, in that order. The header price is the
                                    // sum of product prices plus delivery and special fees minus
                                    // the three group discounts, passed through normalizePrice.
                                    // Example: products 10000 and 5000 give 15000, plus delivery
                                    // 3000, minus product discount 1000 and bundle discount 500,
                                    // gives 16500 before normalizing. Null products skip the fold
                                    // and count as 0.
                                    order.paymentInfos?.map { group ->
                                        this@buildList += OrderGroupHeaderItem(
                                            title = getString(R.string.order_total_artist_name, group.artistName.orEmpty()),
                                            price = stringProvider.formatPrice(
                                                group.products
                                                    ?.fold(0L) { aggregated, product -> aggregated + (product.price ?: 0L) }
                                                    .let { productPrice ->
                                                        // 상품 가격 + 배송비 + 특별 요금 - 상품 할인 - 묶음 할인 - 배송비 할인
                                                        PriceUtils.normalizePrice(
                                                            (productPrice ?: 0L) +
                                                                    (group.deliveryFee ?: 0L) +
                                                                    (group.specialFee ?: 0L) -
                                                                    (group.productDiscount ?: 0L) -
                                                                    (group.bundleDiscount ?: 0L) -
                                                                    (group.shippingDiscount ?: 0L),
                                                        )
                                                    },
                                            ),
                                        )

                                        // product
                                        val products = group.products.orEmpty()
                                        // Only the first product line gets a divider, which
                                        // separates the group header from its lines.
                                        this@buildList += products.mapIndexed { index, product ->
                                            OrderLineItem(
                                                title = product.productName.orEmpty(),
                                                priceText = stringProvider.formatPrice(product.price ?: 0L),
                                                showDivider = index == 0,
                                            )
                                        }

                                        // When the group has no products, the first fee line takes
                                        // over the divider role.
                                        val isProductFree = products.isEmpty()

                                        // 배송비 정보
                                        this@buildList += buildList {
                                            // highlightPrice marks the line expected to end the
                                            // group block. Fee lines are highlighted only when no
                                            // group discount line will follow them.
                                            when (group.deliveryFeeType) {
                                                // An unknown fee type adds no fee lines at all, not
                                                // even the special fee.
                                                null -> Unit
                                                // Type 1 shows a text label from the string provider
                                                // instead of an amount, and no special-fee line is
                                                // added in this branch.
                                                1 -> {
                                                    this += OrderLineItem(
                                                        title = stringProvider.getString(OrderTotalStringProvider.Code.DELIVERY_FEE),
                                                        showDivider = isProductFree,
                                                        highlightPrice = (group.productDiscount ?: 0L) + (group.shippingDiscount ?: 0L) + (group.bundleDiscount ?: 0L) == 0L,
                                                        priceText = stringProvider.getString(OrderTotalStringProvider.Code.CASH_ON_DELIVERY),
                                                    )
                                                }
                                                else -> {
                                                    // Zero or negative fees are hidden. This line is
                                                    // never highlighted.
                                                    if ((group.deliveryFee ?: 0L) > 0) {
                                                        this += OrderLineItem(
                                                            title = stringProvider.getString(OrderTotalStringProvider.Code.DELIVERY_FEE),
                                                            showDivider = isProductFree,
                                                            highlightPrice = false,
                                                            priceText = stringProvider.formatPrice(group.deliveryFee ?: 0L),
                                                        )
                                                    }
                                                    // The special fee line never takes the divider, even
                                                    // when there are no products.
                                                    if ((group.specialFee ?: 0L) > 0) {
                                                        this += OrderLineItem(
                                                            title = stringProvider.getString(OrderTotalStringProvider.Code.SPECIAL_FEE),
                                                            showDivider = false,
                                                            highlightPrice = (group.productDiscount ?: 0L) + (group.shippingDiscount ?: 0L) + (group.bundleDiscount ?: 0L) == 0L,
                                                            priceText = stringProvider.formatPrice(group.specialFee ?: 0L),
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                        // 할인 정보
                                        this@buildList += buildList {
                                            // The discount lines are emitted in the order bundle,
                                            // product, shipping. Each is highlighted only when no
                                            // later discount exists. Example: bundle 500 and
                                            // product 1000 with no shipping discount highlights
                                            // only the product line.
                                            if ((group.bundleDiscount ?: 0L) > 0L) {
                                                this += OrderLineItem(
                                                    title = stringProvider.getString(OrderTotalStringProvider.Code.BUNDLE_DISCOUNT),
                                                    priceText = stringProvider.formatDiscountPrice(group.bundleDiscount ?: 0L),
                                                    highlightPrice = (group.shippingDiscount ?: 0L) == 0L && (group.productDiscount ?: 0L) == 0L,
                                                )
                                            }

                                            // Highlighted unless a shipping discount line follows.
                                            if ((group.productDiscount ?: 0L) > 0L) {
                                                this += OrderLineItem(
                                                    title = stringProvider.getString(OrderTotalStringProvider.Code.PRODUCT_DISCOUNT),
                                                    priceText = stringProvider.formatDiscountPrice(group.productDiscount ?: 0L),
                                                    highlightPrice = (group.shippingDiscount ?: 0L) == 0L,
                                                )
                                            }

                                            // The shipping discount is always the last possible
                                            // line of a group, so it is always highlighted.
                                            if ((group.shippingDiscount ?: 0L) > 0L) {
                                                this += OrderLineItem(
                                                    title = stringProvider.getString(OrderTotalStringProvider.Code.SHIPPING_DISCOUNT),
                                                    priceText = stringProvider.formatDiscountPrice(group.shippingDiscount ?: 0L),
                                                    highlightPrice = true,
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // 지원금
                            this += buildList {
                                // The support amount is shown as a group-style header row, and
                                // only when it is positive.
                                if ((order.supportAmount ?: 0L) > 0L) {
                                    this += OrderGroupHeaderItem(
                                        title = stringProvider.getString(OrderTotalStringProvider.Code.SUPPORT),
                                        price = stringProvider.formatPrice(order.supportAmount ?: 0L),
                                    )
                                }
                            }

                            // discount summary
                            this += buildList<Any> {
                                // Each order-level discount is added only when positive, with both
                                // edge flags false. The flags are corrected after all candidates
                                // are collected.
                                if ((order.dplusMembershipDiscount
                                        ?: 0L) > 0L
                                ) add(
                                    OrderDiscountItem(
                                        label = stringProvider.getString(OrderTotalStringProvider.Code.DPLUS_MEMBERSHIP_DISCOUNT),
                                        discountValue = stringProvider.formatDiscountPrice(
                                            order.dplusMembershipDiscount ?: 0L
                                        ),
                                        firstElement = false,
                                        lastElement = false,
                                    )
                                )
                                if ((order.couponDiscount
                                        ?: 0L) > 0L
                                ) this += OrderDiscountItem(
                                    label = stringProvider.getString(OrderTotalStringProvider.Code.COUPON_DISCOUNT),
                                    discountValue = stringProvider.formatDiscountPrice(
                                        order.couponDiscount ?: 0L
                                    ),
                                    firstElement = false,
                                    lastElement = false,
                                )
                                if ((order.membershipDiscount
                                        ?: 0L) > 0L
                                ) this += OrderDiscountItem(
                                    label = stringProvider.getString(OrderTotalStringProvider.Code.MEMBERSHIP_DISCOUNT),
                                    discountValue = stringProvider.formatDiscountPrice(
                                        order.membershipDiscount ?: 0L
                                    ),
                                    firstElement = false,
                                    lastElement = false,
                                )
                                if ((order.pointDiscount
                                        ?: 0L) > 0L
                                ) this += OrderDiscountItem(
                                    label = stringProvider.getString(OrderTotalStringProvider.Code.POINT_DISCOUNT),
                                    discountValue = stringProvider.formatDiscountPrice(
                                        order.pointDiscount ?: 0L
                                    ),
                                    firstElement = false,
                                    lastElement = false,
                                )

                                (order.usedPoint ?: 0L).takeIf { it > 0L }?.let { value ->
                                    this += OrderDiscountItem(
                                        label = stringProvider.getString(OrderTotalStringProvider.Code.POINT_DISCOUNT),
                                        discountValue = stringProvider.context.getString(
                                            R.string.order_total_pay_format,
                                            IDusCommonUtil.showMeTheMoney(value),
                                        ),
                                        firstElement = false,
                                        lastElement = false,
                                    )
                                }

                                (order.dorveZo ?: 0L).takeIf { it > 0L }?.let { value ->
                                    this += OrderDiscountItem(
                                        label = stringProvider.getString(OrderTotalStringProvider.Code.GIFT_CARD_POINT_DISCOUNT),
                                        discountValue = stringProvider.context.getString(
                                            R.string.order_total_pay_format,
                                            IDusCommonUtil.showMeTheMoney(value),
                                        ),
                                        firstElement = false,
                                        lastElement = false,
                                    )
                                }

                                // The flags are fixed before the header is inserted, so first()
                                // still refers to a discount row. Inserting the header first would
                                // make the cast fail and leave firstElement unset. With a single
                                // discount, that row is copied twice and ends with both flags
                                // true.
                                if (this.isNotEmpty()) {
                                    (first() as? OrderDiscountItem)?.let {
                                        // The row is replaced with a copy rather than changed in
                                        // place, so the copy must go back at the same index.
                                        removeAt(0)
                                        add(0, it.copy(firstElement = true))
                                    }

                                    (last() as? OrderDiscountItem)?.let {
                                        // After the first-row copy, last() may be that same copy,
                                        // so a lone row keeps firstElement = true here.
                                        removeAt(lastIndex)
                                        add(it.copy(lastElement = true))
                                    }

                                    // The discount header appears only when at least one discount
                                    // row exists.
                                    add(
                                        index = 0,
                                        element = OrderSectionHeaderItem(stringProvider.getString(OrderTotalStringProvider.Code.DISCOUNT_HEADER)),
                                    )
                                }
                            }

                            // refund
                            this += buildList<Any> {
                                // Read once into a local so that the null check smart-casts it for
                                // the loop and for lastIndex.
                                val refundInfos = order.refundInfos
                                if (!refundInfos.isNullOrEmpty()) {
                                    this += OrderSectionHeaderItem(stringProvider.getString(OrderTotalStringProvider.Code.REFUND_HEADER))

                                    // The label keeps the text before the first space and swaps
                                    // hyphens for dots, so "YYYY-MM-DD hh:mm" becomes
                                    // "YYYY.MM.DD". A null date gives an empty label. The first
                                    // and last refunds get the edge flags, and a single refund
                                    // gets both.
                                    refundInfos.forEachIndexed { index, info ->
                                        this += OrderDiscountItem(
                                            label = info.refundDate.orEmpty()
                                                .split(" ")[0]
                                                .replace(
                                                    "-",
                                                    ".",
                                                ),
                                            discountValue = stringProvider.formatPrice(info.refundAmount ?: 0L),
                                            firstElement = index == 0,
                                            lastElement = (index == refundInfos.lastIndex),
                                        )
                                    }
                                }
                            }
                        },
                    ),
                )
            } else {
                // Any result that is not Success, including failures, shows the empty state. No
                // error detail is kept.
                updateState(OrderTotalUiState.Empty)
            }
            (loadingState.isLoading as ObservableBoolean).set(false)
        }
    }
}
