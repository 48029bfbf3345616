/*
 * Loads an order's payment detail and turns it into the flat list of rows the total screen shows.
 * loadOrderTotal sets the loading status, runs the use case with the shared disposables, and posts
 * Loaded with the mapped rows on success or Empty for any other result. mapToPresentationModel
 * builds separate lists for the summary, points, per-artist detail, order-level discounts and
 * refunds, and joins them in that fixed order with a detail header before the artist rows.
 * onCleared disposes the subscriptions that the use case added.
 */
package kr.zalnobex.me.idus.v2.presentation.order.total.viewmodel

import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.f71
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.v2.domain.order.OrderPaymentDetailUseCase
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.CASH_ON_DELIVERY
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.COUPON_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.DELIVERY_FEE
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.DETAIL_HEADER
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.GIFT_CARD_POINT_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.MEMBERSHIP_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.POINT_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.PRODUCT_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.REFUND_HEADER
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SHIPPING_DISCOUNT
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SPECIAL_FEE
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider.Code.SUPPORT
import result.ApiResult
import vl.BaseViewModel
import eh0.SummaryItem
import bh0.PointsItem
import ah0.SectionHeaderItem
import ch0.KeyValueItem
import dh0.PriceRowItem
import kr.zalnobex.me.idus.presentation.order.total.viewmodel.OrderTotalStringProvider

/**
 * orderNumber is supplied at creation time through ViewModelFactory, while the use case and string
 * provider come from injection.
 */
class OrderTotalViewModel @AssistedInject constructor(
    private val orderPaymentDetailUseCase: OrderPaymentDetailUseCase,
    @Assisted private val orderNumber: String,
    private val stringProvider: OrderTotalStringProvider
) : BaseViewModel() {

    val loadingStatus = f71()

    /**
     * Handed to the use case so that onCleared can cancel a request that is still running.
     */
    private val disposables = CompositeDisposable()

    @AssistedInject.Factory
    interface ViewModelFactory {
        fun create(orderNumber: String): OrderTotalViewModel
    }

    override fun onCleared() {
        this.disposables.dispose()
    }

    /**
     * Each call starts another execute with the same disposables and posts a fresh state when it
     * completes.
     */
    fun loadOrderTotal() {
        (loadingStatus.b as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)

        // Every result other than ApiResult.Success, whatever its kind, is posted as
        // OrderTotalState.Empty.
        orderPaymentDetailUseCase.execute(orderNumber, disposables) { response ->
            postState(
                when (response) {
                    is ApiResult.Success -> fh0.OrderTotalState.Loaded(mapToPresentationModel(response.data, stringProvider))

                    else -> fh0.OrderTotalState.Empty
                }
            )
        }
    }

    /**
     * Null fields in the response become zero or empty text rather than failing, so even a sparse
     * response yields the summary row and the detail header.
     */
    private fun mapToPresentationModel(orderPaymentDetailResponse: OrderPaymentDetailResponse, stringProvider: OrderTotalStringProvider) =
            with(orderPaymentDetailResponse) {
                // Always exactly one row; a missing totalPrice is formatted as 0, and
                // isPenaltyShow is true only when isCancelable is exactly true, so null counts as
                // false.
                val summaryItemList = mutableListOf(SummaryItem(
                        orderNumber = this.orderNumber.orEmpty(),
                        totalPrice = stringProvider.formatAmount(totalPrice ?: 0L),
                        status = orderDateText.orEmpty(),
                        viewModel = this@OrderTotalViewModel,
                        isPenaltyShow = isCancelable == true
                ))

                // The points row is added only when pointAmount is above zero; null, zero and
                // negative values leave this list empty.
                val pointItemList = mutableListOf<SummaryAdapterItem>().also {
                    if ((pointAmount ?: 0L) > 0L) {
                        it.add(PointsItem(
                                title = stringProvider.context.getString(R.string.order_total_point, IDusCommonUtil.showMeTheMoney(pointAmount ?: 0L)),
                                pointList = addedPoints.orEmpty()
                        ))
                    }
                }

                val detailHeaderItem = SectionHeaderItem(stringProvider.getCodeTitle(DETAIL_HEADER))

                val detailItemList = mutableListOf<SummaryAdapterItem>().also {
                    // 아티스트 별 상품 목록
                    artistOrders?.forEach { artistOrder ->
                        val artistName = stringProvider.context.getString(R.string.order_total_artist_name, artistOrder.artistName.orEmpty())
                        // The artist total is the product amounts plus the delivery and special
                        // fees, minus the product and shipping discounts, with nulls counting as
                        // zero. For example, products of 10000 and 5000, delivery 3000, special
                        // fee 0, product discount 1000 and shipping discount 0 give 17000.
                        val totalPriceText = stringProvider.formatAmount((artistOrder.products?.sumOf { it.amount ?: 0L } ?: 0L) + (artistOrder.deliveryFee ?: 0L) + (artistOrder.specialFee ?: 0L) - (artistOrder.productDiscount ?: 0L) - (artistOrder.shippingDiscount ?: 0L))

                        it.add(KeyValueItem(artistName, totalPriceText))

                        // Only the first product row gets isTop true.
                        artistOrder.products.orEmpty().forEachIndexed { index, product ->
                            it.add(PriceRowItem(
                                    value = product.productName.orEmpty(),
                                    price = stringProvider.formatAmount(product.amount ?: 0),
                                    isTop = index == 0
                            ))
                        }

                        // True when no product rows were added, and in that case the fee row that
                        // follows is marked as the top row instead.
                        val isBottom = artistOrder.products.isNullOrEmpty()

                        // 배송비
                        if (artistOrder.deliveryType == 0) {
                            // 배송비 타입
                            val deliveryFee = artistOrder.deliveryFee ?: 0L
                            val specialFee = artistOrder.specialFee ?: 0L
                            val title = stringProvider.getCodeTitle(DELIVERY_FEE)
                            val price = stringProvider.formatAmount(deliveryFee)
                            // The fee row is marked as the bottom only when the two discounts sum
                            // to zero, because otherwise discount rows are added below it.
                            val isDiscountBottom = ((artistOrder.productDiscount ?: 0L) + (artistOrder.shippingDiscount
                                    ?: 0L)) == 0L

                            // With no positive special fee, a single delivery row is added. With a
                            // positive special fee, the delivery row is never the bottom and the
                            // special-fee row after it takes isDiscountBottom. For example,
                            // specialFee 2000 with both discounts at 0 gives two rows, the second
                            // with isBottom true.
                            when {
                                specialFee <= 0L -> it.add(PriceRowItem(
                                        value = title,
                                        price = price,
                                        isTop = isBottom,
                                        isBottom = isDiscountBottom
                                ))
                                else -> {
                                    it.add(PriceRowItem(
                                            value = title,
                                            price = price,
                                            isTop = isBottom,
                                            isBottom = false
                                    ))
                                    it.add(PriceRowItem(
                                            value = stringProvider.getCodeTitle(SPECIAL_FEE),
                                            price = stringProvider.formatAmount(artistOrder.specialFee
                                                    ?: 0L),
                                            isTop = false,
                                            isBottom = isDiscountBottom
                                    ))
                                }
                            }
                        } else {
                            // Any deliveryType other than 0 takes this branch, which adds one row
                            // titled with the SPECIAL_FEE text whose price column holds the
                            // CASH_ON_DELIVERY text instead of an amount.
                            val title = stringProvider.getCodeTitle(SPECIAL_FEE)
                            val price = stringProvider.getCodeTitle(CASH_ON_DELIVERY)
                            val isDiscountBottom = ((artistOrder.productDiscount ?: 0L) + (artistOrder.shippingDiscount
                                    ?: 0L)) == 0L

                            it.add(PriceRowItem(
                                    value = title,
                                    price = price,
                                    isTop = isBottom,
                                    isBottom = isDiscountBottom
                            ))
                        }

                        // 할인
                        if ((artistOrder.productDiscount ?: 0L) > 0L) {
                            // Discount rows are added only for positive values. The product
                            // discount row is the bottom only when no shipping discount row
                            // follows it, and the shipping discount row, when present, is always
                            // last. isTop is not passed, so it keeps the PriceRowItem default.
                            it.add(PriceRowItem(
                                    value = stringProvider.getCodeTitle(PRODUCT_DISCOUNT),
                                    price = stringProvider.formatMinusAmount((artistOrder.productDiscount ?: 0)),
                                    isBottom = (artistOrder.shippingDiscount ?: 0L) == 0L
                            ))
                        }

                        if ((artistOrder.shippingDiscount ?: 0L) > 0L) {
                            it.add(PriceRowItem(
                                    value = stringProvider.getCodeTitle(SHIPPING_DISCOUNT),
                                    price = stringProvider.formatMinusAmount((artistOrder.shippingDiscount ?: 0)),
                                    isBottom = true
                            ))
                        }
                    }
                }

                // Order-level discounts are added only when above zero, in a fixed order: coupon,
                // membership, point, minusPoint, dorveZoDiscount under the gift card title, and
                // support.
                val discountItemList = mutableListOf<SummaryAdapterItem>().also {
                    //할인 금액
                    if ((couponDiscount ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(COUPON_DISCOUNT),
                                value = stringProvider.formatMinusAmount(couponDiscount ?: 0)
                        ))
                    }

                    if ((membershipDiscount ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(MEMBERSHIP_DISCOUNT),
                                value = stringProvider.formatMinusAmount(membershipDiscount ?: 0)
                        ))
                    }

                    if ((pointDiscount ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(POINT_DISCOUNT),
                                value = stringProvider.formatMinusAmount(pointDiscount
                                        ?: 0)
                        ))
                    }

                    // Reuses the POINT_DISCOUNT title from the row above but formats the value
                    // with order_total_minus_point instead of formatMinusAmount.
                    if ((minusPoint ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(POINT_DISCOUNT),
                                value = stringProvider.context.getString(R.string.order_total_minus_point, IDusCommonUtil.showMeTheMoney(minusPoint ?: 0))
                        ))
                    }

                    if ((dorveZoDiscount ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(GIFT_CARD_POINT_DISCOUNT),
                                value = stringProvider.formatMinusAmount(dorveZoDiscount
                                        ?: 0)
                        ))
                    }

                    // Unlike the other rows in this list, support is formatted with formatAmount
                    // rather than the minus format.
                    if ((supportAmount ?: 0L) > 0L) {
                        it.add(KeyValueItem(
                                key = stringProvider.getCodeTitle(SUPPORT),
                                value = stringProvider.formatAmount(supportAmount ?: 0)
                        ))
                    }
                }

                // The refund header is added only when refunds has at least one entry, so no empty
                // refund section appears.
                val refundItemList = mutableListOf<SummaryAdapterItem>().also {
                    //환불 금액
                    if (!refunds.isNullOrEmpty()) {
                        it.add(SectionHeaderItem(stringProvider.getCodeTitle(REFUND_HEADER)))

                        // The key is the part of created before its first space, with every dash
                        // replaced by a dot; a missing created gives an empty key, and a missing
                        // refundTotalPaid is formatted as 0.
                        refunds.forEach { refundInfo ->
                            val created = refundInfo.created.orEmpty().split(" ")[0].replace("-", ".")

                            it.add(KeyValueItem(
                                    key = created,
                                    value = stringProvider.formatAmount(refundInfo.refundTotalPaid ?: 0)
                            ))
                        }
                    }
                }

                // The lists are joined in display order: summary, points, detail header,
                // per-artist rows, discounts, refunds; the detail header is always present even
                // when there are no artist rows.
                summaryItemList + pointItemList + detailHeaderItem + detailItemList + discountItemList + refundItemList
            }
}
