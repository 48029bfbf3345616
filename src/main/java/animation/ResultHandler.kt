/*
 * Turns the result of a payment request into a checkout step on the view model. On success it
 * builds an analytics record and a payment log from the view model's cart and price state and
 * posts a move-to-payment event. On failure it shows the error, and an empty result does nothing.
 * The four untyped constructor values are cast in invoke to the view model, the payment response,
 * a reference holding the order number, and the validated order info; any other types make the
 * casts throw.
 */
package animation

import app.analytics.model.AnalyticsArtist
import app.analytics.model.AnalyticsPayment
import app.analytics.model.AnalyticsProduct
import app.analytics.model.PaymentLogInfo
import callback.Callback
import checkoutmodel.CheckoutEvent
import ext.toIntOrZero as toIntValue
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import app.util.Result2
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel as GiftOccasionViewModel

// Callback shared by two call sites; [type] selects which one runs.
public class ResultHandler(
    private val first: Any,
    private val second: Any,
    private val third: Any?,
    private val fourth: Any,
    private val type: Int
) : Callback<Any, Any?> {

    /**
     * Handles a payment Result2.
     */
    override fun invoke(state: Any): Any? {
        // Only an else branch exists, so every type value takes this path.
        when (type) {
            else -> {
                val viewModel = first as GiftOccasionViewModel
                val paymentInfo = second as PaymentResponse
                // The order number is read from this reference's element only when the result
                // succeeds, so the value stored there at that moment is used; it must be a String.
                val orderInfo = third as Ref.ObjectRef<*>
                val originOrderInfo = fourth as ValidationOrderInfo
                when (val result = state as Result2<*>) {
                    is Result2.Success<*> -> {
                        // A missing payment or URL gives an empty next URL.
                        val nextUrl = paymentInfo.payment?.url.orEmpty()
                        val orderNumber = orderInfo.element as String
                        val totalPrice = originOrderInfo.totalPaymentPrice
                        val discountInfo = viewModel.priceItem?.priceInfo
                        val productInfos = viewModel.productListItem.products
                        // Category ids are kept in first-seen order without duplicates, and
                        // products with no category add an empty string once. They are joined with
                        // commas below, so ids A, B, A give "A,B".
                        val productIds = LinkedHashSet<String>()
                        // Builds one AnalyticsArtist per product group. Quantity sums each
                        // option's count, and the price total sums the option totals and then
                        // truncates to Long, with missing values counted as zero. For example,
                        // options of 1200.0 and 800.5 give 2000.
                        val analyticsArtists = productInfos?.map { productInfo ->
                            val products = productInfo.products?.map { cartProduct ->
                                val categoryId = cartProduct.categoryUuid ?: ""
                                val productQuantity =  cartProduct.optionItems
                                productIds.add(categoryId)
                                AnalyticsProduct(
                                    quantity = productQuantity?.sumOf { option -> option.optionItemCount ?: 0 } ?: 0,
                                    priceTotal = (productQuantity?.sumOf { option -> option.totalPrice ?: 0.0 } ?: 0.0).toLong(),
                                    productUuid = cartProduct.productUuid ?: "",
                                    name = cartProduct.productName ?: "",
                                )
                            } ?: emptyList()
                            AnalyticsArtist(
                                products = products
                            )
                        }.orEmpty()

                        // Coupon and delivery-fee amounts fall back to 0 when the price info or
                        // the field is missing.
                        val payment = AnalyticsPayment(
                            priceTotal = totalPrice,
                            priceArtistTotalCoupon = discountInfo?.priceArtistTotalCoupon?.toLong() ?: 0,
                            priceIdusCoupon = discountInfo?.priceIdusCoupon?.toLong() ?: 0,
                            priceArtistTotalDeliveryFee = discountInfo?.priceArtistTotalDeliveryFee?.toLong() ?: 0,
                            orderNumber = orderNumber,
                            categoryIds = productIds.joinToString(","),
                            artists = analyticsArtists
                        )

                        // Reads the same view-model state again for the payment log. Here all
                        // groups are flattened into one product list, and totals truncate to Int
                        // instead of Long.
                        val discountInfo2 = viewModel.priceItem?.priceInfo
                        val productInfos2 = viewModel.productListItem.products
                        val productIds2 = LinkedHashSet<String>()
                        val orderProducts = productInfos2?.flatMap { productInfo ->
                            productInfo.products?.map { cartProduct ->
                                val categoryId = cartProduct.categoryUuid ?: ""
                                val productQuantity =  cartProduct.optionItems
                                productIds2.add(categoryId)
                                OrderProductLogInfo(
                                    productUuid = cartProduct.productUuid ?: "",
                                    productTotalCount = productQuantity?.sumOf { option -> option.optionItemCount ?: 0 } ?: 0,
                                    productTotalPrice = (productQuantity?.sumOf { option -> option.totalPrice ?: 0.0 } ?: 0.0).toInt(),
                                )
                            } ?: emptyList()
                        }.orEmpty()

                        val orderLogInfo = viewModel.userContact
                        // The checkout route and id come from the view model's user contact and
                        // default to empty strings; the order total is truncated to Int.
                        val paymentLogInfo = PaymentLogInfo(
                            checkoutRoute = orderLogInfo?.checkoutRoute ?: "",
                            checkoutId = orderLogInfo?.checkoutId ?: "",
                            orderProducts = orderProducts,
                            orderNumber = orderNumber,
                            paymentId = originOrderInfo.paymentInfo?.paymentId.toIntValue(),
                            payOrderTotalPrice = originOrderInfo.totalPaymentPrice.toInt(),
                            couponId = originOrderInfo.idusCoupon?.couponId ?: "",
                            useCouponPrice = discountInfo2?.priceIdusCoupon?.toInt() ?: 0,
                            usePointAmount = originOrderInfo.useIdusPoint,
                            null,
                        )

                        // The URL, the analytics record and the log record travel together in a
                        // single event.
                        viewModel.postEvent(
                            CheckoutEvent.MoveToPayment(
                                nextUrl,
                                payment,
                                paymentLogInfo,
                            ),
                        )
                    }

                    is Result2.Failure<*> -> {
                        // On failure, the error is reported through the view model and no event is
                        // posted.
                        viewModel.showError(
                            result.error,
                            false
                        )
                    }

                    is Result2.Empty<*> -> Unit
                }
                return Unit
            }
        }
    }
}
