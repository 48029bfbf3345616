package kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel

import android.os.Bundle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableField
import artist.ArtistHeaderItem
import badge.BadgeUiModel
import base.BaseViewModel
import card.MessageCardUiModel
import discountinfo.DiscountPriceUiModel
import entity.Entity
import ext.setFalse
import ext.setTrue
import ext.toAnnotatedText
import ext.toIntOrZero
import giftcheckout.GiftCheckoutArgs
import giftcheckout.GiftCheckoutEntity
import giftcheckout.GiftCheckoutEvent
import info.SenderInfo
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfo
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfoRequest
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.api.model.gift.payment.GiftInfo
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentInfo
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentRequest
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo
import kr.zalnobex.me.idus.common.util.parseHtml
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.item.discount.DiscountItem
import kr.zalnobex.me.idus.presentation.gift.checkout.item.field.InputFieldItem
import kr.zalnobex.me.idus.presentation.gift.checkout.item.receiver.ReceiverItem
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider.Code
import messagecard.MessageCardItem
import notice.NoticeItem
import option.OptionItem
import payment.PaymentMethodsItem
import paymentmethod.CreditCardItem
import paymentmethod.PaymentMethodItem
import paymentmethod.SubPaymentMethodItem
import paymentselect.PaymentMethodEntity
import price.PriceItem
import priceinfo.toPriceInfoItems
import product.ProductItem
import productfooter.ProductFooterItem
import purchaselog.PurchaseEventLog
import purchaselog.PurchaseLog
import purchaselog.PurchaseLogOrder
import purchaselog.PurchaseLogProduct
import result.ApiResult
import sender.SenderItem
import state.CheckoutScreenState
import summary.OrderSummaryItem
import usecase.GiftCheckoutUseCase
import util.AnalyticsUtil
import util.safeLet

/**
 * Builds the gift checkout screen from the checkout response and sends the payment request.
 * Coupon, point, installment, payment method and extra-price choices are kept here across reloads.
 * Each successful load rebuilds the discount, payment and price sections.
 */
class GiftCheckoutViewModel(
    orderInfo: GiftCheckoutArgs,
    senderInfo: SenderInfo?,
    orderId: String?,
    stringProvider: GiftCheckoutStringProvider,
    checkoutUseCase: GiftCheckoutUseCase,
    analyticsUtil: AnalyticsUtil,
    logService: GiftCheckoutLogService,
) : BaseViewModel() {

    private val orderInfo: GiftCheckoutArgs
    private val senderInfo: SenderInfo?
    private val orderId: String?
    private val stringProvider: GiftCheckoutStringProvider
    private val checkoutUseCase: GiftCheckoutUseCase
    private val analyticsUtil: AnalyticsUtil
    private val logService: GiftCheckoutLogService

    // Installment codes sent to the payment, indexed like the installment labels
    private val installmentCodes = listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    private val disposables = CompositeDisposable()

    val loadingState = CheckoutScreenState(1)

    val senderItem = ObservableField<SenderItem>()
    val receiverItem = ReceiverItem(
        receiverName = InputFieldItem(
            label = stringProvider.getString(Code.LABEL_RECEIVER),
            placeholder = stringProvider.getString(Code.PLACEHOLDER_INPUT_RECEIVER),
            errorText = stringProvider.getString(Code.ERROR_INPUT_NAME),
            listener = this,
        ),
        receiverPhone = InputFieldItem(
            label = stringProvider.getString(Code.LABEL_PHONE_NUMBER),
            placeholder = stringProvider.getString(Code.PLACEHOLDER_INPUT_PHONE_NUMBER),
            errorText = stringProvider.getString(Code.ERROR_INPUT_PHONE_NUMBER),
            listener = this,
        ),
        listener = this,
    )

    val noticeField = ObservableField<NoticeItem>()
    val orderSummaryField = ObservableField<OrderSummaryItem>()
    val discountField = ObservableField<DiscountItem>()
    val paymentMethodsField = ObservableField<PaymentMethodsItem>()
    val priceField = ObservableField<PriceItem>()
    val messageCardsField = ObservableField<MessageCardItem>()

    /**
     * Starts from the args. Once a coupon is picked by hand it becomes false and stays false for
     * every later load.
     */
    private var canUseCoupon: Boolean = !orderInfo.couponDisabled
    /**
     * Indexes both installmentLabels and installmentCodes, so the two lists must stay the same
     * length and order. It is kept across reloads and applied again after the payment list is
     * rebuilt.
     */
    private var installmentIndex: Int = 0
    private val installmentLabels = stringProvider.context.resources.getStringArray(2130903041).toList()

    /**
     * Points to spend, sent with every load and with the payment request. Zero means no points are
     * used.
     */
    private var usedPoint = 0
    /**
     * Sent with every load and with the payment request. After each successful load it is replaced
     * by the coupon the server reports as selected, so the server's choice wins.
     */
    private var usedCoupon: UsedCoupon? = null

    fun getSelectedPaymentMethod(): PaymentMethodItem? =
        paymentMethodsField.get()?.methods?.firstOrNull { it.isSelected.get() }

    val totalPrice: Double
        get() = priceField.get()?.totalPrice?.get() ?: 0.0

    init {
        this.orderInfo = orderInfo
        this.senderInfo = senderInfo
        this.orderId = orderId
        this.stringProvider = stringProvider
        this.checkoutUseCase = checkoutUseCase
        this.analyticsUtil = analyticsUtil
        this.logService = logService

        // Seeds the coupon for the first load from the ids in the args, converted by
        // UsedCouponFactory.
        usedCoupon = safeLet(orderInfo.couponId, orderInfo.couponUserId, UsedCouponFactory)
    }

    fun loadData() {
        // Cleared in the callback on both success and failure.
        loadingState.isLoading.setTrue()

        checkoutUseCase.loadCheckout.execute(
            GiftOrderInfoRequest(
                GiftOrderInfo(
                    orderInfo.userId,
                    orderInfo.itemIds,
                    orderInfo.usedCoupons,
                    canUseCoupon,
                    usedCoupon,
                    usedPoint,
                )
            ),
            disposables,
        ) { response ->
            loadingState.isLoading.setFalse()

            when (response) {
                is ApiResult.Success -> {
                    val orderData = response.data

                    // Sender, notices, message cards and summary are built only once per start
                    if (!loadingState.isInitialized.get()) {
                        senderItem.set(
                            SenderItem(
                                senderName = InputFieldItem(
                                    value = orderData.userInfo?.userName ?: "",
                                    label = stringProvider.getString(Code.LABEL_SENDER),
                                    placeholder = stringProvider.getString(Code.PLACEHOLDER_INPUT_SENDER),
                                    errorText = stringProvider.getString(Code.ERROR_INPUT_NAME),
                                    listener = this,
                                )
                            )
                        )

                        val notice = orderData.notice
                        noticeField.set(
                            NoticeItem(
                                notice?.title ?: "",
                                notice?.description ?: "",
                                false,
                                this,
                            )
                        )

                        messageCardsField.set(
                            MessageCardItem(
                                orderData.messageCards?.map {
                                    MessageCardUiModel(
                                        it.briviBexId ?: "",
                                        it.imageUrl ?: "",
                                        it.messageText ?: "",
                                        it.senderSignature ?: "",
                                        it.title ?: "",
                                    )
                                } ?: emptyList()
                            )
                        )

                        val priceText = orderData.price?.price ?: ""
                        val orders = orderData.orders ?: emptyList()
                        // Total number of products over all orders, shown as the item count in
                        // updateSummary. For example, orders with 2 and 3 products give 5.
                        var count = 0
                        for (order in orders) {
                            count += order.products?.size ?: 0
                        }

                        val createdItemList = ArrayList<Any>()
                        orders.forEachIndexed { orderIndex, order ->
                            val isLastOrder = orderIndex == orders.lastIndex

                            createdItemList.add(ArtistHeaderItem(this, "", order.artist?.name ?: "", false))

                            val products = order.products
                            // Reset for each order, so the first product of an order never gets
                            // top space. A later product gets it when the product before it had a
                            // non-empty message.
                            var hasTopSpace = false
                            products?.forEachIndexed { productIndex, product ->
                                val isLastProduct = productIndex == products.lastIndex

                                createdItemList.add(
                                    ProductItem(
                                        name = product.productName ?: "",
                                        imageUrl = product.imageUrl ?: "",
                                        isSoldOut = product.isSoldOut,
                                        hasTopSpace = hasTopSpace,
                                        listener = this,
                                    )
                                )

                                val options = product.options
                                createdItemList.addAll(
                                    options.mapIndexed { optionIndex, option ->
                                        val context = stringProvider.context
                                        val optionText = buildSpannedString {
                                            append(context.getString(2132018044, option.quantity))
                                            append(" / ")
                                            bold {
                                                append(context.getString(2132017682, option.price))
                                            }
                                        }

                                        // The last flag is true for every option of the product
                                        // except the last one.
                                        OptionItem(optionText, option.optionName, optionIndex != options.lastIndex)
                                    }
                                )

                                val message = product.message
                                val footer = ProductFooterItem(
                                    message = message,
                                    showDivider = isLastProduct && !isLastOrder,
                                )
                                if (isLastOrder && isLastProduct) {
                                    footer.isBottomSpaceVisible = false
                                }
                                createdItemList.add(footer)

                                hasTopSpace = message.length > 0
                            }
                        }

                        orderSummaryField.set(OrderSummaryItem(priceText, count, createdItemList, orders, this))
                        // Reads the items back from the summary just stored.
                        sendEvent(GiftCheckoutEvent.ShowSummaryItems(orderSummaryField.get()?.items ?: emptyList()))

                        val notices = orderData.notices ?: emptyList()
                        sendEvent(
                            GiftCheckoutEvent.ShowNotices(
                                notices.mapIndexed { index, item ->
                                    NoticeItem(item.title ?: "", item.contents.parseHtml(), index != 0, this)
                                }
                            )
                        )
                    }

                    val userInfo = orderData.userInfo
                    val idusInfo = orderData.idusInfo
                    val price = orderData.price

                    // Discount section is hidden when there is no benefit, coupon, point or discount info
                    val discountItem = if (
                        userInfo?.hasDiscountBenefit != true &&
                        idusInfo?.couponItems?.coupons.isNullOrEmpty() &&
                        (idusInfo?.point?.availablePoint ?: 0) <= 0 &&
                        idusInfo?.discountPriceInfo == null
                    ) {
                        null
                    } else {
                        val coupons = idusInfo?.couponItems?.coupons ?: emptyList()
                        val selectedCoupon = coupons.firstOrNull {
                            // Matches the server's selected coupon by id within the listed
                            // coupons. If it is not in that list, no coupon is shown as selected
                            // and the coupon text falls back to the unselected string.
                            it.couponId == (idusInfo?.couponItems?.selectedCoupon?.couponId ?: "")
                        }

                        val discountPriceInfo = idusInfo?.discountPriceInfo
                        val discountPrice = if (discountPriceInfo != null) {
                            DiscountPriceUiModel(
                                discountPriceInfo.title ?: "",
                                discountPriceInfo.subtitle ?: "",
                                discountPriceInfo.discountText ?: "",
                                discountPriceInfo.badges?.map { badge ->
                                    BadgeUiModel(
                                        badge.type,
                                        badge.text ?: "",
                                        badge.displayType,
                                        badge.textColor?.takeIf { it.isNotEmpty() },
                                        badge.backgroundColor?.takeIf { it.isNotEmpty() },
                                        badge.borderColor,
                                        badge.iconUrl,
                                    )
                                } ?: emptyList(),
                            )
                        } else {
                            null
                        }

                        val context = stringProvider.context
                        val couponCountText = context.getString(2132017421, coupons.size)
                        val hasSelectedCoupon = selectedCoupon != null
                        val couponDiscount = selectedCoupon?.discountPrice ?: 0.0
                        // A selected coupon shows its discount amount in bold. Otherwise the
                        // unselected string is shown, in a different color.
                        val couponText = buildSpannedString {
                            color(ContextCompat.getColor(context, if (hasSelectedCoupon) 2131099887 else 2131099889)) {
                                if (hasSelectedCoupon) {
                                    bold {
                                        append(context.getString(2132017682, couponDiscount))
                                    }
                                } else {
                                    append(stringProvider.getStringRes(2132018265))
                                }
                            }
                        }

                        DiscountItem(
                            discountPrice,
                            coupons.isNotEmpty(),
                            couponCountText,
                            couponText,
                            idusInfo?.couponItems?.description ?: "",
                            userInfo?.hasDiscountBenefit == true,
                            context.getString(2132017682, idusInfo?.pointDiscountPrice ?: 0.0),
                            (idusInfo?.point?.usedPoint ?: 0) > 0,
                            idusInfo?.point?.usedPoint ?: 0,
                            idusInfo?.point?.availablePoint ?: 0,
                            idusInfo?.point?.maxPoint ?: 0,
                            price?.paymentPrice ?: 0.0,
                            idusInfo?.couponItems?.coupons ?: emptyList(),
                            selectedCoupon,
                            stringProvider,
                            this,
                        )
                    }
                    discountField.set(discountItem)

                    // -1 means nothing was selected before, so the first method becomes selected
                    val selectedMethodId = if (getSelectedPaymentMethod() == null) {
                        -1L
                    } else {
                        getSelectedPaymentMethod()?.id?.toLongOrNull() ?: 0L
                    }

                    val paymentMethodItems = ArrayList<PaymentMethodItem>()
                    val paymentMethods = orderData.paymentMethods
                    val mainMethods = paymentMethods?.filter { it.isOtherMethod != true }
                    val otherMethods = paymentMethods?.filter { it.isOtherMethod == true }
                    // Installment is offered only when the payment price is at least 50000.0. For
                    // example, 49000.0 gives no installment label. The same threshold is applied
                    // to the other-methods entry.
                    val isInstallmentAvailable = (price?.paymentPrice ?: 0.0) >= 50000.0

                    val mainMethodItems = mainMethods?.mapIndexed { index, method ->
                        val benefits = method.benefits?.map { benefit ->
                            IPaymentStringProvider.createBenefitText(
                                benefit.title ?: "",
                                benefit.description ?: "",
                                (method.benefits ?: emptyList()).size > 1,
                            )
                        } ?: emptyList()

                        val methodId = method.paymentMethodId
                        // Falls back to registeredCards only when cards is null, not when it is
                        // empty.
                        val cards = (method.cards ?: method.registeredCards)?.map { card ->
                            CreditCardItem(
                                card.cardId?.toLong().toString(),
                                card.isDefault == true,
                                card.isUsable == true,
                                "${card.cardCompany ?: ""} ${card.cardNumber ?: ""}",
                            )
                        } ?: emptyList()

                        PaymentMethodItem(
                            (methodId?.toLong() ?: 0L).toString(),
                            method.title ?: "",
                            method.iconUrl ?: "",
                            method.methodType ?: "",
                            method.description ?: method.defaultDescription ?: "",
                            method.tagText ?: "",
                            method.bannerText ?: "",
                            method.methodType == "simple_card",
                            cards,
                            benefits,
                            emptyList(),
                            false,
                            index != 0,
                            isInstallmentAvailable,
                            if (selectedMethodId == -1L) {
                                // With no earlier selection the first main method is selected.
                                // Otherwise the method whose id matches the earlier selection is
                                // selected, so the choice survives a reload.
                                index == 0
                            } else {
                                (methodId?.toLong() ?: 0L) == selectedMethodId
                            },
                            null,
                            null,
                            this,
                        )
                    } ?: emptyList()
                    mainMethodItems.first().setSelected(true)

                    val otherMethodItems = otherMethods?.mapIndexed { index, method ->
                        val benefits = method.benefits?.map { benefit ->
                            IPaymentStringProvider.createBenefitText(
                                benefit.title ?: "",
                                benefit.description ?: "",
                                (method.benefits ?: emptyList()).size > 1,
                            )
                        } ?: emptyList()

                        // A single benefit is shown as is. Several benefits become bulleted lines
                        // with no trailing newline, for example two benefits give "• A\n• B". No
                        // benefits give an empty text.
                        val benefitText = if (benefits.size == 1) {
                            benefits.first().toAnnotatedText()
                        } else {
                            buildAnnotatedString {
                                benefits.forEachIndexed { benefitIndex, benefit ->
                                    append("\u2022 ")
                                    append(benefit.toAnnotatedText())
                                    if (benefitIndex < benefits.size - 1) {
                                        append("\n")
                                    }
                                }
                            }
                        }

                        SubPaymentMethodItem(
                            index,
                            (method.paymentMethodId?.toLong() ?: 0L).toString(),
                            method.title ?: "",
                            method.iconUrl ?: "",
                            method.methodType ?: "",
                            benefits.isNotEmpty(),
                            benefitText,
                            index == 0,
                            this,
                        )
                    } ?: emptyList()

                    paymentMethodItems.addAll(mainMethodItems)
                    if (otherMethodItems.isNotEmpty()) {
                        // All other methods are grouped under one extra entry with id "0". This
                        // entry is added only when at least one other method exists, and it never
                        // starts selected.
                        paymentMethodItems.add(
                            PaymentMethodItem(
                                "0",
                                stringProvider.getPaymentString(IPaymentStringProvider.Code.OTHER_PAYMENT_METHOD),
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                emptyList(),
                                emptyList(),
                                otherMethodItems,
                                otherMethodItems.isNotEmpty(),
                                true,
                                (price?.paymentPrice ?: 0.0) >= 50000.0,
                                false,
                                null,
                                null,
                                this,
                            )
                        )
                    }
                    paymentMethodsField.set(PaymentMethodsItem(paymentMethodItems))
                    // The payment items above are new objects, so the stored installment choice is
                    // applied to them again.
                    applyInstallment(installmentIndex)

                    // The extra-price choice is read from the old PriceItem before it is replaced,
                    // so it carries over into the new one.
                    val isExtraSelected = priceField.get()?.isExtraSelected?.get() == true
                    priceField.set(
                        PriceItem(
                            orderData.priceInfoDisplays?.toPriceInfoItems(stringProvider) ?: emptyList(),
                            price?.extraPrice ?: 0.0,
                            price?.paymentPrice ?: 0.0,
                            isExtraSelected,
                            orderData.price,
                            this,
                        )
                    )

                    val selected = idusInfo?.couponItems?.selectedCoupon
                    // A couponUserId that is not a number becomes 0.
                    usedCoupon = if (selected != null) {
                        UsedCoupon(selected.couponId.toIntOrZero(), selected.couponUserId?.toIntOrNull() ?: 0)
                    } else {
                        null
                    }
                    // Must run after priceField is set, because the button text reads totalPrice.
                    updateSummary()

                    loadingState.termsText.set(orderData.terms.parseHtml())

                    val isInitialized = loadingState.isInitialized
                    if (!isInitialized.get()) {
                        // Logged once per start, after the first successful load. Both price and
                        // value carry the payment price, in KRW.
                        priceField.get()?.price?.paymentPrice?.let { paymentPrice ->
                            val bundle = Bundle()
                            bundle.putDouble("price", paymentPrice)
                            bundle.putDouble("value", paymentPrice)
                            bundle.putString("currency", "KRW")
                            analyticsUtil.firebaseAnalytics.logEvent("begin_checkout", bundle)
                        }
                        isInitialized.setTrue()
                    }
                }
                is ApiResult.Failure -> handleError(response.error, true)
            }
        }
    }

    /**
     * Points and a manually chosen coupon are not applied in the same step. If points are in use,
     * they are reset to zero and ResetPoint is sent without reloading here. Otherwise the checkout
     * is loaded again with the new coupon. A null coupon clears the coupon.
     */
    fun applyCoupon(coupon: Coupon?) {
        canUseCoupon = false
        usedCoupon = coupon?.let {
            UsedCoupon(it.couponId.toIntOrZero(), it.couponUserId)
        }

        when {
            usedPoint > 0 -> {
                usedPoint = 0

                sendEvent(GiftCheckoutEvent.ResetPoint(coupon))
            }
            else -> loadData()
        }
    }

    /**
     * Only methods with installment available get a label. An index beyond the labels gives an
     * empty label.
     */
    fun applyInstallment(index: Int) {
        installmentIndex = index

        paymentMethodsField.get()?.methods?.forEach {
            if (it.isInstallmentAvailable) {
                it.installmentLabel.set(installmentLabels.getOrNull(index) ?: "")
            }
        }
    }

    fun requestPayment() {
        loadingState.isLoading.setTrue()

        val selectedCard = getSelectedPaymentMethod()?.cards?.firstOrNull { it.isSelected }
        val selectedSubMethod = if (getSelectedPaymentMethod()?.hasSubMethods == true) {
            getSelectedPaymentMethod()?.subMethods?.firstOrNull { it.selected.value }
        } else {
            null
        }
        // A selected sub-method's id takes precedence over the id of its parent method.
        val paymentMethodId = selectedSubMethod?.id ?: getSelectedPaymentMethod()?.id ?: ""

        val isKakao = receiverItem.isKakaoSelected.get()
        val receiverName = receiverItem.receiverName.text.get() ?: ""
        // Kakao sending needs no phone number, so none is sent.
        val receiverPhone = if (isKakao) null else receiverItem.receiverPhone.text.get() ?: ""

        // An empty message falls back to the text of the selected card
        val messageText = messageCardsField.get()?.let { item ->
            item.messageText.value.text.ifEmpty { item.selectedCard.value.title }
        } ?: ""
        val selectedCardId = messageCardsField.get()?.selectedCard?.value?.briviBexId?.toLongOrNull() ?: 0L
        val senderName = senderItem.get()?.senderName?.text?.get() ?: ""
        val isChecked = orderSummaryField.get()?.isChecked?.get() == true
        val sendType = if (isKakao) "KAKAO" else "SMS"

        val giftInfo = GiftInfo(receiverName, receiverPhone, messageText, selectedCardId, senderName, isChecked, sendType)
        val paymentInfo = PaymentInfo(
            totalPrice,
            paymentMethodId,
            selectedCard?.id ?: "",
            if (selectedCard != null) installmentCodes.getOrNull(installmentIndex) else null,
        )

        // Stays null unless the extra option is selected.
        var extraPrice: Double? = null
        if (priceField.get()?.isExtraSelected?.get() == true) {
            extraPrice = priceField.get()?.extraPrice ?: 0.0
        }

        checkoutUseCase.requestPayment.execute(
            GiftPaymentRequest(
                GiftPaymentInfo(
                    orderId,
                    orderInfo.userId,
                    orderInfo.itemIds,
                    giftInfo,
                    paymentInfo,
                    orderInfo.usedCoupons,
                    usedCoupon,
                    usedPoint,
                    extraPrice,
                )
            ),
            disposables,
        ) { response ->
            loadingState.isLoading.setFalse()

            when (response) {
                is ApiResult.Success -> {
                    val orderData = response.data

                    val price = priceField.get()?.price
                    val orders = orderSummaryField.get()?.orders
                    // Keeps artist uuids in first-seen order and drops duplicates. A missing uuid
                    // is added as an empty entry.
                    val artistUuids = LinkedHashSet<String>()
                    val purchaseOrders = orders?.map { order ->
                        PurchaseLogOrder(
                            order.products?.map { product ->
                                artistUuids.add(product.artistUuid ?: "")
                                val options = product.options
                                PurchaseLogProduct(
                                    options.sumOf { it.quantity },
                                    options.sumOf { it.price }.toLong(),
                                    product.productUuid ?: "",
                                    product.productName ?: "",
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyList()

                    val purchaseLog = PurchaseLog(
                        totalPrice.toLong(),
                        (price?.discountAmount ?: 0.0).toLong(),
                        (price?.productAmount ?: 0.0).toLong(),
                        (price?.shippingFee ?: 0.0).toLong(),
                        orderData.orderNo,
                        artistUuids.joinToString(","),
                        purchaseOrders,
                    )

                    val summaryPrice = priceField.get()?.price
                    val logProducts = orderSummaryField.get()?.orders?.flatMap { order ->
                        order.products?.map { product ->
                            val options = product.options
                            OrderProductLogInfo(
                                product.productUuid ?: "",
                                options.sumOf { it.quantity },
                                options.sumOf { it.price }.toInt(),
                            )
                        } ?: emptyList()
                    } ?: emptyList()

                    val eventLog = PurchaseEventLog(
                        senderInfo?.name ?: "",
                        senderInfo?.phone ?: "",
                        logProducts,
                        orderData.orderNo,
                        getSelectedPaymentMethod()?.id?.toInt() ?: 0,
                        totalPrice.toInt(),
                        usedCoupon?.couponId.toString(),
                        (summaryPrice?.productAmount ?: 0.0).toInt(),
                        usedPoint,
                        orderSummaryField.get()?.isChecked?.get() == true,
                    )

                    sendEvent(GiftCheckoutEvent.StartPayment(orderData.transactionId, purchaseLog, eventLog))
                }
                is ApiResult.Failure -> handleError(response.error, false)
            }
        }
    }

    fun updateSummary() {
        // The button shows 0 when no price item exists yet.
        loadingState.buttonText.set(stringProvider.context.getString(2132017692, totalPrice))
        loadingState.itemCount.set(orderSummaryField.get()?.count ?: 0)
    }

    override fun onStart() {
        super.onStart()

        logService.sendPageViewLog(this)

        // The next successful load then rebuilds the sender, notices, message cards and summary,
        // and logs begin_checkout again. The sender name is reset to the server value at that
        // point.
        loadingState.isInitialized.setFalse()
    }

    override fun onCleared() {
        // Pending requests are disposed, so their callbacks no longer run.
        disposables.dispose()
    }

    override fun onDataReceived(entity: Entity) {
        when (entity) {
            is GiftCheckoutEntity.SelectCoupon -> applyCoupon(entity.coupon)
            is GiftCheckoutEntity.UsePoint -> {
                // A new point amount needs fresh prices, so the checkout is loaded again.
                usedPoint = entity.point
                loadData()
            }
            is GiftCheckoutEntity.UpdatePrice -> updateSummary()
            is PaymentMethodEntity.SelectPaymentMethod -> {
                val selectedId = entity.item.id
                paymentMethodsField.get()?.methods?.forEach {
                    // After this loop only the method with the matching id is selected.
                    it.setSelected(it.id == selectedId)
                }
                updateSummary()
            }
        }
    }
}
