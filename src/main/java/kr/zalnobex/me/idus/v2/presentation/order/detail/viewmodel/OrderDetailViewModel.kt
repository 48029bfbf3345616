/*
 * Drives an order detail screen. fetchOrderDetail loads one order by uuid through the use case,
 * then turns the response into display models for the product, shipping, payment and action
 * buttons, each held in an observable field. Those fields are the shared state that
 * onBeforeEntityUpdated reads when a UI event arrives. Every event except ButtonClicked does
 * nothing until a successful fetch has filled orderDetail. Each handled click becomes one
 * OrderDetailAction, and some of these wrap a follow-up action to run after a refund account step.
 * The view model passes itself as listener into the product, shipping and button models, and
 * onCleared disposes the subscriptions collected during fetches.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.viewmodel

import util.DateUtils
import androidx.databinding.ObservableField
import fy.LoadingStatus
import result.ApiResult
import ig0.ButtonItem
import ig0.ButtonState
import order.detail.OrderDetailMapper
import ig0.PaymentInfo
import ig0.ProductInfo
import ig0.ShippingInfo
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import order.detail.OrderDetailAction
import jg0.OrderDetailEvent
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import lg0.OrderDetailUseCase
import lg0.RefundAccount
import ok.LogEvent
import pk.DiscountPriceUtils
import app.logging2.AppLog as ErrorLogger
import ui.StringUtils
import vl.BaseViewModel
import image.ImageUrlBuilder
import y8.BooleanExt

class OrderDetailViewModel(val uuid: String, val logService: OrderDetailLogService, val useCase: OrderDetailUseCase, val stringProvider: OrderDetailStringProvider) : BaseViewModel() {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the field
     * initializers below, and the observable fields are still unset while attach executes.
     */
    init {
        logService.attach(this)
    }

    /**
     * Passed to the use case on each fetch and disposed in onCleared.
     */
    val disposables = CompositeDisposable()
    val loadingStatus = LoadingStatus()
    val orderDetail = ObservableField<OrderDetailResponse>()
    val orderDetailReview = ObservableField<OrderDetailReview>()
    /**
     * Both flags start as false and stay false until a fetch succeeds with a non-null detail.
     * Click handling reads them through BooleanExt.orFalse.
     */
    val isPendingOrder = ObservableField<Boolean>(false)
    val isRefundAvailable = ObservableField<Boolean>(false)
    val productInfo = ObservableField<ProductInfo>()
    val shippingInfo = ObservableField<ShippingInfo>()
    val paymentInfo = ObservableField<PaymentInfo>()
    val buttonState = ObservableField<ButtonState>()

    interface ViewModelFactory

    /**
     * Routes UI events to navigation actions. Only LogEvent instances are handled, and an event
     * that matches none of the OrderDetailEvent cases below falls through without emitting. Each
     * branch returns right after its single emit, so one event never produces two actions.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        // While the order is pending, the cancel dialog is suppressed entirely. Otherwise the
        // event's state is passed through unchanged.
        if (entity is OrderDetailEvent.ButtonClicked) {
            if (BooleanExt.orFalse(isPendingOrder.get())) {
                return
            }
            emit(OrderDetailAction.ShowCancelDialog(entity.state))
            return
        }
        // A loaded review takes priority over the order: it opens the review unless hasRemoveState
        // is set. Without a review, the product page opens only when the order is loaded and
        // isWritableReview is true. A missing product uuid is sent as an empty string.
        if (entity is OrderDetailEvent.ReviewClicked) {
            val orderDetailReview = this.orderDetailReview.get()
            if (orderDetailReview != null) {
                if (orderDetailReview.hasRemoveState) {
                    return
                }
                emit(OrderDetailAction.NavigateReview(orderDetailReview.uuid))
                return
            }
            val orderDetailResponse = orderDetail.get() ?: return
            if (!BooleanExt.orFalse(orderDetailResponse.isWritableReview)) {
                return
            }
            emit(OrderDetailAction.NavigateProduct(orderDetailResponse.product?.uuid ?: "", orderDetailResponse.uuid))
            return
        }
        // There are five outcomes. If a refund is available but there is no account, it asks the
        // user to register one. If a refund is available and there is an account, it opens the
        // account screen with NavigatePayment as the next step when pending, or NavigateRefund
        // otherwise. If no refund is available, it opens NavigateRefund directly when not pending,
        // and NavigatePayment when pending.
        if (entity is OrderDetailEvent.PaymentClicked) {
            val orderDetailResponse2 = orderDetail.get() ?: return
            val isRefundAvailable = BooleanExt.orFalse(this.isRefundAvailable.get())
            val orderUuid = orderDetailResponse2.uuid
            val paymentId = orderDetailResponse2.paymentId
            if (isRefundAvailable) {
                if (!orderDetailResponse2.hasRefundAccount) {
                    emit(OrderDetailAction.RegisterRefundAccount)
                    return
                }
                // If hasRefundAccount is true but the account object is null, nothing is emitted.
                val refundAccount = orderDetailResponse2.refundAccount ?: return
                val isPending = BooleanExt.orFalse(isPendingOrder.get())
                // Null account fields become empty strings, so RefundAccount always receives
                // non-null values.
                val account = RefundAccount(
                    refundAccount.bankName ?: "",
                    refundAccount.accountNumber ?: "",
                    refundAccount.accountHolder ?: ""
                )
                if (isPending) {
                    emit(OrderDetailAction.NavigateRefundAccount(account, OrderDetailAction.NavigatePayment(OrderDetailMapper.toOrderSummary(orderDetailResponse2))))
                    return
                }
                emit(OrderDetailAction.NavigateRefundAccount(account, OrderDetailAction.NavigateRefund(paymentId ?: "", orderUuid)))
                return
            }
            if (!BooleanExt.orFalse(isPendingOrder.get())) {
                emit(OrderDetailAction.NavigateRefund(paymentId ?: "", orderUuid))
                return
            }
            emit(OrderDetailAction.NavigatePayment(OrderDetailMapper.toOrderSummary(orderDetailResponse2)))
            return
        }
        // Uses the same account check as the payment branch, but the follow-up is always
        // NavigateRefundRequest. When no refund is available, the refund request opens directly
        // with no account step.
        if (entity is OrderDetailEvent.RefundAccountClicked) {
            val orderDetailResponse3 = orderDetail.get() ?: return
            if (BooleanExt.orFalse(isRefundAvailable.get())) {
                if (orderDetailResponse3.hasRefundAccount) {
                    val refundAccount2 = orderDetailResponse3.refundAccount ?: return
                    emit(
                        OrderDetailAction.NavigateRefundAccount(
                            RefundAccount(
                                refundAccount2.bankName ?: "",
                                refundAccount2.accountNumber ?: "",
                                refundAccount2.accountHolder ?: ""
                            ),
                            OrderDetailAction.NavigateRefundRequest(OrderDetailMapper.toOrderSummary(orderDetailResponse3))
                        )
                    )
                    return
                }
                emit(OrderDetailAction.RegisterRefundAccount)
                return
            }
            emit(OrderDetailAction.NavigateRefundRequest(OrderDetailMapper.toOrderSummary(orderDetailResponse3)))
            return
        }
        // A null shipmentUrl is sent as an empty string. Pending orders get the Pending variant,
        // which carries no product summary.
        if (entity is OrderDetailEvent.ShipmentClicked) {
            val orderDetailResponse4 = orderDetail.get() ?: return
            val shipmentUrl = orderDetailResponse4.shipmentUrl ?: ""
            if (BooleanExt.orFalse(isPendingOrder.get())) {
                emit(OrderDetailAction.Shipment.Pending(shipmentUrl))
                return
            }
            emit(OrderDetailAction.Shipment.Navigate(shipmentUrl, OrderDetailMapper.toProductSummary(orderDetailResponse4.product)))
            return
        }
        // Emits NavigateDetail with the current order summary. Before the first successful fetch
        // this does nothing.
        if (entity is OrderDetailEvent.Reload) {
            val orderDetailResponse5 = orderDetail.get()
            if (orderDetailResponse5 != null) {
                emit(OrderDetailAction.NavigateDetail(OrderDetailMapper.toOrderSummary(orderDetailResponse5)))
            }
        }
    }

    /**
     * Sets LOADING, then requests the order by uuid. On success, the review is stored first and
     * the status fields are copied to logService and logged. The display models are built only
     * when orderDetail is non-null; a null detail still ends in SUCCESS with the fields left as
     * they were. On failure the status becomes FAILURE. A result that is neither Success nor
     * Failure leaves the status at LOADING.
     */
    fun fetchOrderDetail() {
        loadingStatus.status.set(NetworkStatus.LOADING)
        useCase.fetchUseCase.execute(uuid, disposables) { response ->
            if (response is ApiResult.Success) {
                val result = response.data
                orderDetailReview.set(result.review)
                val detail = result.orderDetail
                val orderStatus = detail?.orderStatus
                val orderPrepareStatus = detail?.orderPrepareStatus
                logService.orderStatus = orderStatus
                logService.orderPrepareStatus = orderPrepareStatus
                KinesisLogger.log(
                    pageName = PageName.order_detail,
                    eventName = EventName.BG,
                    stringProps = mapOf(
                        PropertyKey.order_uuid to logService.orderUuid,
                        PropertyKey.order_status to orderStatus,
                        PropertyKey.order_prepare_status to orderPrepareStatus
                    )
                )
                if (detail != null) {
                    orderDetail.set(detail)
                    // This nullable flag is reused below to build isNotPending for the button
                    // rules.
                    val isPending = detail.isPendingOrder
                    isPendingOrder.set(BooleanExt.orFalse(isPending))
                    isRefundAvailable.set(BooleanExt.orFalse(detail.isRefundAvailable))

                    val product = detail.product
                    val productUuid = product?.uuid ?: ""
                    // Asks for a low-resolution image. A product without a main image passes an
                    // empty url, and a null builder result becomes an empty string.
                    val imageUrl = ImageUrlBuilder.build(product?.images?.mainImages?.image?.url ?: "", ImageResolution.LOW) ?: ""
                    val productName = product?.name ?: ""
                    // When the order has no message, the default message label is shown.
                    val message = detail.orderMessage ?: stringProvider.getLabel(OrderDetailStringProvider.Code.ORDER_MESSAGE_DEFAULT)
                    // Each option becomes a pair of display text and count, with a null count
                    // treated as 0. An unnamed option shows only the count title label. A named
                    // option gets one bullet line per information entry, separated by newlines. If
                    // anything throws, the error is logged and the text built so far is kept.
                    val options = detail.options?.map { option ->
                        val name = option.name ?: ""
                        val count = option.count ?: 0
                        val sb = StringBuilder()
                        try {
                            if (name.length == 0) {
                                sb.append(stringProvider.getLabel(OrderDetailStringProvider.Code.OPTION_COUNT_TITLE))
                            } else {
                                // mapIndexed is used only for its appends to sb; the list it
                                // returns is discarded.
                                option.informations?.mapIndexed { i, productOptionInformation ->
                                    val price = productOptionInformation.price?.let {
                                        // Strips grouping commas and turns %2B back into a plus
                                        // sign before parsing, so "%2B1,500" becomes "+1500".
                                        StringUtils.replaceString(StringUtils.replaceString(it, ",", ""), "%2B", "+")
                                    }
                                    val price2 = DiscountPriceUtils.parseInt(price)
                                    if (i > 0) {
                                        sb.append("\n")
                                    }
                                    val title = productOptionInformation.title?.let { StringUtils.replaceString(it, "%2B", "+") }
                                    sb.append("• " + title)
                                    val type = productOptionInformation.type?.let { StringUtils.replaceString(it, "%2B", "+") }
                                    sb.append(" : " + type)
                                    // Positive and negative prices use different labels, formatted
                                    // with US grouping, so 1500 shows as 1,500 and -2000 as
                                    // -2,000. A zero price adds nothing.
                                    sb.append(
                                        if (price2 > 0) {
                                            " " + String.format(stringProvider.getLabel(OrderDetailStringProvider.Code.PLUS_PRICE), NumberFormat.getInstance(Locale.US).format(price2.toDouble()))
                                        } else if (price2 < 0) {
                                            " " + String.format(stringProvider.getLabel(OrderDetailStringProvider.Code.MINUS_PRICE), NumberFormat.getInstance(Locale.US).format(price2.toDouble()))
                                        } else {
                                            ""
                                        }
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                            sb.append("")
                        }
                        Pair(sb.toString(), count)
                    }
                    // A detail without options gets an empty list rather than null.
                    productInfo.set(ProductInfo(productUuid, imageUrl, productName, options ?: emptyList(), message, this@OrderDetailViewModel))

                    val address = detail.address
                    val receiverName = address?.receiverName ?: ""
                    val addressText = address?.address ?: ""
                    val addressDetail = address?.addressDetail ?: ""
                    val phoneNumber = address?.phoneNumber ?: ""
                    val shipment = detail.shipmentInformation
                    val hasShipment = shipment != null
                    // Builds the date, then the company name and invoice number on a second line.
                    // With no shipment object, the text is empty and hasShipment is false. A
                    // missing shippedAt counts as 0.
                    val shipmentText = if (shipment != null) {
                        var shippedAt = shipment.shippedAt ?: 0L
                        // Timestamps above this bound are in microseconds
                        if (1000000000000000L < shippedAt) {
                            // For example, 1,600,000,000,000,000 becomes 1,600,000,000,000, which
                            // Calendar then reads as milliseconds.
                            shippedAt /= 1000
                        }
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = shippedAt
                        DateUtils.toDateString(calendar) + "\n" + (shipment.companyName ?: "") + " " + (shipment.invoiceNumber ?: "")
                    } else {
                        null
                    }
                    shippingInfo.set(ShippingInfo(receiverName, addressText, addressDetail, phoneNumber, hasShipment, shipmentText ?: "", this@OrderDetailViewModel))

                    // A method name sent by the server wins. Otherwise paymentType "0", "1" and
                    // "2" pick the card, phone and virtual account labels, and any other value,
                    // including null, gives an empty string.
                    val paymentMethod = detail.paymentMethodName ?: when (detail.paymentType ?: "") {
                        "0" -> stringProvider.getLabel(OrderDetailStringProvider.Code.CARD)
                        "1" -> stringProvider.getLabel(OrderDetailStringProvider.Code.PHONE)
                        "2" -> stringProvider.getLabel(OrderDetailStringProvider.Code.VIRTUAL_ACCOUNT)
                        else -> ""
                    }
                    val totalPrice = NumberFormat.getInstance(Locale.US).format(DiscountPriceUtils.parseInt(detail.totalPrice).toDouble())
                    // A null shippingPaymentType counts as 0, which shows the fee inside the
                    // formatted label, so "3000" appears as 3,000. Any other value shows only the
                    // pay-on-delivery label.
                    val shippingFee = if ((detail.shippingPaymentType ?: 0) == 0) {
                        String.format(
                            stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY),
                            NumberFormat.getInstance(Locale.US).format(DiscountPriceUtils.parseInt(detail.shippingFee).toDouble())
                        )
                    } else {
                        stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_ON_DELIVERY)
                    }
                    // SUPPORT is chosen whenever supportOption is non-null, whatever its value.
                    val supportText = stringProvider.getLabel(
                        if (detail.supportOption != null) OrderDetailStringProvider.Code.SUPPORT else OrderDetailStringProvider.Code.NOT_SUPPORT
                    )
                    val extraPrice = detail.extraPrice
                    // The flag compares the raw string before parsing, so only the exact string
                    // "0" clears it.
                    val hasExtraPrice = extraPrice != "0"
                    val extraPriceText = NumberFormat.getInstance(Locale.US).format(DiscountPriceUtils.parseInt(extraPrice).toDouble())
                    // Coupon, point and member discounts are flagged when non-zero. Each text is a
                    // minus sign followed by the formatted label, so 1200 shows the label filled
                    // with 1,200 after a leading minus.
                    val couponDiscount = detail.couponDiscount ?: 0
                    val hasCouponDiscount = couponDiscount != 0
                    val couponDiscountText = "-" + String.format(
                        stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY),
                        NumberFormat.getInstance(Locale.US).format(couponDiscount.toDouble())
                    )
                    val pointDiscount = detail.pointDiscount ?: 0
                    val hasPointDiscount = pointDiscount != 0
                    val pointDiscountText = "-" + String.format(
                        stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY),
                        NumberFormat.getInstance(Locale.US).format(pointDiscount.toDouble())
                    )
                    val memberDiscount = detail.memberDiscount ?: 0
                    val hasMemberDiscount = memberDiscount != 0
                    val memberDiscountText = "-" + String.format(
                        stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY),
                        NumberFormat.getInstance(Locale.US).format(memberDiscount.toDouble())
                    )
                    val promotionDiscount = detail.promotionDiscount ?: 0
                    // Unlike the other discounts, the promotion row is flagged only for a positive
                    // amount, so a negative value is hidden.
                    val hasPromotionDiscount = promotionDiscount > 0
                    val promotionDiscountText = "-" + String.format(
                        stringProvider.getLabel(OrderDetailStringProvider.Code.PAY_OFF_DELIVERY),
                        NumberFormat.getInstance(Locale.US).format(promotionDiscount.toDouble())
                    )
                    paymentInfo.set(
                        PaymentInfo(
                            paymentMethod, totalPrice, shippingFee, hasExtraPrice, extraPriceText,
                            hasCouponDiscount, couponDiscountText, hasPointDiscount, pointDiscountText,
                            hasMemberDiscount, memberDiscountText, hasPromotionDiscount, promotionDiscountText, supportText
                        )
                    )

                    // These are inputs shared by the button rules below. A missing serverTime or
                    // shipment gives 0.
                    val isNotPending = !BooleanExt.orFalse(isPending)
                    val serverTime = detail.serverTime ?: 0L
                    val shippedAt = shipment?.shippedAt ?: 0L
                    val review = result.review
                    val isReviewEnabled: Boolean
                    val reviewTitle: String
                    // An existing review always gets the enabled show-review title. Otherwise the
                    // title depends on isWritableReview, and only the expired case disables the
                    // button.
                    if (review != null) {
                        reviewTitle = stringProvider.getLabel(OrderDetailStringProvider.Code.SHOW_REVIEW)
                        isReviewEnabled = true
                    } else if (!BooleanExt.orFalse(detail.isWritableReview)) {
                        reviewTitle = stringProvider.getLabel(OrderDetailStringProvider.Code.EXPIRE_REVIEW)
                        isReviewEnabled = false
                    } else {
                        reviewTitle = stringProvider.getLabel(OrderDetailStringProvider.Code.WRITE_REVIEW)
                        isReviewEnabled = true
                    }
                    val isCancelRequestRequired = detail.isCancelRequestRequired
                    // Buttons shown depend on the order state
                    val state = when (detail.orderState.ordinal) {
                        3 -> ButtonState(
                            listener = this@OrderDetailViewModel,
                            refundButton = ButtonItem(5, stringProvider.getLabel(OrderDetailStringProvider.Code.REFUND_REQUEST_IN_PROGRESS)),
                            exchangeButton = ButtonItem(1, stringProvider.getLabel(OrderDetailStringProvider.Code.REQUEST_EXCHANGE))
                        )
                        5, 7 -> {
                            // Visible only when the order is not pending. Compared with the
                            // single-clause form used for ordinals 1, 6, 8 and 9, the first clause
                            // here also lets a null review through.
                            val isReviewVisible = (review == null && isNotPending) ||
                                (!BooleanExt.orTrue(review?.hasRemoveState) && isNotPending)
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                        4 -> ButtonState(listener = this@OrderDetailViewModel)
                        6 -> {
                            val refundButton = ButtonItem(1, stringProvider.getLabel(OrderDetailStringProvider.Code.REQUEST_REFUND))
                            val exchangeButton = ButtonItem(5, stringProvider.getLabel(OrderDetailStringProvider.Code.EXCHANGE_REQUEST_IN_PROGRESS))
                            val isReviewVisible = !BooleanExt.orTrue(review?.hasRemoveState) && isNotPending
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                refundButton = refundButton,
                                exchangeButton = exchangeButton,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                        8 -> {
                            val isReviewVisible = !BooleanExt.orTrue(review?.hasRemoveState) && isNotPending
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                        2 -> {
                            // The number of days from shipment to server time picks the branch. If
                            // the calculation throws, days is 0 and the refund and exchange
                            // buttons are shown. For example, 8 days shows only the review button,
                            // while 7 or fewer shows all three.
                            val days = try {
                                val shippedCalendar = Calendar.getInstance()
                                shippedCalendar.timeInMillis = shippedAt
                                val serverCalendar = Calendar.getInstance()
                                serverCalendar.timeInMillis = serverTime
                                DateUtils.daysBetween(shippedCalendar, serverCalendar)
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                                0
                            }
                            if (days > 7) {
                                val isReviewVisible = (review == null && isNotPending) ||
                                    (!BooleanExt.orTrue(review?.hasRemoveState) && isNotPending)
                                ButtonState(
                                    listener = this@OrderDetailViewModel,
                                    reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                                )
                            } else {
                                val refundButton = ButtonItem(5, stringProvider.getLabel(OrderDetailStringProvider.Code.REQUEST_REFUND))
                                val exchangeButton = ButtonItem(5, stringProvider.getLabel(OrderDetailStringProvider.Code.REQUEST_EXCHANGE))
                                val isReviewVisible = (review == null && isNotPending) ||
                                    (!BooleanExt.orTrue(review?.hasRemoveState) && isNotPending)
                                ButtonState(
                                    listener = this@OrderDetailViewModel,
                                    refundButton = refundButton,
                                    exchangeButton = exchangeButton,
                                    reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                                )
                            }
                        }
                        1 -> {
                            val cancelButton = ButtonItem(
                                5,
                                stringProvider.getLabel(
                                    if (isCancelRequestRequired) OrderDetailStringProvider.Code.REQUEST_CANCEL_ORDER
                                    else OrderDetailStringProvider.Code.CANCEL_ORDER
                                )
                            )
                            val isReviewVisible = !BooleanExt.orTrue(review?.hasRemoveState) && isNotPending
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                cancelButton = cancelButton,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                        9 -> {
                            val cancelButton = ButtonItem(1, stringProvider.getLabel(OrderDetailStringProvider.Code.CANCEL_REQUEST_IN_PROGRESS))
                            val isReviewVisible = !BooleanExt.orTrue(review?.hasRemoveState) && isNotPending
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                cancelButton = cancelButton,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                        else -> {
                            // The cancel button here is omitted unless isCancelable is true. Its
                            // label depends on isCancelRequestRequired, as for ordinal 1.
                            val cancelButton = if (BooleanExt.orFalse(detail.isCancelable)) {
                                ButtonItem(
                                    5,
                                    stringProvider.getLabel(
                                        if (isCancelRequestRequired) OrderDetailStringProvider.Code.REQUEST_CANCEL_ORDER
                                        else OrderDetailStringProvider.Code.CANCEL_ORDER
                                    )
                                )
                            } else {
                                null
                            }
                            // By De Morgan's law this equals the form used in the other states:
                            // hasRemoveState is not true and the order is not pending.
                            val isReviewVisible = !(BooleanExt.orTrue(review?.hasRemoveState) || !isNotPending)
                            ButtonState(
                                listener = this@OrderDetailViewModel,
                                cancelButton = cancelButton,
                                reviewButton = ButtonItem(isReviewVisible, isReviewEnabled, reviewTitle)
                            )
                        }
                    }
                    // After the buttons are set, the options are pushed again as an action,
                    // reading back the productInfo stored above.
                    buttonState.set(state)
                    val currentProductInfo = productInfo.get()
                    if (currentProductInfo != null) {
                        emit(OrderDetailAction.UpdateOptions(currentProductInfo.options))
                    }
                }
                loadingStatus.status.set(NetworkStatus.SUCCESS)
            } else if (response is ApiResult.Failure) {
                loadingStatus.status.set(NetworkStatus.FAILURE)
                // Reports the throwable, paired with true, through the base class's event
                // delegate.
                eventDelegate.errorReporter().report(Pair(response.throwable, true))
            }
        }
    }

    /**
     * Releases the subscriptions collected by fetchOrderDetail when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
