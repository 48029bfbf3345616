/*
 * Drives the gift checkout screen by loading checkout data, turning it into observable screen
 * fields, and then turning those fields back into a payment request. loadData sends the current
 * coupon and point choice to the loadCheckout use case and rebuilds the discount, payment-method
 * and price fields from each successful response. requestPayment reads the receiver, message card,
 * sender, payment selection and price fields into a GiftPaymentRequest, and on success emits
 * StartPayment with two analytics payloads. usedCoupon and usedPoint are shared by both requests.
 * loadingState.isInitialized, cleared in onStart, limits the once-per-start sections and the
 * begin_checkout event.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.viewmodel

import android.os.Bundle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableField
import artist.ArtistHeaderItem
import app.badge2.BadgeItem
import base.BaseViewModel
import app.gift.model.GiftBanner
import app.aldatra.PhoneMetadataLoader
import entity.Entity
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toAnnotatedString
import ext.toIntOrZero
import giftcheckout.GiftCheckoutArgs
import giftcheckout.GiftCheckoutEntity
import giftcheckout.GiftCheckoutEvent
import app.cart2.OrderLogInfo
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfoRequest
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftInfo
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftPaymentInfo
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentRequest
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo
import html.fromHtml
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.common.payment.IPaymentStringProvider
import app.gift2.GiftPointsState
import giftcheckout.GiftCheckoutInput
import app.presentation.state2.ObservableStateHolder
import checkout.EventHandler
import kr.zalnobex.me.idus.presentation.gift.checkout.log.GiftCheckoutLogService
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider.Code
import gift.card.BriviBexEditorViewModel
import app.item2.ItemViewModel
import option.OptionItem
import payment.PaymentMethodsItem
import app.payment.ui.CardItem
import app.payment.ui.OtherPaymentItem
import app.payment.ui.PaymentMethodItem
import paymentselect.PaymentMethodEntity
import price.PriceInfoState
import priceinfo.toPriceInfoItems
import product.ProductItem
import productfooter.ProductFooterItem
import app.analytics.model.AnalyticsArtist
import app.analytics.model.AnalyticsPayment
import app.analytics.model.AnalyticsProduct
import app.analytics.model.PaymentLogInfo
import result.ApiResult
import app.model.wrapper.ConfigHolder
import state.CheckoutScreenState
import app.gift.checkout.GiftCheckoutState
import app.giftcheckout.viewmodel.GiftCheckoutUseCases
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil
import util.safeLet

/**
 * Passes itself as listener or callback into the receiver and sender inputs, notice items, summary
 * rows, discount state, price state and payment items it builds, and receives user actions through
 * onBeforeEntityUpdated.
 */
class GiftCheckoutViewModel(
    orderInfo: GiftCheckoutArgs,
    senderInfo: OrderLogInfo?,
    orderId: String?,
    stringProvider: GiftCheckoutStringProvider,
    checkoutUseCase: GiftCheckoutUseCases,
    analyticsUtil: AnalyticsUtil,
    logService: GiftCheckoutLogService,
) : BaseViewModel(), EventHandler {

    /** Creates the view model from the screen's values; the injector's factory adds the rest. */
    interface Factory {
        fun create(
            orderInfo: GiftCheckoutArgs,
            logInfo: OrderLogInfo?,
            orderId: String?,
            logService: GiftCheckoutLogService,
        ): GiftCheckoutViewModel
    }

    /**
     * These are assigned in init rather than at declaration. Property initializers that run before
     * init, such as receiverItem, canUseCoupon and installmentLabels, read the constructor
     * parameters directly.
     */
    private val orderInfo: GiftCheckoutArgs
    private val senderInfo: OrderLogInfo?
    private val orderId: String?
    private val stringProvider: GiftCheckoutStringProvider
    private val checkoutUseCase: GiftCheckoutUseCases
    private val analyticsUtil: AnalyticsUtil
    private val logService: GiftCheckoutLogService

    // Installment codes sent to the payment, indexed like the installment labels
    private val installmentCodes = listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * Both use case executions register with this container, and onCleared disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the loading flag, the isInitialized gate, the button text, the item count and the
     * terms text written by loadData, requestPayment and updateSummary.
     */
    val loadingState = CheckoutScreenState(1)

    /**
     * Set only on a load that runs while isInitialized is false. requestPayment reads the sender
     * name from its source text.
     */
    val senderItem = ObservableField<ConfigHolder>()
    /**
     * The primary input holds the receiver name and the secondary input holds the phone number.
     * When visible is true, requestPayment sends an empty phone string instead of the secondary
     * text.
     */
    val receiverItem = ObservableStateHolder(
        primaryState = GiftCheckoutInput(
            label = stringProvider.getMessage(Code.LABEL_RECEIVER),
            placeholder = stringProvider.getMessage(Code.PLACEHOLDER_INPUT_RECEIVER),
            errorText = stringProvider.getMessage(Code.ERROR_INPUT_NAME),
            listener = this,
        ),
        secondaryState = GiftCheckoutInput(
            label = stringProvider.getMessage(Code.LABEL_PHONE_NUMBER),
            placeholder = stringProvider.getMessage(Code.PLACEHOLDER_INPUT_PHONE_NUMBER),
            errorText = stringProvider.getMessage(Code.ERROR_INPUT_PHONE_NUMBER),
            listener = this,
        ),
        callback = this,
    )

    val noticeField = ObservableField<ItemViewModel>()
    /**
     * Besides the summary rows, this keeps the raw orders, which requestPayment later walks to
     * build its analytics payloads.
     */
    val orderSummaryField = ObservableField<GiftCheckoutState>()
    val discountField = ObservableField<GiftPointsState>()
    val paymentMethodsField = ObservableField<PaymentMethodsItem>()
    val priceField = ObservableField<PriceInfoState>()
    val messageCardsField = ObservableField<BriviBexEditorViewModel>()

    /**
     * Starts as the inverse of the args' couponDisabled flag, and applyCoupon sets it to false.
     */
    private var canUseCoupon: Boolean = !orderInfo.couponDisabled
    /**
     * Shared index into installmentLabels and installmentCodes. Index 0 picks the label at
     * position 0 and the code "00".
     */
    private var installmentIndex: Int = 0
    /**
     * Read once at construction. applyInstallment uses getOrNull, so an index past the array's end
     * writes an empty summary text instead of throwing.
     */
    private val installmentLabels = stringProvider.context.resources.getStringArray(2130903041).toList()

    /**
     * Sent with every load and payment request. It is set by the UsePoint entity and reset to 0 by
     * applyCoupon when points were in use.
     */
    private var usedPoint = 0
    /**
     * Sent with every load and payment request. After each successful load it is replaced by the
     * coupon the server reports as selected.
     */
    private var usedCoupon: UsedCoupon? = null

    /**
     * Returns null before the first load has filled the payment list, or when no item's selected
     * flag is set.
     */
    fun getSelectedPaymentMethod(): PaymentMethodItem? =
        paymentMethodsField.get()?.methods?.firstOrNull { it.selected.get() }

    /**
     * Returns 0.0 until priceField holds a state, so updateSummary before a load shows a zero
     * total.
     */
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

        // The initial coupon comes from the args' coupon id and coupon user id, built through
        // UsedCouponFactory, which converts each with toIntOrZero.
        usedCoupon = safeLet(orderInfo.couponId, orderInfo.couponUserId, UsedCouponFactory)
    }

    /**
     * Can run many times: on user actions such as coupon or point changes and from outside
     * callers. Parts guarded by isInitialized are built once per start, and the rest is rebuilt
     * from each response.
     */
    fun loadData() {
        // The callback clears this flag before branching, so it is reset on both success and
        // failure.
        loadingState.isLoading.setTrue()

        checkoutUseCase.loadCheckout.execute(
            GiftOrderInfoRequest(
                GiftOrderInfo(
                    orderInfo.userId,
                    orderInfo.itemIds,
                    orderInfo.usedCoupons,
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
                            ConfigHolder(
                                GiftCheckoutInput(
                                    value = orderData.userInfo?.userName ?: "",
                                    label = stringProvider.getMessage(Code.LABEL_SENDER),
                                    placeholder = stringProvider.getMessage(Code.PLACEHOLDER_INPUT_SENDER),
                                    errorText = stringProvider.getMessage(Code.ERROR_INPUT_NAME),
                                    listener = this,
                                )
                            )
                        )

                        // A null noticeGift still produces a notice item, with an empty title and
                        // empty contents.
                        val notice = orderData.noticeGift
                        noticeField.set(
                            ItemViewModel(
                                notice?.title ?: "",
                                notice?.contents ?: "",
                                false,
                                this,
                            )
                        )

                        // A null banner list gives an editor with no banners, and null banner
                        // fields become empty strings.
                        messageCardsField.set(
                            BriviBexEditorViewModel(
                                orderData.briviBexList?.map {
                                    GiftBanner(
                                        id = it.id ?: "",
                                        imageUrl = it.imageUrl ?: "",
                                        title = it.placeholder ?: "",
                                    )
                                } ?: emptyList()
                            )
                        )

                        // The response's price info (v2 Price) carries amounts only, no summary
                        // text, so the title takes the fallback for an absent one.
                        val priceText = ""
                        // count is the number of products across all orders, not option
                        // quantities. For example, orders with 2 and 1 products give 3, and an
                        // order with a null product list adds 0.
                        val orders = orderData.orderProductInfo ?: emptyList()
                        var count = 0
                        for (order in orders) {
                            count += order.product?.size ?: 0
                        }

                        // Flat row list built per order: one artist header, then for each product
                        // a ProductItem, its OptionItems and a footer. One order with one
                        // two-option product yields five rows.
                        val createdItemList = ArrayList<Any>()
                        orders.forEachIndexed { orderIndex, order ->
                            val isLastOrder = orderIndex == orders.lastIndex

                            createdItemList.add(ArtistHeaderItem(this, "", order.artist?.artistName ?: "", false))

                            val products = order.product
                            // Reset per order, so the first product of each order has no top
                            // space. A later product gets top space only when the previous
                            // product's order message is non-empty.
                            var hasTopSpace = false
                            products?.forEachIndexed { productIndex, product ->
                                val isLastProduct = productIndex == products.lastIndex

                                createdItemList.add(
                                    ProductItem(
                                        name = product.productName ?: "",
                                        imageUrl = product.productImage ?: "",
                                        isSoldOut = product.isAuth,
                                        hasTopSpace = hasTopSpace,
                                        listener = this,
                                    )
                                )

                                val options = product.optionItems
                                createdItemList.addAll(
                                    options.mapIndexed { optionIndex, option ->
                                        val context = stringProvider.context
                                        // Built from the option count string, a " / " separator
                                        // and the bold formatted price. For example, totalPrice
                                        // 15000.0 is truncated to 15000L before formatPrice.
                                        val optionText = buildSpannedString {
                                            append(context.getString(2132018044, option.optionItemCount))
                                            append(" / ")
                                            bold {
                                                append(context.getString(2132017682, IDusCommonUtil.formatPrice(option.totalPrice.toLong())))
                                            }
                                        }

                                        // Every option except the last in a product gets true as
                                        // the third argument.
                                        OptionItem(optionText, option.optionTxt, optionIndex != options.lastIndex)
                                    }
                                )

                                val message = product.orderMessage
                                // A divider shows only after the last product of an order that is
                                // not the final order. The very last product also loses its bottom
                                // space.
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

                        // The summary item count comes from count, not from the number of rows.
                        // The rows are emitted right away via ShowSummaryItems.
                        orderSummaryField.set(GiftCheckoutState(priceText, count, createdItemList, orders, this))
                        sendEvent(GiftCheckoutEvent.ShowSummaryItems(orderSummaryField.get()?.items ?: emptyList<Any>()))

                        // Notice contents are parsed with fromHtml, and null contents become
                        // empty. The first notice gets false as its third argument and every later
                        // one gets true.
                        val notices = orderData.noticeInfo ?: emptyList()
                        sendEvent(
                            GiftCheckoutEvent.ShowNotices(
                                notices.mapIndexed { index, item ->
                                    ItemViewModel(item.title ?: "", item.contents.orEmpty().fromHtml(), index != 0, this)
                                }
                            )
                        )
                    }

                    // Everything from here runs on every successful load, not only the first after
                    // a start.
                    val userInfo = orderData.userInfo
                    val idusInfo = orderData.idusInfo
                    val price = orderData.priceInfo

                    // Discount section is hidden when there is no benefit, coupon, point or discount info
                    val discountItem = if (
                        userInfo?.isVipMembership != true &&
                        idusInfo?.coupon?.items.isNullOrEmpty() &&
                        (idusInfo?.point?.available ?: 0) <= 0 &&
                        idusInfo?.instantDiscount == null
                    ) {
                        null
                    } else {
                        // The selected coupon is found by matching each coupon id to the server's
                        // selectedCoupon couponId. If there is no selection, ids are compared
                        // against an empty string.
                        val coupons = idusInfo?.coupon?.items ?: emptyList()
                        val selectedCoupon = coupons.firstOrNull {
                            it.id == (idusInfo?.coupon?.selectedCoupon?.couponId ?: "")
                        }

                        val discountPriceInfo = idusInfo?.instantDiscount
                        // Built only when instantDiscount is present. Empty badge color strings
                        // become null through takeIf, and non-empty ones are kept.
                        val discountPrice = if (discountPriceInfo != null) {
                            PhoneMetadataLoader(
                                title = discountPriceInfo.discountLabel ?: "",
                                subtitle = discountPriceInfo.discountDescription ?: "",
                                description = discountPriceInfo.discountPriceLabel ?: "",
                                badges = discountPriceInfo.badges?.map { badge ->
                                    BadgeItem(
                                        type = badge.badgeType,
                                        label = badge.label ?: "",
                                        displayType = badge.badgeDisplayType,
                                        textColor = badge.fontColor?.takeIf { it.isNotEmpty() },
                                        backgroundColor = badge.backgroundColor?.takeIf { it.isNotEmpty() },
                                        imageUrl = badge.imageUrl,
                                    )
                                } ?: emptyList<BadgeItem>(),
                            )
                        } else {
                            null
                        }

                        val context = stringProvider.context
                        val couponCountText = context.getString(2132017421, coupons.size)
                        val hasSelectedCoupon = selectedCoupon != null
                        val couponDiscount = selectedCoupon?.priceDiscount ?: 0.0
                        // With a selected coupon, the text is its priceDiscount formatted in bold,
                        // for example 3000.0 becomes formatPrice(3000). Without one, a provider
                        // string is used. Each case uses its own color resource.
                        val couponText = buildSpannedString {
                            color(ContextCompat.getColor(context, if (hasSelectedCoupon) 2131099887 else 2131099889)) {
                                if (hasSelectedCoupon) {
                                    bold {
                                        append(context.getString(2132017682, IDusCommonUtil.formatPrice(couponDiscount.toLong())))
                                    }
                                } else {
                                    append(stringProvider.getString(2132018265))
                                }
                            }
                        }

                        // Arguments are positional. The point-used flag is true only when the used
                        // points are above 0, and the VIP amount defaults to 0.0 when vipClub is
                        // absent.
                        GiftPointsState(
                            discountPrice,
                            coupons.isNotEmpty(),
                            couponCountText,
                            couponText,
                            // The coupon info (v2 CouponItems) has no description; absent -> "".
                            "",
                            userInfo?.isVipMembership == true,
                            context.getString(2132017682, IDusCommonUtil.formatPrice((idusInfo?.vipClub ?: 0.0).toLong())),
                            (idusInfo?.point?.used ?: 0) > 0,
                            idusInfo?.point?.used ?: 0,
                            idusInfo?.point?.available ?: 0,
                            idusInfo?.point?.have ?: 0,
                            price?.priceFinalPayment ?: 0.0,
                            idusInfo?.coupon?.items ?: emptyList(),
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
                        // A previous selection such as "7" becomes 7L, so the method with id 7
                        // stays selected after a reload. Non-numeric ids become 0L, and so do null
                        // method ids below.
                        getSelectedPaymentMethod()?.id?.toLongOrNull() ?: 0L
                    }

                    val paymentMethodItems = ArrayList<PaymentMethodItem>()
                    val paymentMethods = orderData.paymentMethods
                    // A null isGroup counts as a main method. Only methods with isGroup true go
                    // under the combined other-payments entry.
                    val mainMethods = paymentMethods?.filter { it.isGroup != true }
                    val otherMethods = paymentMethods?.filter { it.isGroup == true }
                    // Installments are offered only when the final payment is at least 50000.0.
                    // For example, 49999.0 gives false and 50000.0 gives true. The combined entry
                    // below repeats the same check.
                    val isInstallmentAvailable = (price?.priceFinalPayment ?: 0.0) >= 50000.0

                    val mainMethodItems = mainMethods?.mapIndexed { index, method ->
                        val benefits = method.benefitList?.map { benefit ->
                            stringProvider.buildPaymentText(
                                benefit.cardName ?: "",
                                benefit.description ?: "",
                                (method.benefitList ?: emptyList()).size > 1,
                            )
                        } ?: emptyList()

                        val methodId = method.id
                        // Cards come from cards when it is non-null and otherwise from
                        // offlineCardList. A card's display text joins its name and number with a
                        // space.
                        val cards = (method.cards ?: method.offlineCardList)?.map { card ->
                            CardItem(
                                card.id?.toLong().toString(),
                                card.isSelected == true,
                                card.isUse == true,
                                "${card.cardName ?: ""} ${card.cardNo ?: ""}",
                            )
                        } ?: emptyList()

                        // Arguments are positional. Every item except the first gets true from the
                        // index check, and codeName "simple_card" sets the boolean right after the
                        // second imageUrl.
                        PaymentMethodItem(
                            (methodId?.toLong() ?: 0L).toString(),
                            method.title ?: "",
                            method.imageUrl ?: "",
                            method.codeName ?: "",
                            method.pointDesc ?: method.pointDescription ?: "",
                            method.mainBenefitText ?: "",
                            method.imageUrl ?: "",
                            method.codeName == "simple_card",
                            cards,
                            benefits,
                            emptyList(),
                            false,
                            index != 0,
                            isInstallmentAvailable,
                            if (selectedMethodId == -1L) {
                                index == 0
                            } else {
                                (methodId?.toLong() ?: 0L) == selectedMethodId
                            },
                            null,
                            null,
                            this,
                        )
                    } ?: emptyList()
                    // If the previous id matched nothing, the first main method is selected, so a
                    // non-empty main list always leaves the load with one selected main item.
                    if (mainMethodItems.none { it.selected.get() }) mainMethodItems.firstOrNull()?.setSelected(true)

                    // Within the other group, only the item at index 0 receives true in the
                    // argument before this.
                    val otherMethodItems = otherMethods?.mapIndexed { index, method ->
                        val benefits = method.benefitList?.map { benefit ->
                            stringProvider.buildPaymentText(
                                benefit.cardName ?: "",
                                benefit.description ?: "",
                                (method.benefitList ?: emptyList()).size > 1,
                            )
                        } ?: emptyList()

                        // A single benefit is shown as it is. Several benefits become bullet lines
                        // with no trailing newline, for example A and B give "• A\n• B". No
                        // benefits give empty text.
                        val benefitText = if (benefits.size == 1) {
                            benefits.first().toAnnotatedString()
                        } else {
                            buildAnnotatedString {
                                benefits.forEachIndexed { benefitIndex, benefit ->
                                    append("\u2022 ")
                                    append(benefit.toAnnotatedString())
                                    if (benefitIndex < benefits.size - 1) {
                                        append("\n")
                                    }
                                }
                            }
                        }

                        OtherPaymentItem(
                            index,
                            (method.id?.toLong() ?: 0L).toString(),
                            method.title ?: "",
                            method.imageUrl ?: "",
                            method.codeName ?: "",
                            benefits.isNotEmpty(),
                            benefitText,
                            index == 0,
                            this,
                        )
                    } ?: emptyList()

                    // Main methods come first, followed by one combined entry with id "0" holding
                    // the other methods. That entry is added only when at least one other method
                    // exists, and it starts unselected.
                    paymentMethodItems.addAll(mainMethodItems)
                    if (otherMethodItems.isNotEmpty()) {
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
                                (price?.priceFinalPayment ?: 0.0) >= 50000.0,
                                false,
                                null,
                                null,
                                this,
                            )
                        )
                    }
                    paymentMethodsField.set(PaymentMethodsItem(paymentMethodItems))
                    // Runs after the list is replaced, so any expanded method among the new items
                    // gets the label for the current installmentIndex.
                    applyInstallment(installmentIndex)

                    // Carries the extra-price toggle across reloads. It is false on the first
                    // load, when priceField is still empty.
                    val isExtraSelected = priceField.get()?.isExtraSelected?.get() == true
                    priceField.set(
                        PriceInfoState(
                            orderData.priceInfoDisplay?.toPriceInfoItems(stringProvider) ?: emptyList(),
                            price?.support ?: 0.0,
                            price?.priceFinalPayment ?: 0.0,
                            isExtraSelected,
                            orderData.priceInfo,
                            this,
                        )
                    )

                    // A couponUserId that is not numeric becomes 0, and a null selection clears
                    // the coupon for the next request.
                    val selected = idusInfo?.coupon?.selectedCoupon
                    usedCoupon = if (selected != null) {
                        UsedCoupon(selected.couponId.toIntOrZero(), selected.couponUserId?.toIntOrNull() ?: 0)
                    } else {
                        null
                    }
                    // Runs after priceField is replaced, so the button text uses the new total.
                    updateSummary()

                    // CheckoutResponse holds no terms text (absent -> empty).
                    loadingState.termsText.set("".fromHtml())

                    // begin_checkout is logged once per start, with the final payment as both
                    // price and value in KRW. Because onStart clears the flag, each new start logs
                    // it again.
                    val isInitialized = loadingState.isInitialized
                    if (!isInitialized.get()) {
                        priceField.get()?.price?.priceFinalPayment?.let { paymentPrice ->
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
     * A null coupon clears usedCoupon. If points were in use, they are reset to 0 and ResetPoint
     * is sent instead of reloading; for example, usedPoint 1000 leads to ResetPoint and no
     * loadData call here.
     */
    fun applyCoupon(coupon: Coupon?) {
        canUseCoupon = false
        usedCoupon = coupon?.let {
            UsedCoupon(it.id.toIntOrZero(), it.couponUserId)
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
     * Only expanded methods receive the label. An index outside installmentLabels gives an empty
     * string.
     */
    fun applyInstallment(index: Int) {
        installmentIndex = index

        paymentMethodsField.get()?.methods?.forEach {
            if (it.expanded.get()) {
                it.summaryText.set(installmentLabels.getOrNull(index) ?: "")
            }
        }
    }

    /**
     * Call only after a successful load, because every value here is read from the fields that
     * loadData filled.
     */
    fun requestPayment() {
        loadingState.isLoading.setTrue()

        // A sub-method is taken only when the selected method is selectable. The id sent prefers
        // that sub-method, then the selected method, then an empty string.
        val selectedCard = getSelectedPaymentMethod()?.cards?.firstOrNull { it.isSelected }
        val selectedSubMethod = if (getSelectedPaymentMethod()?.selectable == true) {
            getSelectedPaymentMethod()?.otherPayments?.firstOrNull { it.selectedFlow.value }
        } else {
            null
        }
        val paymentMethodId = selectedSubMethod?.id ?: getSelectedPaymentMethod()?.id ?: ""

        val isKakao = receiverItem.visible.get()
        val receiverName = receiverItem.primaryState.text.get() ?: ""
        val receiverPhone = if (isKakao) null else receiverItem.secondaryState.text.get() ?: ""

        // An empty message falls back to the text of the selected card
        val messageText = messageCardsField.get()?.let { item ->
            item.messageFlow.value.text.ifEmpty { item.cardItemFlow.value.title }
        } ?: ""
        // A non-numeric or missing card id is sent as 0.
        val selectedCardId = messageCardsField.get()?.cardItemFlow?.value?.id?.toLongOrNull() ?: 0L
        val senderName = senderItem.get()?.source?.text?.get() ?: ""
        val isChecked = orderSummaryField.get()?.isSubmitting?.get() == true
        val giftInfo = GiftInfo(receiverName, receiverPhone.orEmpty(), messageText, selectedCardId, senderName, isChecked)
        // An installment code is sent only when a card is selected. For example, installmentIndex
        // 3 sends "04".
        val paymentInfo = PaymentInfo(
            totalPrice,
            paymentMethodId,
            selectedCard?.id ?: "",
            if (selectedCard != null) installmentCodes.getOrNull(installmentIndex) else null,
        )

        // The extra price stays null unless the extra option is toggled on, and then it defaults
        // to 0.0 when absent.
        var extraPrice: Double? = null
        if (priceField.get()?.isExtraSelected?.get() == true) {
            extraPrice = priceField.get()?.extraPrice ?: 0.0
        }

        checkoutUseCase.requestPayment.execute(
            GiftPaymentRequest(
                GiftPaymentInfo(
                    orderId.orEmpty(),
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
                    // The LinkedHashSet keeps each categoryUuid once, in first-seen order, and a
                    // null value adds an empty string. The set is joined with commas below.
                    val artistUuids = LinkedHashSet<String>()
                    val purchaseOrders = orders?.map { order ->
                        AnalyticsArtist(
                            order.product?.map { product ->
                                artistUuids.add(product.categoryUuid ?: "")
                                val options = product.optionItems
                                // For each product, options with counts 1 and 2 and totals 10000.0
                                // and 5000.0 give quantity 3 and priceTotal 15000.
                                AnalyticsProduct(
                                    quantity = options.sumOf { it.optionItemCount },
                                    priceTotal = options.sumOf { it.totalPrice }.toLong(),
                                    productUuid = product.productUuid ?: "",
                                    name = product.productName ?: "",
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyList()

                    // Every amount here is truncated to a Long, so fractional won values are
                    // dropped.
                    val purchaseLog = AnalyticsPayment(
                        priceTotal = totalPrice.toLong(),
                        priceArtistTotalCoupon = (price?.artistDiscountPrice ?: 0.0).toLong(),
                        priceIdusCoupon = (price?.priceIdusCoupon ?: 0.0).toLong(),
                        priceArtistTotalDeliveryFee = (price?.shipping ?: 0.0).toLong(),
                        orderNumber = orderData.orderNumber,
                        categoryIds = artistUuids.joinToString(","),
                        artists = purchaseOrders,
                    )

                    val summaryPrice = priceField.get()?.price
                    // Flattens the products of all orders into one list, with totals truncated to
                    // Int.
                    val logProducts = orderSummaryField.get()?.orders?.flatMap { order ->
                        order.product?.map { product ->
                            val options = product.optionItems
                            OrderProductLogInfo(
                                product.productUuid ?: "",
                                options.sumOf { it.optionItemCount },
                                options.sumOf { it.totalPrice }.toInt(),
                            )
                        } ?: emptyList()
                    } ?: emptyList()

                    val eventLog = PaymentLogInfo(
                        senderInfo?.checkoutRoute ?: "",
                        senderInfo?.checkoutId ?: "",
                        logProducts,
                        orderData.orderNumber,
                        getSelectedPaymentMethod()?.id?.toInt() ?: 0,
                        totalPrice.toInt(),
                        usedCoupon?.couponId.toString(),
                        (summaryPrice?.priceIdusCoupon ?: 0.0).toInt(),
                        usedPoint,
                        orderSummaryField.get()?.isSubmitting?.get() == true,
                    )

                    // The booking URL from the response and both log payloads go to the observer,
                    // which starts the payment.
                    sendEvent(GiftCheckoutEvent.StartPayment(orderData.bookingUrl, purchaseLog, eventLog))
                }
                is ApiResult.Failure -> handleError(response.error, false)
            }
        }
    }

    /**
     * Called after each load, on UpdatePrice and after a payment-method change, so the button
     * always reflects the current totalPrice.
     */
    fun updateSummary() {
        loadingState.buttonText.set(stringProvider.context.getString(2132017692, IDusCommonUtil.formatPrice(totalPrice.toLong())))
        loadingState.itemCount.set(orderSummaryField.get()?.count ?: 0)
    }

    override fun onStart() {
        super.onStart()

        logService.attach(this)

        // Clearing the flag makes the next successful load rebuild the sender, notices, message
        // cards and summary, and log begin_checkout again.
        loadingState.isInitialized.setFalse()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A point change stores the new amount and reloads. A payment-method choice marks only the
     * item with an equal id as selected and clears every other item.
     */
    override fun onBeforeEntityUpdated(entity: Entity) {
        when (entity) {
            is GiftCheckoutEntity.SelectCoupon -> applyCoupon(entity.coupon)
            is GiftCheckoutEntity.UsePoint -> {
                usedPoint = entity.point
                loadData()
            }
            is GiftCheckoutEntity.UpdatePrice -> updateSummary()
            is PaymentMethodEntity.SelectPaymentMethod -> {
                val selectedId = entity.item.id
                paymentMethodsField.get()?.methods?.forEach {
                    it.setSelected(it.id == selectedId)
                }
                updateSummary()
            }
        }
    }
}
