/*
 * Drives the checkout order screen: it builds a ValidationOrderInfo request from the arguments,
 * has the order repository validate it and rebuilds the screen's section list from each answer.
 * The items list is the shared state, and each update method removes its old section and inserts
 * the new one at the same index. Coupon, point, amount and card events change orderInfo, and some
 * of them resubmit it. Each change to the list ends with a CouponListAction carrying items, and
 * the bottom bar state gets the total price, the count of available products and the discount
 * title.
 */
package common.viewmodel

import app.checkout.analytics.CheckoutLogger
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.badge.BadgeItem
import app.event3.BaseEventViewModel
import bottombar.BottomBarState
import card.state.CardState
import app.checkout.point.PointItemModel
import couponlist.CouponListItem
import app.model.DecoratedStringFormatter
import itemkey.EnumItemId
import app.result5.BaseState
import app.result5.UiEvent
import app.util3.toBooleanOrTrue
import app.ui.list3.SectionItem
import io.reactivex.disposables.CompositeDisposable
import app.compose.render.OrderKeyCallback
import keyhandler.OrderKeyHandler
import app.compose.form.StringProvider
import app.checkout.order.BaseOrderInfo
import app.checkout.order.CheckoutEvent
import app.checkout.order.CouponAction
import orderkey.OrderKeyRepository
import app.cart2.OrderLogInfo
import app.payment.ui.PaymentListFactory
import checkout.shipping.ShippingAddressViewModel
import app.prefs.PreferenceStore
import app.checkout.price.PriceSummaryItem
import pricedisplay.toDisplayTexts
import checkout.CheckoutProductItem
import repository.OrderRepository
import app.ui.magazine.DimensionUtils
import summary.SummaryInfo

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationArtistCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationIdusCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.util.Result2
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

/**
 * Manages state for checkout order screen
 */
class CheckoutOrderViewModel constructor(
    val checkoutArgs: BaseOrderInfo?,
    val userManager: OrderLogInfo?,
    val orderKeyManager: StringProvider,
    val useCase: ArtistFollowViewModel,
    val stringProvider: CheckoutStringProvider,
    logService: CheckoutLogger
) : BaseEventViewModel() {

    // states
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)
    /**
     * Given to the order key request and cleared in onCleared.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Missing arguments fall back to the List cart type.
     */
    val cartListType = checkoutArgs?.cartListType ?: CartListType.List
    val bottomBarState = BottomBarState(2)

    // aggregated sections
    val items = arrayListOf<Any>()

    // product sections
    val productItems = arrayListOf<Any>()

    // selected states
    var installmentIndex = 0
    var selectedOptionId: String? = null
    var expanded: Boolean = false
    var couponItem: PointItemModel? = null
    var installmentItem: SectionItem? = null
    var priceItem: PriceSummaryItem? = null

    // models
    val couponListItem = CouponListItem(this)
    val pointItem = ShippingAddressViewModel(stringProvider, this)
    val productSummary = CheckoutProductItem(this)
    val discountItem = EnumItemId()
    val salesSummaryItem = SummaryInfo(this)

    /**
     * Indexed by installmentIndex in selectInstallment.
     */
    val installmentLabels = stringProvider.context.resources.getStringArray(R.array.client_Installment).toList()

    val installmentMonths = listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    var orderInfo: ValidationOrderInfo

    /**
     * isCart is 1 only for the List cart type. The idus coupon is sent only when both of its ids
     * are present. isAutoSelectedCoupon is the negation of isManualIdusCoupon, passed through
     * toBooleanOrTrue for the missing case.
     */
    init {
        logService.register(this)
        orderInfo = ValidationOrderInfo(
            productCartUuids = checkoutArgs?.productCartUuids.orEmpty(),
            removeProductCartUuids = checkoutArgs?.removeProductCartUuids.orEmpty(),
            isCart = if (checkoutArgs?.cartListType == CartListType.List) 1 else 0,
            artistCoupons = checkoutArgs?.coupons?.map {
                ValidationArtistCoupon(it.couponId, it.couponUserId, it.discountPrice, it.artistUuid, it.productUuids)
            }.orEmpty(),
            idusCoupon = checkoutArgs?.run {
                if (selectedIdusCouponId == null || selectedIdusCouponUserId == null) null
                else ValidationIdusCoupon(selectedIdusCouponId, selectedIdusCouponUserId)
            },
            totalPaymentPrice = checkoutArgs?.totalPrice ?: 0L,
            version = checkoutArgs?.appVersion.orEmpty(),
            isAutoSelectedCoupon = checkoutArgs?.isManualIdusCoupon?.not().toBooleanOrTrue(),
            desiredShipDates = checkoutArgs?.desiredShipDates
        )
    }

    /**
     * Gives 0.0 when there is no price section yet or its animated amount is unset.
     */
    fun getTotalPrice(): Double {
        val sum = priceItem?.animatedAmount?.get()
        return sum ?: 0.0
    }

    /**
     * A stored key that is null or empty triggers a network request under LOADING status, and its
     * callback wraps the same handler. A non-empty stored key is handed straight to the handler.
     */
    fun fetchOrderKey() {
        val action = OrderKeyHandler(23, this)
        // an order key stored in the preferences is used as it is; otherwise it is requested
        if ((orderKeyManager.source as PreferenceStore).getString("idus_configuration_order_key", null).isNullOrEmpty()) {
            networkStatus.set(NetworkStatus.LOADING)
            val orderKeyRepository = useCase.orderKeyRepository as OrderKeyRepository
            val appVersion = checkoutArgs?.appVersion.orEmpty()
            orderKeyRepository.requestOrderKey(appVersion, OrderKeyCallback(this, 3, action), compositeDisposable)
        } else {
            action.invoke((orderKeyManager.source as PreferenceStore).getString("idus_configuration_order_key", null).orEmpty())
        }
    }

    /**
     * Only rows that have cards get the label, and an index past the labels gives empty text;
     * index 2, for example, shows the third label.
     */
    fun selectInstallment(index: Int) {
        installmentIndex = index
        installmentItem?.items?.forEach {
            if (it.hasCards) {
                val text = installmentLabels.getOrNull(index).orEmpty()
                it.summaryText.set(text)
            }
        }
    }

    fun updateInstallmentItem(response: SectionItem) {
        // Takes the id of the first selected card in the first row, or null when none is selected,
        // and copies it into orderInfo before storing the section.
        val index = response.items.firstOrNull()?.cards
            ?.firstOrNull { it.isSelected }
            ?.cardId
        selectedOptionId = index
        rebuildOrderInfo()
        installmentItem = response
    }

    /**
     * The new section is built from the previous one. The used points, 0 when absent, and the
     * selected coupon are written back into orderInfo, so the next validation repeats them.
     */
    fun updateCouponItem(response: OrderInfoResponse) {
        val couponItem = DimensionUtils.buildCouponSection(this.couponItem, response, stringProvider, this)
        val usePoint = response.discountInfo?.point?.used ?: 0
        orderInfo.apply {
            useIdusPoint = usePoint
            idusCoupon = couponItem?.selectedCoupon?.run {
                ValidationIdusCoupon(couponId.orEmpty(), couponUserId.orEmpty())
            }
        }

        val items = this.items
        // With no section to show, the old one is removed and the list is sent; with a new one, it
        // takes the old index when there was one.
        if (couponItem == null) {
            val previousItem = this.couponItem
            if (previousItem != null) {
                items.remove(previousItem)
                onEntityAdded(CouponAction.CouponListAction(items))
            }
        } else {
            val previousItem = this.couponItem
            var position = if (previousItem != null) {
                items.indexOf(previousItem).also { items.remove(previousItem) }
            } else {
                -1
            }

            // keep previous coupon position, or place it after the sales summary or discount item
            if (position == -1) {
                // With the sales summary missing (-1) and the discount item at 3, the position is
                // 4. With both missing it is 0, and a position of 0 adds nothing and leaves
                // couponItem unchanged.
                position = maxOf(items.indexOf(salesSummaryItem), items.indexOf(discountItem)) + 1
            }
            if (position > 0) {
                this.couponItem = couponItem
                items.add(position, couponItem)
            }
        }
    }

    /**
     * A total of exactly 0.0 shows the free text instead of the formatted price. The product count
     * is the number of BadgeItem entries in productItems.
     */
    fun updateTotalPriceView() {
        val totalPrice = getTotalPrice()
        (bottomBarState.totalPrice as ObservableField<String>).set(
            if (totalPrice == 0.0) {
                stringProvider.getString(R.string.id_PayAccountFree)
            } else {
                stringProvider.context.getString(R.string.format_total_price_and_payment, totalPrice)
            })

        (bottomBarState.availableProducts as ObservableInt).set(productItems.filterIsInstance<BadgeItem>().size)
    }

    fun updateInstallmentSection(response: OrderInfoResponse) {
        // remove previous data
        val previousItem = installmentItem
        // A new section is inserted only where an earlier one sat at an index above 0.
        val index = if (previousItem != null) {
            items.indexOf(previousItem).also { items.remove(previousItem) }
        } else {
            -1
        }

        if (index > 0) {
            val installment = PaymentListFactory.buildPaymentItems(response, stringProvider, this)
            items.add(index, installment)
            // Reapplies the saved installmentIndex so the chosen label survives the rebuild.
            updateInstallmentItem(installment)
            selectInstallment(installmentIndex)
        }
    }

    fun updatePriceSection(response: OrderInfoResponse) {
        // remove previous data
        val previousItem = priceItem
        val previousIndex = if (previousItem != null) {
            items.indexOf(previousItem).also { items.remove(previousItem) }
        } else {
            -1
        }

        if (previousIndex > 0) {
            // The point flag comes from the priceSupport last set by an AmountEvent.
            val isPoint = orderInfo.priceSupport > 0L
            // A response without price info leaves priceItem null, and getTotalPrice then gives
            // 0.0.
            priceItem = response.priceInfo?.let { priceInfo ->
                val typeMap = response.priceInfoDisplay?.toDisplayTexts(stringProvider).orEmpty()

                PriceSummaryItem(typeMap, priceInfo.priceSupport ?: 0.0, priceInfo.priceFinalPayment ?: 0.0,
                    isPoint, priceInfo, this)
            }?.also {
                items.add(previousIndex, it)
            }
        }
        // discount text on the bottom bar
        (bottomBarState.tertiary as ObservableField<CharSequence>).set(
            response.ctaDiscountTitle.orEmpty()
                .joinTo(SpannableStringBuilder(), " ", transform = DecoratedStringFormatter(false)))
        // Each CTA discount title entry is joined with a space before the total is refreshed.
        updateTotalPriceView()
    }

    fun updateProductSection(response: OrderInfoResponse) {
        // Old product rows leave the list, and toggleProductItems puts the new ones back only when
        // the section is expanded.
        items.removeAll(productItems)
        productItems.clear()
        productItems.addAll(DimensionUtils
            .buildCartSections(response.orderProductInfo, stringProvider, this))
        toggleProductItems(isExpanded = expanded)
    }

    fun rebuildOrderInfo() {
        orderInfo = orderInfo.copy(selectedCardId = selectedOptionId)
    }

    /**
     * Picking a coupon marks the choice as manual. When points are in use, both point amounts and
     * their inputs are cleared and a CouponSelectedAction is sent instead of validating now;
     * otherwise the order is resubmitted.
     */
    fun applyCoupon(coupon: Coupon?) {
        orderInfo.idusCoupon = coupon?.run {
            ValidationIdusCoupon(id.orEmpty(), couponUserId.orEmpty())
        }
        orderInfo.isAutoSelectedCoupon = false

        if (orderInfo.useIdusPoint > 0 || orderInfo.useDorveZo > 0) {
            orderInfo.useIdusPoint = 0
            orderInfo.useDorveZo = 0

            couponItem?.run {
                idusPoint.text = ""
                brireTo.text = ""
            }
            onEntityAdded(CouponAction.CouponSelectedAction(coupon))
        } else {
            submitOrder { applyOrderInfo(this, it) }
        }
    }

    fun submitOrder(callback: (OrderInfoResponse) -> Unit) {
        // Status stays LOADING until onOrderValidated sets it.
        networkStatus.set(NetworkStatus.LOADING)
        (useCase.orderRepository as OrderRepository).validateOrder(orderInfo, { arg -> onOrderValidated(this, callback, arg) })
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    override fun onBeforeEntityAdded(entity: BaseState) {
        // Private carts ignore the flag.
        if (entity is CouponAction.FlagAction && cartListType != CartListType.Private) {
            val item = salesSummaryItem
            val items = items

            if (entity.flag) {
                // Filled and inserted only when the discount item is in the list. The names and
                // remote delivery fees are joined one product per line, and the fee sum counts a
                // missing fee as 0.0, so fees of 3000 and null give 3000.
                items.indexOf(discountItem)
                    .takeIf { it >= 0 }
                    ?.also { index ->
                        item.apply {
                            isPrivate.set(false)
                            senderName.set(productSummary.products?.joinToString("\n") { products ->
                                products.artist?.artistName.orEmpty()
                            }.orEmpty())
                            sendFee.set(productSummary.products?.joinToString("\n") { products ->
                                stringProvider.formatPrice(products.artist?.deliveryRemote)
                            }.orEmpty())
                            val amount = productSummary.products?.sumOf {
                                it.artist?.deliveryRemote ?: 0.0
                            } ?: 0.0
                            priceSend.set(stringProvider.formatPrice(amount))

                            // Checked so a repeated flag does not insert the summary twice.
                            if (!items.contains(this)) {
                                items.add(index + 1, this) // show sales summary after discount item
                            }
                        }
                    }
            } else {
                items.remove(item)
            }
            onEntityAdded(CouponAction.CouponListAction(items))
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Point amounts go to useIdusPoint for IDUS and to useDorveZo for every other type, then
        // the order is resubmitted. An AmountEvent changes only priceSupport and the bottom bar. A
        // card detail selects the row whose id matches and deselects the rest.
        when (entity) {
            is CheckoutEvent.ApplyEvent -> orderInfo.isSafePhoneNumber = 1
            is CheckoutEvent.LoadingEvent -> toggleProductItems(isExpanded = entity.loading)
            is CheckoutEvent.CouponSelectEvent -> applyCoupon(entity.coupon)
            is CheckoutEvent.PointUseEvent -> {
                val amount = entity.points
                entity.also {
                    when (it.pointType) {
                        PointType.IDUS -> orderInfo.useIdusPoint = amount
                        else -> orderInfo.useDorveZo = amount
                    }
                }
                submitOrder { applyOrderInfo(this, it) }
            }
            is CheckoutEvent.AmountEvent -> {
                orderInfo.priceSupport = entity.amount.toLong()
                updateTotalPriceView()
            }
            is CardState.ItemDetail -> {
                val selectedOption = entity.item.id

                installmentItem?.items?.forEach {
                    it.select(it.id == selectedOption)
                }

                updateTotalPriceView()
            }
            is CardState.Payment2 -> updateTotalPriceView()
        }
    }

    fun toggleProductItems(isExpanded: Boolean) {
        val productItems = this.productItems
        val items = this.items
        // Expanding inserts the product rows right after the product summary, and does nothing
        // when the summary is absent. Collapsing removes them wherever they are.
        if (isExpanded) {
            items.indexOf(productSummary)
                .takeIf { it >= 0 }
                ?.let {
                    items.addAll(it + 1, productItems)
                }
        } else {
            items.removeAll(productItems)
        }

        this.expanded = isExpanded
        onEntityAdded(CouponAction.CouponListAction(items))
    }

    /**
     * Takes only the per-screen values; the other constructor arguments are not part of this
     * signature.
     */
    interface CheckoutOrderViewModelFactory {
        fun create(checkoutArgs: BaseOrderInfo?, userManager: OrderLogInfo?, logService: CheckoutLogger): CheckoutOrderViewModel
    }
}

// The order info answer of a submitted order: fills the sections, then sends the coupon list.
private fun applyOrderInfo(target: Any?, any: Any?): Any? {
    // The casts fail unless target is the view model and the answer is an OrderInfoResponse.
    val handler = target as CheckoutOrderViewModel
    val response = any as OrderInfoResponse
    // Products are rebuilt before the price section because updatePriceSection refreshes the total
    // view, which counts BadgeItem rows in productItems.
    handler.updateProductSection(response)
    handler.updateCouponItem(response)
    handler.updatePriceSection(response)
    handler.updateInstallmentSection(response)
    handler.onEntityAdded(CouponAction.CouponListAction(handler.items))
    return Unit
}

// The order validation answer: [first] is this view model, [second] the callback that gets a successful value.
private fun onOrderValidated(first: Any, second: Any?, arg: Any?): Any? {
    val viewModel = first as CheckoutOrderViewModel
    val onSuccess = second as (Any?) -> Any?
    val response = arg as Result2<*>
    // SUCCESS is set first and replaced by FAILURE for a failure; any other result kind leaves
    // SUCCESS and calls nothing.
    viewModel.networkStatus.set(NetworkStatus.SUCCESS)
    if (response is Result2.Success) {
        onSuccess(response.value)
    } else if (response is Result2.Failure) {
        viewModel.networkStatus.set(NetworkStatus.FAILURE)
        viewModel.handleError(response.error, false)
    }
    return Unit
}
