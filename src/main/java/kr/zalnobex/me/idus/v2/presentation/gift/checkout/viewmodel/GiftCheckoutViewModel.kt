/*
 * Runs a gift checkout screen: loadData asks the use case for order info using the fixed checkout
 * params plus the current usedCoupon and usedPoint, then turns the response into observable
 * sections the view binds to. The sender inputs, notices, message cards and order list are built
 * only on the first successful load; loadingState.canUseCartInfo marks that this has happened, and
 * later reloads refresh only the discount, payment method and price sections. User actions arrive
 * through onBeforeEntityUpdated and either change local selection or change coupon or point and
 * reload. requestPayment gathers the receiver, sender, card and price state into one request and,
 * on success, emits StartPayment with two purchase logs. Both order-info and payment calls share
 * one CompositeDisposable that onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.viewmodel

import android.os.Bundle
import android.text.style.BulletSpan

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.databinding.ObservableField

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfoRequest
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftInfo
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftPaymentInfo
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentRequest
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.discount.DiscountItemViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.field.ReceiverInputItem
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider

import result.ApiResult
import artist.ArtistHeaderItem
import base.BaseViewModel
import event.LogEvent
import app.util3.setFalse
import app.util3.setTrue
import ext.toIntOrZero
import giftcheckout.GiftCheckoutAction
import giftcheckout.GiftCheckoutEvent
import giftcheckout.GiftCheckoutParams
import loading.LoadingState
import loginfo.CheckoutLogInfo
import messagecard.GiftMessageCardViewModel
import messagecarditem.GiftMessageItem
import notice.NoticeItem
import option.OptionItem
import order.OrderList
import orderlist.OrderListItem
import app.payment.ui.CardItem
import app.payment.PaymentMethodItem
import paymentselector.PaymentMethodSelectorViewModel
import price.PriceInfo
import product.ProductItem
import productfooter.ProductFooterItem
import purchaselog.CreateOrderLog
import purchaselog.PurchaseLogInfo
import purchaselog.PurchaseLogOrder
import purchaselog.PurchaseLogProduct
import receiver.ContactFields
import sender.SenderInputs
import usecase.GiftCheckoutUseCase

/**
 * orderInfo supplies the purchase id, product list and coupons sent with every order-info and
 * payment request, while orderId is used only when building the payment request.
 */
class GiftCheckoutViewModel(
    private val orderInfo: GiftCheckoutParams,
    private val userInfo: CheckoutLogInfo?,
    private val orderId: String?,
    val stringProvider: GiftCheckoutStringProvider,
    private val useCase: GiftCheckoutUseCase,
    private val analyticsUtil: AnalyticsUtil,
    private val logService: GiftCheckoutLogService
) : BaseViewModel() {

    /**
     * Sent with every order-info and payment request; selectCoupon replaces it and sets it to null
     * when the coupon argument is null.
     */
    var usedCoupon: UsedCoupon? = null
    /**
     * Points sent with every request; ApplyPoint sets it before reloading, and selectCoupon resets
     * it to 0 when it was positive.
     */
    var usedPoint: Int = 0
    /**
     * One index picks both the displayed installmentOptions text and the installmentMonths value
     * sent with payment; loadData re-applies it through selectInstallment, so it survives reloads.
     */
    var installmentIndex: Int = 0
    /**
     * Read once from the string array resource when the view model is built.
     */
    val installmentOptions =
        stringProvider.context.resources.getStringArray(R.array.client_Installment).toList()
    /**
     * Looked up with getOrNull in requestPayment, so index 0 sends "00", index 1 sends "02", and
     * an index past the end sends null.
     */
    private val installmentMonths = listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * Holds the order-info and payment subscriptions; the updateCard call is not given this
     * container.
     */
    private val disposables = CompositeDisposable()

    /**
     * Carries the busy flag, the first-load flag canUseCartInfo, and the main price and expected
     * mileage texts written by updatePriceTexts.
     */
    val loadingState = LoadingState(1)

    /**
     * Holds the sender name and phone inputs; it stays empty until the first successful load fills
     * it, and requestPayment reads only its name text.
     */
    val contactFields = ObservableField<SenderInputs>()
    /**
     * Built at construction with no preset text; requestPayment reads its name and phone texts as
     * the gift receiver.
     */
    private val receiverInputs = ContactFields(
        ReceiverInputItem(
            titleText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.LABEL_RECEIVER),
            hintText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.PLACEHOLDER_INPUT_RECEIVER),
            errorMessage = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.ERROR_INPUT_NAME),
            vm = this
        ),
        ReceiverInputItem(
            titleText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.LABEL_PHONE_NUMBER),
            hintText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.PLACEHOLDER_INPUT_PHONE_NUMBER),
            errorMessage = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.ERROR_INPUT_PHONE_NUMBER),
            vm = this
        ),
        this
    )

    val notice = ObservableField<NoticeItem>()

    val orderList = ObservableField<OrderList>()

    /**
     * Stays null when the response offers neither discount permission, coupons nor points.
     */
    val discountInfo = ObservableField<DiscountItemViewModel>()

    val paymentMethods = ObservableField<PaymentMethodSelectorViewModel>()

    val priceInfo = ObservableField<PriceInfo>()
    val cardList = ObservableField<GiftMessageCardViewModel>()

    /**
     * Returns 0.0 until the first successful load has set priceInfo.
     */
    fun getTotalPrice(): Double = priceInfo.get()?.totalPrice?.get() ?: 0.0
    /**
     * Returns the first item whose isSelected is true, or null before methods load or when none is
     * selected.
     */
    fun getSelectedPaymentMethod(): PaymentMethodItem? = paymentMethods.get()?.items?.firstOrNull { it.isSelected.get() }

    /**
     * Called for the first load and again after each coupon, point or card change, so it sends
     * whatever usedCoupon and usedPoint hold at call time.
     */
    fun loadData() {
        // The flag is cleared at the start of the callback, before the result is inspected, so it
        // resets on success and on failure alike.
        loadingState.isLoading.setTrue()
        useCase.orderInfo.execute(
            GiftOrderInfoRequest(
                GiftOrderInfo(
                    orderInfo.purchaseId,
                    orderInfo.productSbUuidList,
                    orderInfo.coupons,
                    usedCoupon,
                    usedPoint
                )
            ),
            disposables
        ) { result ->
            loadingState.isLoading.setFalse()
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    // The input, notice, card and order sections are built only on the first successful load.
                    if (!loadingState.canUseCartInfo.get()) {
                        // The sender name and phone are prefilled from the server's user info,
                        // falling back to empty text; unlike the name input, the phone input gets
                        // no hint or error message.
                        contactFields.set(
                            SenderInputs(
                                ReceiverInputItem(
                                    editText = response.userInfo?.name ?: "",
                                    titleText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.LABEL_SENDER),
                                    hintText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.PLACEHOLDER_INPUT_SENDER),
                                    errorMessage = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.ERROR_INPUT_NAME),
                                    vm = this
                                ),
                                ReceiverInputItem(
                                    editText = response.userInfo?.phone ?: "",
                                    titleText = stringProvider.getStringForCode(GiftCheckoutStringProvider.Code.LABEL_PHONE_NUMBER),
                                    vm = this
                                )
                            )
                        )
                        // The single notice item takes empty title and description when the
                        // response has no notice.
                        notice.set(
                            NoticeItem(
                                response.notice?.title ?: "",
                                response.notice?.description ?: "",
                                false,
                                this
                            )
                        )
                        // Each card keeps its list position as index; a missing card list yields
                        // an empty card view model rather than null.
                        cardList.set(
                            GiftMessageCardViewModel(
                                response.messageCards?.mapIndexed { index, card ->
                                    GiftMessageItem(
                                        index,
                                        card.destination ?: "",
                                        card.cardBack ?: "",
                                        card.cardFront ?: "",
                                        card.messageCardSbUuid ?: "",
                                        this
                                    )
                                } ?: listOf()
                            )
                        )

                        // optionCount counts products, not options: two orders with 2 and 3
                        // products give 5.
                        val options = response.optionInfoList ?: listOf()
                        var optionCount = 0
                        for (order in options) {
                            optionCount += order.products?.size ?: 0
                        }
                        // The flat list holds, for each order, an artist header, then for each
                        // product a ProductItem, its option rows and a footer.
                        val items = ArrayList<OrderListItem>()
                        options.forEachIndexed { orderIndex, order ->
                            val isLastOrder = orderIndex == options.lastIndex
                            // The header is added even when the order's product list is null, so
                            // such an order shows only its artist name.
                            items.add(ArtistHeaderItem("", order.artist?.name ?: "", this, false))
                            val products = order.products
                            if (products != null) {
                                // Whether the previous product of this artist has a memo.
                                var hasMemo = false
                                products.forEachIndexed { productIndex, product ->
                                    val isLastProduct = productIndex == products.lastIndex
                                    // hasMemo still holds the previous product's memo state here;
                                    // it starts false for each order, so the first product under
                                    // an artist never has a memo above it.
                                    items.add(
                                        ProductItem(
                                            productName = product.name ?: "",
                                            imageUrl = product.imageUrl ?: "",
                                            isGiftable = product.isGiftable == true,
                                            hasMemoAbove = hasMemo,
                                            vm = this
                                        )
                                    )
                                    val productOptions = product.options
                                    // Every option row except the product's last gets true as its
                                    // third argument, so with three options the flags are true,
                                    // true, false.
                                    items.addAll(productOptions.mapIndexed { optionIndex, option ->
                                        val text = buildSpannedString {
                                            // Row text reads count, a slash, then the price in
                                            // bold.
                                            append(stringProvider.context.getString(R.string.id_084_Product_Count, option.count))
                                            append(" / ")
                                            bold {
                                                append(stringProvider.context.getString(R.string.format_price_and_currency_unit, option.price))
                                            }
                                        }
                                        OptionItem(text, option.name, optionIndex != productOptions.lastIndex)
                                    })
                                    // A footer gets a trailing space only after the last product
                                    // of an order that is not the last order, and its divider is
                                    // hidden only after the very last product of the list.
                                    items.add(
                                        ProductFooterItem(
                                            memo = product.memo,
                                            isSpaceVisible = isLastProduct && !isLastOrder
                                        ).apply {
                                            if (isLastOrder && isLastProduct) {
                                                showDivider = false
                                            }
                                        }
                                    )
                                    // Updated after the footer is added, so the next product of
                                    // the same artist sees this product's memo state.
                                    hasMemo = product.memo.isNotEmpty()
                                }
                            }
                        }
                        // The raw option list is kept alongside the items because requestPayment
                        // later reads its orders to build purchase logs.
                        orderList.set(OrderList(optionCount, items, options, this))
                        // Sends the list just stored above.
                        sendEvent(GiftCheckoutEvent.ShowOrderItems(orderList.get()?.items ?: listOf()))

                        // Every notice except the first gets true as its third argument, and its
                        // content passes through DecoratedStringUtil before display.
                        sendEvent(GiftCheckoutEvent.ShowNotices((response.notices ?: listOf()).mapIndexed { index, n ->
                            NoticeItem(
                                n.title ?: "",
                                DecoratedStringUtil.decorate(n.content),
                                index != 0,
                                this
                            )
                        }))
                    }

                    // Everything from here runs on every successful load, so the discount, payment
                    // and price sections are rebuilt each time.
                    val isDiscountAvailable = response.userInfo?.discountAvailable == true
                    val price = response.priceInfo
                    val couponCondition = response.idusInfo
                    // The section is null only when all three hold: discount not allowed, no
                    // filtered coupons, and a point total of 0 or less; for example one available
                    // coupon alone is enough to show it.
                    val discount = if (!isDiscountAvailable &&
                        couponCondition?.filteredCoupons?.coupons.isNullOrEmpty() &&
                        (couponCondition?.point?.total ?: 0) <= 0
                    ) {
                        null
                    } else {
                        val coupons = couponCondition?.filteredCoupons?.coupons ?: listOf()
                        // The preselected coupon is the one whose downloadId equals the server's
                        // included coupon; with no included coupon the id is compared with an
                        // empty string.
                        val selectedCoupon = coupons.firstOrNull {
                            it.downloadId == (couponCondition?.filteredCoupons?.includedCoupon?.downloadId ?: "")
                        }
                        val context = stringProvider.context
                        val couponCountText = context.getString(R.string.coupon_count, coupons.size)
                        // With no selected coupon the discount is 0.0, but then the description
                        // shows the prompt text instead.
                        val discountPrice = selectedCoupon?.discountPrice ?: 0.0
                        val couponDescriptionText = buildSpannedString {
                            // A selected coupon shows a bold minus amount in the primary color;
                            // otherwise the select-coupon prompt is shown in gray.
                            color(ContextCompat.getColor(context, if (selectedCoupon != null) R.color.colorPrimary else R.color.gray_scale04)) {
                                if (selectedCoupon != null) {
                                    bold {
                                        append(context.getString(R.string.format_minus_price, discountPrice))
                                    }
                                } else {
                                    append(stringProvider.getString(R.string.id_nwspblistselectcpndesc))
                                }
                            }
                        }
                        // The mileage text formats pointPrice, 0.0 when missing.
                        val mileageActionText = context.getString(
                            R.string.format_price_and_currency_unit,
                            couponCondition?.pointPrice ?: 0.0
                        )
                        // Point figures default to 0, and points count as usable only when the
                        // available amount is above 0.
                        DiscountItemViewModel(
                            coupons.isNotEmpty(),
                            couponCountText,
                            couponDescriptionText,
                            response.userInfo?.discountAvailable == true,
                            mileageActionText,
                            (couponCondition?.point?.available ?: 0) > 0,
                            couponCondition?.point?.available ?: 0,
                            couponCondition?.point?.total ?: 0,
                            couponCondition?.point?.max ?: 0,
                            price?.priceAmount ?: 0.0,
                            coupons,
                            selectedCoupon,
                            stringProvider,
                            this
                        )
                    }
                    discountInfo.set(discount)

                    // The current selection is read before the methods are replaced, with -1L
                    // meaning nothing was selected yet.
                    val selectedPaymentMethodId = getSelectedPaymentMethod()?.id ?: -1L
                    // Each group becomes an item whose id is pgInfoIndexId or 0L, whose card list
                    // comes from cards or else registeredCards, and whose installment ceiling
                    // defaults to 0L. The item gets true for price at least 50000.0; with no prior
                    // selection only the first group is selected, otherwise the one whose id
                    // matches, so a previous id 7 keeps group 7 selected and no group is selected
                    // if none has id 7.
                    paymentMethods.set(PaymentMethodSelectorViewModel(response.paymentMethodGroupList?.mapIndexed { index, paymentMethod ->
                        PaymentMethodItem(
                            paymentMethod.pgInfoIndexId?.toLong() ?: 0L,
                            paymentMethod.displayNew ?: "",
                            paymentMethod.logoUrl ?: paymentMethod.defaultLogoUrl ?: "",
                            paymentMethod.image ?: "",
                            paymentMethod.code ?: "",
                            paymentMethod.type == "simple_card",
                            (paymentMethod.cards ?: paymentMethod.registeredCards)?.map { card ->
                                CardItem(
                                    card.id?.toLong() ?: 0L,
                                    card.name ?: "",
                                    buildString {
                                        // The display label joins card name and number with a
                                        // space, for example a name and a masked number as "name
                                        // number".
                                        append(card.name ?: "")
                                        append(" ")
                                        append(card.number ?: "")
                                    },
                                    card.isDefault == true
                                )
                            } ?: listOf(),
                            paymentMethod.benefits?.map { benefit ->
                                buildSpannedString {
                                    // Each benefit line starts with a bullet, then a bold title
                                    // and the description after a space.
                                    inSpans(BulletSpan()) { append(" ") }
                                    bold { append(benefit.title ?: "") }
                                    append(" ")
                                    append(benefit.description ?: "")
                                }
                            } ?: listOf(),
                            paymentMethod.maxInstallment?.toLong() ?: 0L,
                            index != 0,
                            (price?.priceAmount ?: 0.0) >= 50000.0,
                            if (selectedPaymentMethodId == -1L) index == 0 else (paymentMethod.pgInfoIndexId?.toLong() ?: 0L == selectedPaymentMethodId),
                            this
                        )
                    } ?: listOf()))

                    // The new items do not carry the previous installment text, so the stored
                    // index is applied to them again.
                    selectInstallment(installmentIndex)

                    // The applied flag is carried over from the previous PriceInfo and is false on
                    // the first load.
                    val isApplied = priceInfo.get()?.isApplied?.get() == true
                    // Missing server amounts become 0.0, and the raw price object is kept for the
                    // payment logs.
                    priceInfo.set(PriceInfo(
                        price?.appliedCouponAmount ?: 0.0,
                        price?.appliedMileageAmount ?: 0.0,
                        price?.appliedOptionAmount ?: 0.0,
                        price?.appliedPromotions ?: 0.0,
                        price?.totalAppliedDiscountAmount ?: 0.0,
                        price?.priceAmount ?: 0.0,
                        isApplied,
                        response.priceInfo,
                        this
                    ))

                    // Runs after both priceInfo and paymentMethods are replaced, because the texts
                    // read the total price and the selected method's expected points.
                    updatePriceTexts()

                    // On the first load only, a begin_checkout event logs priceAmount as both
                    // price and value in KRW, and then the flag is set so later reloads skip every
                    // first-load block.
                    if (!loadingState.canUseCartInfo.get()) {
                        priceInfo.get()?.price?.priceAmount?.let { amount ->
                            val bundle = Bundle()
                            bundle.putDouble("price", amount)
                            bundle.putDouble("value", amount)
                            bundle.putString("currency", "KRW")
                            analyticsUtil.tracker.logEvent(bundle, "begin_checkout")
                        }
                        loadingState.canUseCartInfo.setTrue()
                    }
                }
                is ApiResult.Failure -> errorReporter.report(Pair(result.error, true))
                else -> Unit
            }
        }
    }

    /**
     * Sends the payment request built from current screen state; the callback turns a success into
     * a StartPayment event.
     */
    fun requestPayment() {
        loadingState.isLoading.setTrue()
        // Only a card marked selected inside the selected method counts; with none, both card id
        // and installment months are sent as null.
        val selectedCard = getSelectedPaymentMethod()?.cards?.firstOrNull { it.isSelected }
        // The message card id sent is the custom card id when non-empty, else the selected card's
        // uuid, else empty text.
        val messageCard = cardList.get()
        // The receiver comes from receiverInputs and the sender name from contactFields; the
        // isChecked flag of the order list is sent as is, and the applied amount is sent only when
        // isApplied is true, otherwise null.
        useCase.payment.execute(
            GiftPaymentRequest(
                GiftPaymentInfo(
                    orderId,
                    orderInfo.purchaseId,
                    orderInfo.productSbUuidList,
                    GiftInfo(
                        receiverInputs.nameInput.inputText.get() ?: "",
                        receiverInputs.phoneInput.inputText.get() ?: "",
                        messageCard?.let { card ->
                            card.customCardId.get()?.takeIf { it.isNotEmpty() }
                                ?: card.selectedCard.get()?.messageCardSbUuid ?: ""
                        } ?: "",
                        messageCard?.selectedCard?.get()?.cardId?.toLongOrNull() ?: 0L,
                        contactFields.get()?.nameInput?.inputText?.get() ?: "",
                        orderList.get()?.isChecked?.get() == true
                    ),
                    PaymentInfo(
                        getTotalPrice(),
                        (getSelectedPaymentMethod()?.id ?: 0L).toInt(),
                        selectedCard?.id?.toInt(),
                        selectedCard?.let { installmentMonths.getOrNull(installmentIndex) }
                    ),
                    orderInfo.coupons,
                    usedCoupon,
                    usedPoint,
                    if (priceInfo.get()?.isApplied?.get() == true) priceInfo.get()?.appliedAmount ?: 0.0 else null
                )
            ),
            disposables
        ) {
            // Cleared before the result is inspected, for success and failure alike.
            loadingState.isLoading.setFalse()
            when (it) {
                is ApiResult.Success -> {
                    val item = it.data
                    val paymentAmount = getTotalPrice().toLong()
                    val price = priceInfo.get()?.price
                    // These are the raw orders kept by loadData, so the log describes what was
                    // loaded, not the response of the payment call.
                    val itemList = orderList.get()?.orders

                    // The set drops repeated brand names but keeps first-seen order, so brands A,
                    // B, A join as "A,B"; a missing brand adds an empty entry.
                    val brandNames = LinkedHashSet<String>()
                    // Each product's quantity is the sum of its option counts and its price the
                    // sum of option prices: options (2, 10000.0) and (1, 5000.0) give 3 and 15000.
                    val logOrders = itemList?.map { order ->
                        PurchaseLogOrder(order.products?.map { p ->
                            brandNames.add(p.brandName ?: "")
                            PurchaseLogProduct(
                                p.options.sumOf { o -> o.count },
                                p.options.sumOf { o -> o.price }.toLong(),
                                p.uuid ?: "",
                                p.name ?: ""
                            )
                        } ?: listOf())
                    } ?: listOf()
                    // Every amount is converted with toLong, so fractions are dropped, and the
                    // order id comes from the payment response.
                    val logInfo = PurchaseLogInfo(
                        paymentAmount,
                        (price?.appliedOptionAmount ?: 0.0).toLong(),
                        (price?.appliedDiscountAmount ?: 0.0).toLong(),
                        (price?.appliedMileageAmount ?: 0.0).toLong(),
                        item.orderId,
                        brandNames.joinToString(","),
                        logOrders
                    )

                    // This second log flattens products across all orders and uses Int amounts,
                    // again truncating fractions.
                    val firebaseLogInfo = CreateOrderLog(
                        userInfo?.memberKey ?: "",
                        userInfo?.memberGrade ?: "",
                        itemList?.flatMap { i ->
                            i.products?.map { p ->
                                OrderProductLogInfo(
                                    p.uuid ?: "",
                                    p.options.sumOf { o -> o.count },
                                    p.options.sumOf { o -> o.price }.toInt()
                                )
                            } ?: listOf()
                        } ?: listOf(),
                        item.orderId,
                        getSelectedPaymentMethod()?.id?.toInt() ?: 0,
                        getTotalPrice().toInt(),
                        usedCoupon?.downloadId.toString(),
                        (priceInfo.get()?.price?.appliedDiscountAmount ?: 0.0).toInt(),
                        usedPoint,
                        orderList.get()?.isChecked?.get() == true
                    )

                    // The view receives the payment URL together with both logs.
                    sendEvent(GiftCheckoutEvent.StartPayment(item.paymentUrl, logInfo, firebaseLogInfo))
                }
                is ApiResult.Failure -> errorReporter.report(Pair(it.error, false))
                else -> Unit
            }
        }
    }

    /**
     * Rewrites the main total and expected point texts; it runs after each load, after a payment
     * method change and on RefreshPrice, with 0 shown when nothing is selected.
     */
    fun updatePriceTexts() {
        loadingState.mainPrice.set(stringProvider.context.getString(R.string.format_total_price_and_payment, getTotalPrice()))
        loadingState.expectedMileage.set(stringProvider.context.getString(R.string.format_expected_point, getSelectedPaymentMethod()?.expectedPoint ?: 0L))
    }

    /**
     * Events that are not LogEvent are ignored; coupon and point actions lead to a reload, while
     * card, payment method and price actions only update local state.
     */
    override fun onBeforeEntityUpdated(entity: app.result5.UiEvent) {
        if (entity !is LogEvent) return
        when (entity) {
            is GiftCheckoutAction.SelectMessageCard -> {
                // Each card's selection becomes true only on an id match; if no card matches, all
                // are unselected and selectedCard keeps its old value.
                cardList.get()?.let { cardViewModel ->
                    val cardId = entity.cardId
                    cardViewModel.items.forEach {
                        it.isSelected.set(it.cardId == cardId)
                        if (it.cardId == cardId) {
                            cardViewModel.selectedCard.set(it)
                        }
                    }
                }
            }
            is GiftCheckoutAction.SelectCoupon -> {
                selectCoupon(entity.coupon)
            }
            is GiftCheckoutAction.ApplyPoint -> {
                // The new point value must be stored before loadData, which reads it when building
                // the request.
                usedPoint = entity.point
                loadData()
            }
            is GiftCheckoutAction.SelectPaymentMethod -> {
                // Selection changes locally without a reload, then the texts follow the new
                // method.
                paymentMethods.get()?.items?.forEach {
                    it.isSelected.set(it.id == entity.selectedId)
                }
                updatePriceTexts()
            }
            is GiftCheckoutAction.RefreshPrice -> {
                updatePriceTexts()
            }
        }
    }

    /**
     * The coupon's downloadId is turned into an Int with toIntOrZero; with usedPoint at 3000 it is
     * reset to 0 and ResetPoint is sent instead of reloading, while with usedPoint at 0 the reload
     * happens at once.
     */
    fun selectCoupon(coupon: Coupon?) {
        usedCoupon = coupon?.let { UsedCoupon(it.downloadId.toIntOrZero(), it.code) }
        if (usedPoint > 0) {
            usedPoint = 0
            sendEvent(GiftCheckoutEvent.ResetPoint(coupon))
        } else {
            loadData()
        }
    }

    /**
     * The index is stored even when out of range; in that case available items show empty text and
     * requestPayment later sends null months.
     */
    fun selectInstallment(position: Int) {
        installmentIndex = position
        paymentMethods.get()?.items?.forEach { payment ->
            if (payment.isInstallmentAvailable) {
                payment.installmentText.set(installmentOptions.getOrNull(position) ?: "")
            }
        }
    }

    /**
     * The card id is sent as text, and a success triggers a full reload so payment methods reflect
     * the changed card.
     */
    fun updateCard(item: CardItem) {
        loadingState.isLoading.setTrue()
        useCase.updateCard.execute(item.id.toString()) {
            loadingState.isLoading.setFalse()
            when (it) {
                is ApiResult.Success -> {
                    loadData()
                }
                is ApiResult.Failure -> errorReporter.report(Pair(it.error, false))
                else -> Unit
            }
        }
    }

    override fun onCleared() {
        // Disposing stops pending order-info and payment callbacks from running after the view
        // model is cleared.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Passes the view model to the log service on each start.
        logService.onStart(this)
    }

    interface Factory
}
