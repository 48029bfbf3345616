/*
 * Drives the checkout screen. It sends the order request held in orderInfo to the server, turns
 * the reply into the ordered row list items and posts ItemsChanged so the view redraws. The rows
 * are user, address, product header, discount, an optional coupon and point section, payment
 * methods, price and notices. User actions arrive in onBeforeEntityUpdated, change fields of
 * orderInfo and mostly call validateOrder, whose reply replaces the affected rows in place through
 * the companion helpers. loadData builds the list; the helpers only put a row back at a positive
 * index where it already was, so before loadData succeeds they insert nothing. requestPayment gets
 * an order key, sends the order, decrypts the reply with that key, requests the payment page and
 * posts MoveToPayment with analytics built from the current rows.
 */
package kr.zalnobex.me.idus.presentation.checkout.viewmodel

import base.BaseViewModel
import checkoutitems.ItemHelper
import checkoutmodel.CheckoutAction
import checkoutmodel.CheckoutEvent
import app.checkout.order.BaseOrderInfo
import checkoutusecase.CheckoutUseCase
import checkoutusecase.OrderKeyManager
import app.cart2.OrderLogInfo
import app.checkout.point.PointItemModel
import discount.DiscountItem
import discount.DiscountSectionItem
import extra.ExtraItem
import helper.CipherUtils
import helper.ScrollToTopHelper
import helper.UrlUtils
import app.logging2.AppLog as ErrorLogger
import notice.CheckoutNoticeItem
import order.OrderItem
import ext.toIntOrZero
import paymentevent.PaymentAnalytics
import app.analytics.model.AnalyticsArtist
import app.analytics.model.AnalyticsPayment
import app.analytics.model.AnalyticsProduct
import app.analytics.model.PaymentLogInfo
import paymentmethod.OrderItemFactory
import app.checkout.price.PriceSummaryItem as PriceItem
import pricedisplay.toDisplayTexts
import pricedisplay.ObjectHelper
import checkout.CheckoutProductItem
import resource.Resource
import checkout.shipping.ShippingAddressViewModel
import summary.OrderSummaryItem
import userinfo.UserInfoItem
import user.session.UserSession as UserInfoManager
import viewbinding.ViewBindings
import viewentity.Action
import viewentity.Event
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationArtistCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationIdusCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationPayment
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import app.model.DecoratedTextUtils
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.item.payment.PaymentType
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import kr.zalnobex.me.idus.presentation.checkout.view.PointInfo
import kr.zalnobex.me.idus.presentation.common.shipping.ShipDateType
import android.content.Intent
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Checkout 화면 전체를 담당하는 MVVM ViewModel
 */
class CheckoutViewModel(
    val checkoutParams: BaseOrderInfo?,
    val userContact: OrderLogInfo?,
    val orderKeyManager: OrderKeyManager,
    val checkoutUseCase: CheckoutUseCase,
    val stringProvider: CheckoutStringProvider,
    logService: CheckoutLogService,
) : BaseViewModel() {
    /**
     * Observable values the layout binds to; updateTotalPayment, loadData and replacePriceItem
     * cast its members to concrete observable types before setting them.
     */
    val viewBindings: ViewBindings = ViewBindings()
    /**
     * Each request sets LOADING, then SUCCESS when any reply arrives, then FAILURE if that reply
     * is an error.
     */
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.LOADING)
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Falls back to List when the screen has no params; Private turns off the order summary in
     * onEvent.
     */
    val cartListType: CartListType = checkoutParams?.cartListType ?: CartListType.List
    /**
     * Ordered rows handed to the view in every ItemsChanged event; positions matter, because the
     * replace helpers put a new row back at the index of the old one.
     */
    val items: MutableList<Any> = ArrayList<Any>()
    /**
     * Per-product rows kept apart from items; setProductsVisible splices them in right after
     * productListItem only while productsVisible is true.
     */
    val productItems: MutableList<Any> = ArrayList<Any>()
    val userInfoItem: UserInfoItem = UserInfoItem(this)
    val shippingAddressItem: ShippingAddressViewModel = ShippingAddressViewModel(stringProvider, this)
    val productListItem: CheckoutProductItem = CheckoutProductItem(this)
    /**
     * Anchor row: the order summary goes right after it, and a new coupon section is placed after
     * it or after the summary.
     */
    val discountItem: DiscountItem = DiscountSectionItem()
    val orderSummaryItem: OrderSummaryItem = OrderSummaryItem(this)
    /**
     * Payment method row; stays null until loadData succeeds, and requestPayment and
     * getPaymentMethodInfo read it.
     */
    var orderItem: OrderItem? = null
    /**
     * Price row whose animated amount getFinalPayment reads; null until loaded or when the reply
     * has no price info.
     */
    var priceItem: PriceItem? = null
    /**
     * Coupon and point section built from the discount info; exposed again as pointItem.
     */
    var couponItem: PointItemModel? = null
    /**
     * Labels for the installment choices; setInstallmentMonth picks one by installmentMonthIndex.
     */
    val installmentOptions: List<String> =
        stringProvider.context.resources.getStringArray(R.array.client_Installment).toList()
    /**
     * Month codes sent with the payment, index-aligned with installmentOptions: index 0 sends
     * "00", index 2 sends "03". getOrNull makes an index past the end send null.
     */
    val installmentMonths: List<String> =
        listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    var installmentMonthIndex: Int = 0
    /**
     * Id of the selected option in the first payment state, taken in setOrderItem and copied into
     * orderInfo.selectedCardId by updateOrderInfoKey.
     */
    var selectedPaymentId: String? = null
    /**
     * Remembered so that updateProductItems can rebuild the product rows and show them again in
     * the same state.
     */
    var productsVisible: Boolean = false

    /**
     * Hands this view model to the log service once, at construction.
     */
    init {
        logService.observeLogs(this)
    }

    /**
     * Request body reused by every validation call and mutated in place by the actions. isCart is
     * 1 only when the params name the List type, so a screen with no params sends 0. Missing
     * params give empty lists, a total of 0 and an automatically selected coupon.
     */
    var orderInfo: ValidationOrderInfo = ValidationOrderInfo(
        productCartUuids = checkoutParams?.productCartUuids ?: emptyList(),
        removeProductCartUuids = checkoutParams?.removeProductCartUuids ?: emptyList(),
        isCart = if ((checkoutParams?.cartListType == CartListType.List)) 1 else 0,
        artistCoupons = (checkoutParams?.coupons?.map { coupon ->
            ValidationArtistCoupon(
                couponId = coupon.couponId,
                couponUserId = coupon.couponUserId,
                discountPrice = coupon.discountPrice,
                artistUuid = coupon.artistUuid,
                productUuids = coupon.productUuids
            )
        } ?: emptyList()),
        idusCoupon = ScrollToTopHelper.letBoth(checkoutParams?.selectedIdusCouponId, checkoutParams?.selectedIdusCouponUserId) { couponId, couponUserId ->
            ValidationIdusCoupon(couponId, couponUserId)
        },
        totalPaymentPrice = checkoutParams?.totalPrice ?: 0L,
        isAutoSelectedCoupon = checkoutParams?.let { !it.isManualIdusCoupon } ?: true,
        version = (checkoutParams?.appVersion ?: ""),
        desiredShipDates = checkoutParams?.desiredShipDates,
    )

    /**
     * Stores the chosen address in the request and prices the order again. The reply runs the same
     * row updates as validateOrder, but first pushes the new address into the address row with
     * true; loadData passes false.
     */
    fun updateOrderShippingAddressInfo(addressId: String) {
        orderInfo.selectedAddressUuid = addressId
        getCommonOrderInfo { orderInfoData ->
            shippingAddressItem.updateShippingAddress(orderInfoData.shippingAddress, true)
            updateProductItems(this, orderInfoData)
            updateCouponItem(this, orderInfoData)
            replaceOrderItem(this, orderInfoData)
            replacePriceItem(this, orderInfoData)
            postEvent(CheckoutEvent.ItemsChanged(items))
        }
    }

    /**
     * A var named productsVisible already gets a JVM setter setProductsVisible(boolean), so this
     * method needs another JVM name to avoid a signature clash.
     */
    @JvmName("applyProductsVisible")
    fun setProductsVisible(visible: Boolean) {
        if (visible) {
            // When the header row is not in the list, such as before loadData, nothing is
            // inserted.
            val index = items.indexOf(productListItem)
            if (index >= 0) {
                // Calling this with true again would insert the rows a second time;
                // updateProductItems removes them first, so a refresh leaves one copy.
                items.addAll(index + 1, productItems)
            }
        } else {
            // removeAll drops each list element equal to any product row, wherever it sits.
            items.removeAll(productItems)
        }

        this.productsVisible = visible
        postEvent(CheckoutEvent.ItemsChanged(items))
    }

    /**
     * Shared validation call used by validateOrder, the address change and the payment method
     * refresh. The callback runs only on Success. An error sets FAILURE and shows the error with
     * false, where loadData passes true. Any other result leaves the status at SUCCESS and calls
     * nothing.
     */
    fun getCommonOrderInfo(callback: (OrderInfoResponse) -> Unit) {
        networkStatus.set(NetworkStatus.LOADING)

        checkoutUseCase.repository.request(orderInfo, { resource ->
            networkStatus.set(NetworkStatus.SUCCESS)

            if (resource is Resource.Success) {
                callback(resource.data)
            } else if (resource is Resource.Error) {
                networkStatus.set(NetworkStatus.FAILURE)
                showError(resource.error, false)
            }
            Unit
        })
    }

    /**
     * Does nothing before loadData has built a payment row; otherwise it rebuilds only the payment
     * and price rows, leaving products and coupon as they are.
     */
    fun getPaymentMethodInfo() {
        if (orderItem != null) {
            getCommonOrderInfo { orderInfoData ->
                replaceOrderItem(this, orderInfoData)
                replacePriceItem(this, orderInfoData)
                postEvent(CheckoutEvent.ItemsChanged(items))
            }
        }
    }

    fun getFinalPayment(): Double {
        // 가격 항목이 없으면 0 반환
        return if (priceItem?.animatedAmount?.get() != null) {
            // The value shown by updateTotalPayment and, truncated to Long, the amount
            // requestPayment charges: 12345.6 becomes 12345.
            priceItem?.animatedAmount?.get() ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * Shows or hides the order summary row. It runs only for ProductsVisibilityChanged events and
     * never for Private checkouts. Showing fills the summary from the product groups and puts it
     * right after the discount row; showing it while the discount row is not in the list does
     * nothing. Hiding removes the row. Either path posts ItemsChanged.
     */
    private fun onEvent(entity: Event) {
        if ((entity is CheckoutEvent.ProductsVisibilityChanged) && cartListType != CartListType.Private) {
            val productsVisible = entity.visible
            if (productsVisible) {
                val productsIndex = items.indexOf(discountItem)
                if (productsIndex >= 0) {
                    // The summary always opens collapsed when it is shown again.
                    orderSummaryItem.detailVisible.set(false)

                    val products = productListItem.products
                    run {
                        val builder = StringBuilder()
                        // One line per artist group, joined by newlines; a group with no artist
                        // name gives an empty line.
                        products?.forEachIndexed { index, product ->
                            if (index != 0) {
                                builder.append("\n")
                            }
                            builder.append(product.artist?.artistName.orEmpty())
                        }
                        orderSummaryItem.productNames.set(builder.toString())
                    }
                    run {
                        val builder = StringBuilder()
                        products?.forEachIndexed { index, product ->
                            if (index != 0) {
                                builder.append("\n")
                            }
                            // Example: two groups totalling 10000.0 and 5000.0 give two price
                            // lines, and the total below is the formatted 15000.0.
                            builder.append(stringProvider.formatPrice(product.artist?.priceArtistTotal))
                        }

                        orderSummaryItem.productPrices.set(builder.toString())
                    }

                    // Groups with no total count as 0.0, and no product list gives 0.0 overall.
                    orderSummaryItem.totalPrice.set(stringProvider.formatPrice(products?.sumOf { it.artist?.priceArtistTotal ?: 0.0 } ?: 0.0))

                    // The guard keeps a second show from adding a duplicate row; the position is
                    // set only on the first insert.
                    if (!items.contains(orderSummaryItem)) {
                        items.add(productsIndex + 1, orderSummaryItem)
                    }
                }
            } else {
                items.remove(orderSummaryItem)
            }
            postEvent(CheckoutEvent.ItemsChanged(items))
        }
    }

    /**
     * Every entity first goes through onEvent for the summary, then through this dispatch. Point
     * changes price the order on the server through validateOrder. Price support and payment
     * method changes only refresh the total text locally.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        onEvent(entity)
        when (entity) {
            is CheckoutAction.SafeNumberSelected -> orderInfo.isSafePhoneNumber = 1
            is CheckoutAction.ProductsVisibilityToggled -> setProductsVisible(entity.visible)
            is CheckoutAction.CouponSelected -> applyCoupon(entity.coupon)
            is CheckoutAction.PointSelected -> {
                // Any type other than IDUS is taken as the useDorveZo amount.
                if (entity.type == PointType.IDUS) {
                    orderInfo.useIdusPoint = entity.point
                } else {
                    orderInfo.useDorveZo = entity.point
                }
                validateOrder()
            }

            is CheckoutAction.PointAmountChanged -> {
                // The amount is stored as Long and only the total text is refreshed; no request is
                // sent.
                orderInfo.priceSupport = entity.amount.toLong()
                updateTotalPayment()
            }

            is PaymentAnalytics.PaymentMethodChanged -> {
                val paymentMethodId = entity.paymentMethod.id
                // Exactly the state whose id matches is selected and all others are cleared; an
                // unknown id clears them all. selectedPaymentId changes only in setOrderItem.
                orderItem?.let { orderItem ->
                    for (state in orderItem.states) {
                        state.updateSelection(state.id == paymentMethodId)
                    }
                }
                updateTotalPayment()
            }

            is PaymentAnalytics.PaymentSelectedEvent -> updateTotalPayment()
            // The price section's price support was switched on (its amount) or off (0).
            is app.checkout.order.CheckoutEvent.AmountEvent -> {
                orderInfo.priceSupport = entity.amount.toLong()
                updateTotalPayment()
            }
            // A point input of the discount row applied (or, with 0, cleared) its points.
            is app.checkout.order.CheckoutEvent.PointUseEvent -> {
                if (entity.pointType == PointType.IDUS) {
                    orderInfo.useIdusPoint = entity.points
                } else {
                    orderInfo.useDorveZo = entity.points
                }
                validateOrder()
            }
        }
    }

    /** A point input of the discount row refused what was typed: its message is shown. */
    override fun onBeforeEntityAdded(entity: app.result5.BaseState) {
        if (entity is app.checkout.order.CouponAction.CouponCodeAction) {
            // The action's code is posted as the message text itself.
            postEvent(CheckoutEvent.ErrorMessage(entity.code))
        }
    }

    /** The discount section with the point inputs; null while the order has no discount info. */
    val pointItem: PointItemModel? get() = couponItem

    /** Whether a payment request is running; set when one starts, cleared when its error dialog is confirmed. */
    class State {
        val isProcessing = ObservableBoolean(false)
    }

    /** The payment requests made since the count was last reset to zero. */
    class PaymentState {
        var count: Int = 0
    }

    /**
     * Shared by the screen for the running flag; requestPayment raises it before any network call.
     */
    val state: State = State()
    /**
     * requestPayment increments this once per call, before the order key is looked up.
     */
    val paymentState: PaymentState = PaymentState()

    /** The delivery fee of the whole order, as last priced. */
    val deliveryFee: Double get() = priceItem?.priceInfo?.priceArtistTotalDeliveryFee ?: 0.0

    fun displayToast(message: String) {
        postEvent(CheckoutEvent.ToastMessage(message))
    }

    /** The gift card points were applied on their own screen, so the order is priced again. */
    fun applyDorveZoSuccess() {
        validateOrder()
    }

    /**
     * Takes the points chosen in the point dialog. Returns null when both amounts are those already
     * in use (nothing to price again), else whether any point is now applied.
     */
    fun setupPoint(pointInfo: PointInfo): Boolean? {
        // Example: with 1000 and 0 already in use, a dialog result of 1000 and 0 returns null and
        // sends nothing.
        if (orderInfo.useIdusPoint == pointInfo.idusPointAmount && orderInfo.useDorveZo == pointInfo.dorveZoAmount) {
            return null
        }
        orderInfo.useIdusPoint = pointInfo.idusPointAmount
        orderInfo.useDorveZo = pointInfo.dorveZoAmount
        pointItem?.apply {
            // Zero or negative amounts leave the input empty rather than showing 0.
            idusPoint.inputText = if (pointInfo.idusPointAmount > 0) pointInfo.idusPointAmount.toString() else ""
            dorveZo.inputText = if (pointInfo.dorveZoAmount > 0) pointInfo.dorveZoAmount.toString() else ""
        }
        validateOrder()
        // The result comes from the dialog amounts, not from the server; the priced reply arrives
        // later. Example: a dialog result of 0 and 0 after 1000 and 0 clears both inputs, prices
        // again and returns false.
        return pointInfo.idusPointAmount + pointInfo.dorveZoAmount > 0
    }

    /** [point] gift card points are used for the order, which is then priced again. */
    fun applyDorveZo(point: Int) {
        orderInfo.useDorveZo = point
        // Clearing the input for 0 matches what setupPoint and reset show for an unused amount.
        pointItem?.dorveZo?.inputText = if (point > 0) point.toString() else ""
        validateOrder()
    }

    /**
     * The payment page closed. The order it was opened for may have been placed or dropped, and the
     * page's [data] carries nothing the checkout reads, so the checkout is loaded again from the
     * server in either case.
     */
    fun handlePaymentResult(data: Intent?) {
        // The intent is ignored; loadData clears the rows and rebuilds them from a new reply.
        loadData()
    }

    /** The point amounts in use and the price support go back to none, with the point inputs cleared. */
    fun reset() {
        // No request is sent and no row is rebuilt, so the shown price changes only at the next
        // validation or total update.
        orderInfo.useIdusPoint = 0
        orderInfo.useDorveZo = 0
        orderInfo.priceSupport = 0L
        pointItem?.apply {
            idusPoint.inputText = ""
            dorveZo.inputText = ""
        }
    }

    /**
     * Also stores the index that requestPayment uses to pick the month code. Every installment
     * state gets the matching label, and an index past the labels gives an empty label.
     */
    fun setInstallmentMonth(index: Int) {
        this.installmentMonthIndex = index
        orderItem?.let { orderItem ->
            for (state in orderItem.states) {
                if (state.isInstallment) {
                    state.installmentText.set(installmentOptions.getOrNull(index).orEmpty())
                }
            }
        }
    }

    /**
     * The var orderItem already gets a JVM setter taking OrderItem, because nullability is erased,
     * so this method needs another JVM name.
     */
    @JvmName("applyOrderItem")
    fun setOrderItem(orderItem: OrderItem) {
        // Only the first payment state is read; no selected option there gives a null id.
        val state = orderItem.states.firstOrNull()
        this.selectedPaymentId = state?.paymentOptions?.firstOrNull { it.isSelected }?.id
        // Runs before orderItem is assigned and replaces orderInfo with a copy, so later writes go
        // to the new object and not to any old reference.
        updateOrderInfoKey()
        this.orderItem = orderItem
    }

    fun updateTotalPayment() {
        // An amount of exactly 0.0 shows the no-payment-required text; any other amount is
        // formatted into the total cost string.
        val finalPayment = getFinalPayment()
        (viewBindings.totalPriceText as ObservableField<String>).set(
            if (finalPayment == 0.0) {
                stringProvider.getString(R.string.checkout_coupon_not_required)
            } else {
                stringProvider.context.getString(R.string.payment_checkout_total_cost_format, finalPayment)
            }
        )
        // Counts only the ExtraItem rows among the product rows, whether they are shown or hidden.
        val productCount = productItems.filterIsInstance<ExtraItem>().size
        (viewBindings.productCount as ObservableInt).set(productCount)
    }

    fun updateOrderInfoKey() {
        // A copy replaces the request rather than a field write, so the card id is the only field
        // that differs.
        orderInfo = orderInfo.copy(selectedCardId = selectedPaymentId)
    }

    fun applyCoupon(coupon: Coupon?) {
        // A null coupon clears the coupon choice; either way the choice is marked manual, so
        // automatic selection stops.
        orderInfo.idusCoupon = (if (coupon != null) ValidationIdusCoupon(
            couponId = coupon.id.orEmpty(),
            couponUserId = coupon.couponUserId.orEmpty()
        ) else null)
        orderInfo.isAutoSelectedCoupon = false
        // Amounts at or below zero count as unused, and then the order is priced right away.
        if ((orderInfo.useIdusPoint <= 0) && (orderInfo.useDorveZo <= 0)) {
            validateOrder()
        } else {
            // With points in use, both amounts are zeroed and the inputs cleared. No request is
            // sent on this path; the event carries the coupon instead. Example: 500 IDUS points in
            // use become 0 before CouponApplied is posted.
            orderInfo.useIdusPoint = 0
            orderInfo.useDorveZo = 0
            couponItem?.let { couponItem ->
                couponItem.idusPoint.inputText = ""
                couponItem.dorveZo.inputText = ""
            }
            postEvent(CheckoutEvent.CouponApplied(coupon))
        }
    }

    /** The order is validated with the current choices (coupon, points, address) and the rows priced again. */
    fun validateOrder() {
        // The helpers run in this order. The coupon helper resets useIdusPoint to the server's
        // used amount. The price helper runs last, so updateTotalPayment reads the new price row.
        getCommonOrderInfo { orderInfoData ->
            updateProductItems(this, orderInfoData)
            updateCouponItem(this, orderInfoData)
            replaceOrderItem(this, orderInfoData)
            replacePriceItem(this, orderInfoData)
            postEvent(CheckoutEvent.ItemsChanged(items))
        }
    }

    /**
     * Sends the formatted number for the session user and, on success, writes the server's number
     * into the session and the user row. rawNumber is only passed on in PhoneNumberUpdated.
     */
    fun updateUserPhoneNumber(phoneNum: String, rawNumber: String) {
        networkStatus.set(NetworkStatus.LOADING)
        // Creates and stores the session singleton when none exists yet, so the user id lookup has
        // an instance; with no stored user the id is empty.
        var userInfoManager = UserInfoManager.instance
        if (userInfoManager == null) {
            userInfoManager = UserInfoManager()
            UserInfoManager.instance = userInfoManager
        }
        val userId = UserInfoManager.getUserInfo(userInfoManager)?.uuid.orEmpty()
        checkoutUseCase.updatePhoneNumber.update(
            userId,
            IDusCommonUtil.strPhoneNumber(phoneNum),
            { resource ->
                networkStatus.set(NetworkStatus.SUCCESS)
                if (resource is Resource.Success) {
                    postEvent(CheckoutEvent.PhoneNumberUpdated(rawNumber))
                    // The row and session use the number as the server returned it, formatted, not
                    // the number that was typed.
                    val phoneNumber: String = IDusCommonUtil.strPhoneNumber(resource.data.phoneNumByClient.orEmpty())

                    val sessionInfo = UserInfoManager.getUserInfo()
                    sessionInfo?.let {
                        it.phoneNumber = phoneNumber
                        UserInfoManager.saveUserInfo(it)
                    }

                    // Shown as the name followed by the number in parentheses, the same layout
                    // loadData builds.
                    userInfoItem.displayText.set(userInfoItem.name.get() + "(" + phoneNumber + ")")
                    userInfoItem.phone.set(phoneNumber)
                } else if (resource is Resource.Loading) {
                    postEvent(CheckoutEvent.ErrorMessage(stringProvider.messageFor(CheckoutStringProvider.Code.WRONG_PHONE_NUMBER)))
                } else if (resource is Resource.Error) {
                    val message = resource.error.message ?: stringProvider.messageFor(CheckoutStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER)
                    postEvent(CheckoutEvent.ErrorMessage(message))
                }
                Unit
            },
        )
    }

    /**
     * Rebuilds the whole screen. The list is cleared before the request, so it stays empty while
     * loading and after an error. On success the rows are added in fixed order. Then ItemsChanged
     * is posted, server values are written back into orderInfo and the total is updated.
     */
    fun loadData() {
        items.clear()
        networkStatus.set(NetworkStatus.LOADING)
        checkoutUseCase.repository.request(orderInfo, { resource ->
            networkStatus.set(NetworkStatus.SUCCESS)

            if (resource is Resource.Success) {
                val orderInfoData = resource.data
                val userInfo = orderInfoData.userInfo
                userInfoItem.displayText.set(
                    "%s(%s)".format(
                        userInfo?.userName ?: "",
                        userInfo?.phoneNum ?: ""
                    )
                )
                userInfoItem.name.set(userInfo?.userName.orEmpty())
                userInfoItem.phone.set(userInfo?.phoneNum.orEmpty())
                // Fixed row order: user, address, product header, discount, then the optional
                // coupon section, payment, price and notices.
                items.add(userInfoItem)

                items.add(shippingAddressItem)

                val priceInfo = orderInfoData.priceInfo
                productListItem.label = priceInfo?.title.orEmpty()
                productListItem.products = orderInfoData.orderItems
                // True when any product in any group has an ASSIGNED ship date; missing lists
                // count as false.
                productListItem.hasAssignedShipDate =
                    orderInfoData.orderItems?.any { info -> info.products?.any { product -> product.shipDateType == ShipDateType.ASSIGNED } == true } == true
                items.add(productListItem)

                items.add(discountItem)

                // Product rows are built here but left out of items; setProductsVisible adds them
                // when the header is expanded.
                productItems.clear()
                productItems.addAll(
                    ItemHelper.createProductItems(orderInfoData.orderItems, stringProvider, this)
                )

                val couponItem =
                    ItemHelper.createCouponItem(this.couponItem, orderInfoData, stringProvider, this)
                if (couponItem != null) {
                    items.add(couponItem)
                }
                this.couponItem = couponItem

                val orderItem = OrderItemFactory.create(orderInfoData, stringProvider, this)
                items.add(orderItem)
                // setOrderItem runs after the row is added, so selectedPaymentId and
                // orderInfo.selectedCardId follow the new payment row.
                setOrderItem(orderItem)

                // Taken from the local price support amount, not from the server reply.
                val withUsedPoint = orderInfo.priceSupport > 0L

                // Without price info there is no price row and priceItem is null, so
                // getFinalPayment gives 0.0 and the total shows the no-payment-required text.
                val priceItem = if (priceInfo != null) {
                    PriceItem(
                        orderInfoData.priceInfoDisplay?.toDisplayTexts(stringProvider).orEmpty(),
                        priceInfo.priceSupport ?: 0.0,
                        priceInfo.priceFinalPayment ?: 0.0,
                        withUsedPoint,
                        priceInfo,
                        this,
                    )
                } else {
                    null
                }
                if (priceItem != null) {
                    items.add(priceItem)
                }
                this.priceItem = priceItem

                // Only the first notice has no margin; no notice info adds nothing.
                val notices = orderInfoData.noticeInfo?.mapIndexed { index, notice ->
                    CheckoutNoticeItem(
                        title = notice.title.orEmpty(),
                        description = DecoratedTextUtils.toCharSequence(notice.contents.orEmpty()),
                        hasMargin = index != 0,
                        actionListener = this,
                    )
                } ?: emptyList()
                this.items.addAll(notices)

                // Each load starts again at the first installment choice.
                setInstallmentMonth(0)

                shippingAddressItem.updateShippingAddress(orderInfoData.shippingAddress, false)

                postEvent(CheckoutEvent.ItemsChanged(items))

                // The request takes its safe number flag, address and coupon from the server, so
                // the next validation sends what the screen shows.
                orderInfo.isSafePhoneNumber = orderInfoData.userInfo?.isSafeNumber.toIntOrZero()
                orderInfo.selectedAddressUuid = orderInfoData.shippingAddress?.addressId.orEmpty()
                orderInfo.idusCoupon = this.couponItem?.selectedCoupon?.let {
                    ValidationIdusCoupon(
                        couponId = it.id.orEmpty(),
                        couponUserId = it.couponUserId.orEmpty()
                    )
                }

                // Runs after priceItem is set, so the total reflects the new price row.
                updateTotalPayment()
                (viewBindings.infoText as ObservableField<CharSequence>).set(DecoratedTextUtils.toCharSequence(orderInfoData.priceDiscountTitle))
                (viewBindings.isVisible as ObservableBoolean).set(true)

                postEvent(CheckoutEvent.TotalPaymentChanged(priceInfo?.priceFinalPayment ?: 0.0))
            } else if (resource is Resource.Error) {
                networkStatus.set(NetworkStatus.FAILURE)
                showError(resource.error, true)
            }
            Unit
        })
    }

    /**
     * Gets the order key, then runs onOrderKey. The key comes straight from the login preferences
     * when stored there; otherwise the configuration is loaded first. isProcessing and the request
     * count are raised before either path.
     */
    fun requestPayment() {
        state.isProcessing.set(true)
        paymentState.count++
        val onOrderKey = { orderKey: String ->
            networkStatus.set(NetworkStatus.LOADING)

            val paymentOrderInfo = orderInfo.copy()

            val state = orderItem?.currentState()
            val payOption = state?.paymentOptions?.firstOrNull { it.isSelected }

            // 카드 선택 영역이 열려 있을 때만 선택된 카드를 사용
            val paymentMethod = if (
                state != null && state.isInstallment
            ) {
                state.paymentOptions.firstOrNull { it.isSelected }
            } else {
                null
            }

            val paymentKey = state?.paymentInfo?.codeName ?: ""
            paymentOrderInfo.totalPaymentPrice = getFinalPayment().toLong()
            val finalPayment = paymentOrderInfo.totalPaymentPrice

            paymentOrderInfo.paymentInfo = ValidationPayment(
                finalPayment,
                state?.id ?: "",
                paymentMethod?.id,
                if (payOption != null) installmentMonths.getOrNull(installmentMonthIndex) else null,
                paymentKey,
            )

            checkoutUseCase.orderPayment.request(paymentOrderInfo, orderKey, { orderKeyResource ->
                networkStatus.set(NetworkStatus.SUCCESS)

                // The success reply carries Base64 text; flag 0 is Base64.DEFAULT.
                if (orderKeyResource is Resource.Success) {
                    val paymentInfo = orderKeyResource.data
                    var orderNumber = ""
                    val responseData = Base64.decode(paymentInfo.encodedInfo.orEmpty(), 0)

                    // 주문 키로 결제 응답을 복호화
                    val iv = IvParameterSpec(CipherUtils.IV)
                    // The key is the order key's UTF-8 bytes, so AES needs that byte length to be
                    // 16, 24 or 32.
                    val keySpec = SecretKeySpec(orderKey.toByteArray(Charsets.UTF_8), "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipher.init(2, keySpec, iv)
                    val decryptedResponse = cipher.doFinal(responseData)
                    val responseObj = JSONObject(String(decryptedResponse, Charsets.UTF_8))

                    // 응답 값을 쿼리 문자열로 만들고 첫 주문 번호를 찾음
                    val builder = StringBuilder()
                    // Each top-level key becomes key=value with the value URL-encoded, joined by
                    // &. Example: {"a":1,"b":"x y"} gives a=1&b= followed by the encoded "x y".
                    // Nested objects are written as their JSON text.
                    val keys = responseObj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (builder.isNotEmpty()) {
                            builder.append("&")
                        }
                        builder.append(key)
                        builder.append("=")
                        builder.append(UrlUtils.encode(responseObj.get(key).toString()))

                        // The order number comes from the first key whose value is an object
                        // holding o_ordernumber. getJSONObject throws for non-object values; that
                        // is logged and the next key is tried.
                        if (orderNumber.isEmpty()) {
                            val orderObj: JSONObject? = try {
                                if ((!key.isNullOrEmpty()) && responseObj.has(key)) responseObj.getJSONObject(key) else null
                            } catch (e: Exception) {
                                ErrorLogger.record(e)
                                null
                            }
                            if (orderObj != null) {
                                orderNumber = try {
                                    if (orderObj.has("o_ordernumber")) orderObj.getString("o_ordernumber") else ""
                                } catch (e: Exception) {
                                    ErrorLogger.record(e)
                                    ""
                                }
                            }
                        }
                    }

                    var params = builder.toString()
                    // Naver Pay with a price above zero sends the whole query AES-encoded with the
                    // order key and URL-encoded as one orders value. Every other payment keeps the
                    // plain query; both end with the platform flags.
                    if ((paymentOrderInfo.paymentInfo?.paymentPrice ?: 0L) > 0L && PaymentType.NAVER_PAY.codeName == (paymentOrderInfo.paymentInfo?.codeName ?: "")) {
                        val encodedParams: String = CipherUtils.AES_Encode(params, orderKey)
                        val orderParams = "orders=" + UrlUtils.encode(encodedParams) + "&platform=android&ad_visible=1"
                        params = String(orderParams.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                    } else {
                        params += "&platform=android&ad_visible=1"
                    }

                    // The order number may still be empty here when no object in the reply carried
                    // one.
                    checkoutUseCase.paymentRequest.request(orderNumber, params, { paymentResponse ->
                        if (paymentResponse is Resource.Success) {
                            // The redirect URL comes from the order reply, not from this second
                            // reply.
                            val redirectUrl = paymentInfo.payment?.url.orEmpty()

                            val summaryPriceInfo = priceItem?.priceInfo
                            // A LinkedHashSet keeps each category once, in first-seen order,
                            // joined by commas; a product with no category adds an empty entry
                            // once.
                            val categoryIds = LinkedHashSet<String>()
                            // One analytics artist per product group, holding that group's
                            // products.
                            val productGroups = productListItem.products?.map { productInfo ->
                                AnalyticsArtist(
                                    productInfo.products?.map { product ->
                                        categoryIds.add(product.categoryUuid.orEmpty())
                                        paymentProductOf(product)
                                    } ?: emptyList()
                                )
                            } ?: emptyList()
                            // Prices are truncated to Long; missing ones count as 0.
                            val paymentSummary = AnalyticsPayment(
                                priceTotal = paymentOrderInfo.totalPaymentPrice,
                                priceArtistTotalCoupon = (summaryPriceInfo?.priceArtistTotalCoupon ?: 0.0).toLong(),
                                priceIdusCoupon = (summaryPriceInfo?.priceIdusCoupon ?: 0.0).toLong(),
                                priceArtistTotalDeliveryFee = (summaryPriceInfo?.priceArtistTotalDeliveryFee ?: 0.0).toLong(),
                                orderNumber = orderNumber,
                                categoryIds = categoryIds.joinToString(","),
                                artists = productGroups,
                            )

                            val detailPriceInfo = priceItem?.priceInfo
                            val logArtistIds = LinkedHashSet<String>()
                            // Product logs are flattened across all groups into one list.
                            val productLogs = productListItem.products?.flatMap { productInfo ->
                                productInfo.products?.map { product ->
                                    logArtistIds.add(productInfo.artist?.uuid.orEmpty())
                                    orderProductLogOf(product)
                                } ?: emptyList()
                            } ?: emptyList()
                            // The charged total and coupon discount are truncated to Int for the
                            // log.
                            val paymentDetail = PaymentLogInfo(
                                userContact?.checkoutRoute.orEmpty(),
                                userContact?.checkoutId.orEmpty(),
                                productLogs,
                                orderNumber,
                                paymentOrderInfo.paymentInfo?.paymentId.toIntOrZero(),
                                paymentOrderInfo.totalPaymentPrice.toInt(),
                                paymentOrderInfo.idusCoupon?.couponId,
                                (detailPriceInfo?.priceIdusCoupon ?: 0.0).toInt(),
                                paymentOrderInfo.useIdusPoint,
                                null,
                            )

                            postEvent(CheckoutEvent.MoveToPayment(redirectUrl, paymentSummary, paymentDetail))
                        } else if (paymentResponse is Resource.Error) {
                            showError(paymentResponse.error, false)
                        }
                        Unit
                    })
                } else if (orderKeyResource is Resource.Loading) {
                    showError(AppException(stringProvider.messageFor(CheckoutStringProvider.Code.FAIL_PAYMENT)), false)
                } else if (orderKeyResource is Resource.Error) {
                    // Only an error result marks the network status as failed; a Loading result
                    // shows the payment failure message instead.
                    networkStatus.set(NetworkStatus.FAILURE)
                    showError(orderKeyResource.error, false)
                }
                Unit
            })
        }

        // A non-empty stored key skips the configuration load.
        val configOrderKey = orderKeyManager.loginPrefs.getString("idus_configuration_order_key", null)

        if (!configOrderKey.isNullOrEmpty()) {
            onOrderKey(orderKeyManager.loginPrefs.getString("idus_configuration_order_key", null) ?: "")
        } else {
            networkStatus.set(NetworkStatus.LOADING)
            // The load gets the view model's disposables, which onCleared disposes.
            checkoutUseCase.configurationStore.load(checkoutParams?.appVersion ?: "", disposables, { errorInfo ->
                networkStatus.set(NetworkStatus.SUCCESS)
                if (errorInfo is Resource.Success) {
                    // The key is read again from the preferences after the load succeeds, with an
                    // empty string when still absent.
                    onOrderKey(orderKeyManager.loginPrefs.getString("idus_configuration_order_key", null) ?: "")
                } else if (errorInfo is Resource.Loading) {
                    showError(
                        AppException(stringProvider.messageFor(CheckoutStringProvider.Code.FAIL_PAYMENT)),
                        false
                    )
                } else if (errorInfo is Resource.Error) {
                    networkStatus.set(NetworkStatus.FAILURE)
                    showError(errorInfo.error, false)
                }
                Unit
            })
        }
    }

    override fun onCleared() {
        // Disposes what was added to disposables, including the configuration load.
        disposables.dispose()
    }

    /**
     * Builds the view model for one checkout: the order the screen was opened with, the log info of
     * the route it came from and the screen's log service.
     */
    interface Factory {
        fun create(checkoutParams: BaseOrderInfo?, userContact: OrderLogInfo?, logService: CheckoutLogService): CheckoutViewModel
    }

    companion object {
        /**
         * Replaces the product rows: the old ones leave items, the new ones are built, and
         * setProductsVisible splices them back in when they were shown. That call also posts
         * ItemsChanged.
         */
        fun updateProductItems(model: CheckoutViewModel, orderInfoData: OrderInfoResponse) {
            val items = model.items
            val productItems = model.productItems

            items.removeAll(productItems)
            productItems.clear()
            productItems.addAll(
                ItemHelper.createProductItems(
                    orderInfoData.orderItems,
                    model.stringProvider,
                    model
                )
            )

            model.setProductsVisible(model.productsVisible)
        }

        /**
         * Rebuilds the coupon and point section and syncs the request with it: useIdusPoint
         * becomes the server's used amount (0 when absent), and the coupon becomes the section's
         * selection.
         */
        fun updateCouponItem(model: CheckoutViewModel, orderInfoData: OrderInfoResponse) {
            val couponItem =
                ItemHelper.createCouponItem(model.couponItem, orderInfoData, model.stringProvider, model)
            val orderInfo = model.orderInfo
            orderInfo.useIdusPoint = orderInfoData.discountInfo?.point?.used ?: 0
            orderInfo.idusCoupon = couponItem?.selectedCoupon?.let {
                ValidationIdusCoupon(
                    couponId = it.id.orEmpty(),
                    couponUserId = it.couponUserId.orEmpty(),
                )
            }

            val items = model.items
            // With no new section, the old row is removed and ItemsChanged posted.
            if (couponItem == null) {
                val temp = model.couponItem
                if (temp != null) {
                    items.remove(temp)
                    model.postEvent(CheckoutEvent.ItemsChanged(items))
                }
            } else {
                var index = model.couponItem?.let { couponItem ->
                    items.indexOf(couponItem).also {
                        items.remove(couponItem)
                    }
                } ?: -1
                // A new section goes where the old one was. Otherwise it goes after the later of
                // the summary and discount rows: discount at 3 and no summary gives max(-1, 3) + 1
                // = 4.
                if (index == -1) {
                    index = maxOf(items.indexOf(model.orderSummaryItem), items.indexOf(model.discountItem)) + 1
                }
                // Index 0, when neither anchor row is present or the old section sat first,
                // inserts nothing and keeps the old section.
                if (index > 0) {
                    model.couponItem = couponItem
                    items.add(index, couponItem)
                }
            }
        }

        /**
         * Swaps in a payment row built from the reply at the old row's index. An old row missing
         * or at index 0 is removed and nothing is put back.
         */
        fun replaceOrderItem(model: CheckoutViewModel, orderInfoData: OrderInfoResponse) {
            var orderItemIndex = -1
            val orderItem = model.orderItem

            val items = model.items
            if (orderItem != null) {
                orderItemIndex = items.indexOf(orderItem)
                items.remove(orderItem)
            }
            if (orderItemIndex > 0) {
                val item = OrderItemFactory.create(orderInfoData, model.stringProvider, model)
                items.add(orderItemIndex, item)
                model.setOrderItem(item)
                // The new states get the label for the kept installment index.
                model.setInstallmentMonth(model.installmentMonthIndex)
            }
        }

        /**
         * Swaps in a price row built from the reply at the old row's index. The info text and the
         * total are refreshed in every case.
         */
        fun replacePriceItem(model: CheckoutViewModel, orderInfoData: OrderInfoResponse) {
            var priceItemIndex = -1
            val priceItem = model.priceItem

            val items = model.items
            if (priceItem != null) {
                priceItemIndex = items.indexOf(priceItem)
                items.remove(priceItem)
            }

            if (priceItemIndex > 0) {
                val withUsedPoint = model.orderInfo.priceSupport > 0L
                val cs = model.stringProvider

                val priceItem = orderInfoData.priceInfo?.let {
                    PriceItem(
                        orderInfoData.priceInfoDisplay?.toDisplayTexts(cs).orEmpty(),
                        it.priceSupport ?: 0.0,
                        it.priceFinalPayment ?: 0.0,
                        withUsedPoint,
                        it,
                        model,
                    )
                }

                // A reply without price info removes the row and sets priceItem to null, so the
                // total falls to 0.0.
                if (priceItem != null) {
                    items.add(priceItemIndex, priceItem)
                }
                model.priceItem = priceItem
            }
            (model.viewBindings.infoText as ObservableField<CharSequence>).set(DecoratedTextUtils.toCharSequence(orderInfoData.priceDiscountTitle))
            model.updateTotalPayment()
        }

        /**
         * Example: options counted 2 and 1, priced 3000.0 and 1500.5, give quantity 3 and a total
         * of 4500 after truncation to Long.
         */
        private fun paymentProductOf(product: CartProduct): AnalyticsProduct {
            return AnalyticsProduct(
                quantity = product.optionItems.orEmpty().sumOf { it.optionItemCount ?: 0 },
                priceTotal = product.optionItems.orEmpty().sumOf { it.totalPrice ?: 0.0 }.toLong(),
                productUuid = product.productUuid.orEmpty(),
                name = product.productName.orEmpty(),
            )
        }

        /**
         * Same sums as paymentProductOf, with the price truncated to Int for the order log.
         */
        private fun orderProductLogOf(product: CartProduct): OrderProductLogInfo {
            return OrderProductLogInfo(
                productUuid = product.productUuid.orEmpty(),
                productTotalCount = product.optionItems.orEmpty().sumOf { it.optionItemCount ?: 0 },
                productTotalPrice = product.optionItems.orEmpty().sumOf { it.totalPrice ?: 0.0 }.toInt(),
            )
        }
    }
}
