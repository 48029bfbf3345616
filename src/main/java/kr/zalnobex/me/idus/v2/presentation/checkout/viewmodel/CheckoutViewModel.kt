/*
 * Drives the checkout screen: it fetches order details, turns them into an ordered list of row
 * view models, and rebuilds parts of that list whenever the shipping address, coupon, points, card
 * or payment method changes. Every refetch sends the same mutable orderValidation request, so user
 * choices are written into it first and then the list is refreshed from the response. Payment runs
 * as a chain: get an order key, send the payment request, decrypt the response into a query
 * string, request the payment page, then emit a MoveToPayment event with analytics logs. UI
 * actions come in through onBeforeEntityUpdated, and list changes go out as UpdateItems events
 * carrying the shared items list.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.viewmodel

import amount.PaymentAmountItemViewModel
import android.util.Base64
import androidx.databinding.ObservableField
import artist.ArtistHeaderItemViewModel
import badge.BadgeInfo
import base.BaseViewModel
import binding.CheckoutBindings
import checkout.CheckoutAction
import checkout.CheckoutArgs
import checkout.CheckoutEvent
import com.google.gson.internal.d_2
import crypto.AesUtils
import delivery.DeliveryItemViewModel
import discount.DiscountItemViewModel
import entity.ActionEntity
import entity.EventEntity
import extension.toBool
import header.SectionHeaderItemViewModel
import io.reactivex.disposables.CompositeDisposable
import json.JsonUtils
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.util.BulletTextUtils
import kr.jalveren.iduscommon.v2.api.enums.BadgeType
import kr.jalveren.iduscommon.v2.api.exception.AppException
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationArtistCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationIdusCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationPayment
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.model.OrderProductLogInfo
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.item.payment.PaymentType
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import app.logging2.AppLog as ErrorLogger
import notice.NoticeItemViewModel
import number.toIntOrZero
import option.OptionItemViewModel
import orderer.OrdererItemViewModel
import orderkey.OrderKeyManager
import orderproduct.OrderedProductsItemViewModel
import org.json.JSONObject
import paymentlog.OrderLog
import paymentlog.PaymentArtistLog
import paymentlog.PaymentLog
import paymentlog.PaymentProductLog
import paymentmethod.PaymentMethodItemViewModel
import pricesummary.PriceSummaryItemViewModel
import product.ProductItemViewModel
import result.UseCaseResult
import session.UserSession
import shipping.ShippingItemViewModel
import tracking.CheckoutLogInfo
import usecase.CheckoutUseCase
import util.ImageUrlBuilder
import util.PhoneUtils
import web.UrlUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max

/**
 * Owns the checkout list and the order request. Rows receive this instance as their listener, and
 * rows report user actions back through onBeforeEntityUpdated.
 */
class CheckoutViewModel(
    private val orderInfo: CheckoutArgs?,
    private val checkoutInfo: CheckoutLogInfo?,
    private val orderKeyManager: OrderKeyManager,
    private val checkoutUseCase: CheckoutUseCase,
    private val checkoutStringProvider: CheckoutStringProvider,
    checkoutLogService: CheckoutLogService
) : BaseViewModel() {

    interface CheckoutViewModelListener

    /**
     * Screen-level bound values: the total payment text, the point estimate and whether loading
     * has finished.
     */
    val bindings = CheckoutBindings()

    /**
     * Starts as LOADING. Most use case calls set LOADING before they run and SUCCESS when their
     * callback arrives, then switch to FAILURE on a Failure result.
     */
    val networkStatus = ObservableField(NetworkStatus.LOADING)

    /**
     * Only the order key request receives this container; onCleared disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Falls back to List when no args are given or their type is null. It decides whether
     * TogglePriceDetail is handled and how delivery text is chosen.
     */
    private val cartListType = orderInfo?.cartListType ?: CartListType.List

    /**
     * Reference to the discount row currently placed in items, or null when the response produced
     * none. refreshDiscountItem uses it to find and replace that row.
     */
    private var couponItem: DiscountItemViewModel? = null
    /**
     * The full row list sent with every UpdateItems event. Rows are located by identity through
     * indexOf and remove, so the stored row references must be the same objects that sit in this
     * list.
     */
    private val items = arrayListOf<Any>()
    private val productItems = arrayListOf<Any>() // items 리스트에 추가하기 위한 변수

    /**
     * Created once and reused. loadData and updateUserPhoneNumber write into its observable fields
     * rather than replacing the row.
     */
    private val ordererItem = OrdererItemViewModel(this)
    private val shippingItem = ShippingItemViewModel(
        checkoutStringProvider,
        this
    )
    private val orderedProductsItem = OrderedProductsItemViewModel(this)
    private val sectionHeaderItem = SectionHeaderItemViewModel()
    private val priceSummaryItem = PriceSummaryItemViewModel(this)
    /**
     * Installment month codes indexed the same way as installmentOptions. Index 0 gives "00", and
     * the next entries run "02" to "12", so index 2 gives "03".
     */
    private val installmentMonths = listOf("00", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    /**
     * Display labels for installments, read from a string array resource; selectInstallment shows
     * the label at the chosen index.
     */
    private val installmentOptions = checkoutStringProvider.context.resources.getStringArray(R.array.client_Installment).toList()
    private var pointItem: PaymentAmountItemViewModel? = null
    private var paymentMethodItem: PaymentMethodItemViewModel? = null
    /**
     * Index of the chosen installment. requestPayment reads it only when a card is selected.
     */
    private var installmentIndex = 0

    init {
        checkoutLogService.observeLogs(this@CheckoutViewModel)
    }

    /**
     * The single request body reused for every order info fetch; methods mutate its address,
     * points, coupon, user status and usable point fields. The cart list flag compares orderInfo's
     * own value, not the defaulted cartListType, so a null orderInfo sends 0 even though
     * cartListType becomes List.
     */
    private val orderValidation =
        ValidationOrderInfo(
            orderInfo?.productCartUuids.orEmpty(),
            orderInfo?.removeProductCartUuids.orEmpty(),
            if (orderInfo?.cartListType == CartListType.List) 1 else 0,
            orderInfo?.artistCoupons?.map {
                ValidationArtistCoupon(
                    it.artistUuid,
                    it.couponUuid,
                    it.issueId,
                    it.discountAmount,
                    it.couponType
                )
            }.orEmpty(),
            paymentAmount = orderInfo?.paymentAmount ?: 0L,
            version = orderInfo?.version.orEmpty()
        )

    /**
     * Stores the new address id in the request and refetches. It then rebinds shipping and
     * rebuilds the discount, payment method and point rows from the fresh response before
     * publishing the list.
     */
    fun updateOrderShippingAddressInfo(addressId: String) {
        orderValidation.addressId = addressId
        getCommonOrderInfo { response ->
            shippingItem.bind(response.shippingInfo, true)
            refreshDiscountItem(response)
            refreshPaymentMethodItem(response)
            refreshPointItem(response)
            setEvent(
                CheckoutEvent.UpdateItems(
                    items
                )
            )
        }
    }

    /**
     * The first full build of the screen. Rows are appended to items in a fixed order: orderer,
     * shipping, ordered products, section header, optional discount, payment method, optional
     * point amount, then notices. Per-product rows go into productItems and only join items when
     * the products section is expanded.
     */
    fun loadData() {
        networkStatus.set(NetworkStatus.LOADING)
        checkoutUseCase.getOrderInfo.execute(
            orderValidation
        ) { checkoutResult ->
            networkStatus.set(NetworkStatus.SUCCESS)
            if (checkoutResult is UseCaseResult.Success) {
                val data = checkoutResult.data
                val userInfo = data.userInfo

                // Shows the orderer as name followed by the phone in parentheses; a missing name
                // gives just "(" plus the phone plus ")".
                ordererItem.ordererText.set(
                    buildString {
                        append(userInfo?.name.orEmpty())
                        append("(")
                        append(userInfo?.phoneNumber.orEmpty())
                        append(")")
                    }
                )
                ordererItem.ordererName.set(userInfo?.name.orEmpty())
                ordererItem.ordererPhone.set(userInfo?.phoneNumber.orEmpty())
                items.add(ordererItem)

                items.add(shippingItem)

                val priceInfo = data.priceInfo
                orderedProductsItem.priceDescription = priceInfo?.description.orEmpty()
                orderedProductsItem.products = data.products
                items.add(orderedProductsItem)
                items.add(sectionHeaderItem)

                // For each product group, adds one artist header, then for each cart product a
                // product row followed by its option rows, and finally one delivery row when the
                // group has an artist.
                data.products?.forEach { product ->
                    productItems.add(
                        ArtistHeaderItemViewModel(
                            product.artist?.uuid.orEmpty(),
                            product.artist?.name.orEmpty()
                        )
                    )
                    // The product row is marked available when state equals 1. Every product row
                    // carries the same coupon badge text.
                    product.cartProducts?.forEach { info ->
                        productItems.add(
                            ProductItemViewModel(
                                info.productUuid.orEmpty(),
                                info.title.orEmpty(),
                                ImageUrlBuilder.build(info.image, ImageResolution.LOW).orEmpty(),
                                info.couponAvailable.toBool(),
                                BadgeInfo(
                                    BadgeType.COUPON,
                                    checkoutStringProvider.getString(R.string.Id_CouponPayTitle),
                                    null,
                                    null,
                                    null
                                ),
                                info.state == 1,
                            )
                        )

                        val options = info.options
                        // When an option has no description, its text is only the bulleted
                        // quantity line. Otherwise the description comes first and the quantity
                        // goes on the next line. A null quantity shows as 0.
                        options?.forEachIndexed { index, option ->
                            val description = option.description.orEmpty()
                            val quantity = option.quantity ?: 0
                            productItems.add(
                                OptionItemViewModel(
                                    option.name.orEmpty(),
                                    if (description.isEmpty()) {
                                        checkoutStringProvider.context.getString(
                                            R.string.form_bullet_quantity_colon_value,
                                            quantity.toString()
                                        )
                                    } else {
                                        buildString {
                                            append(description)
                                            append("\n")
                                            append(
                                                checkoutStringProvider.context.getString(
                                                    R.string.form_bullet_quantity_colon_value,
                                                    quantity.toString()
                                                )
                                            )
                                        }
                                    },
                                    option.price ?: 0.0,
                                    if (index == options.lastIndex) {
                                        // The cart product's request message is attached only to
                                        // its last option row. With three options, only index 2
                                        // carries it and the other two get an empty string.
                                        info.requestMessage.orEmpty()
                                    } else {
                                        ""
                                    },
                                    this
                                )
                            )
                        }
                    }
                    // Picks the delivery label shown for the artist group, and passes the raw
                    // shipping fee with it, defaulting to 0.0.
                    product.artist?.let {
                        productItems.add(
                            DeliveryItemViewModel(
                                it.uuid.orEmpty(),
                                when (cartListType) {
                                    // Private carts always show the "none" label, whatever the
                                    // fees are.
                                    CartListType.Private -> {
                                        checkoutStringProvider.getString(R.string.id_074_None)
                                    }
                                    else -> {
                                        // shippingType 1 selects a fixed label before any fee
                                        // checks.
                                        if (it.shippingType == 1) {
                                            checkoutStringProvider.getString(R.string.id_deiveryStyle1)
                                        } else {
                                            // A missing or non-positive base fee counts as free
                                            // shipping. Otherwise the group is free when its order
                                            // amount minus its shipping fee reaches the free
                                            // shipping threshold.
                                            if (it.baseShippingFee != 0.0 && (it.baseShippingFee ?: 0.0) > 0.0) {
                                                // Example: orderAmount 52000, shippingFee 3000 and
                                                // freeShippingAmount 50000 give 49000, which is
                                                // below 50000, so the formatted displayShippingFee
                                                // is shown. An orderAmount of 53000 would show the
                                                // free label instead.
                                                when {
                                                    ((it.orderAmount ?: 0.0) - (it.shippingFee ?: 0.0) >= (it.freeShippingAmount ?: 0.0)) -> {
                                                        checkoutStringProvider.getString(R.string.id_deliveryFree)
                                                    }
                                                    else -> {
                                                        checkoutStringProvider.formatPrice(it.displayShippingFee)
                                                    }
                                                }
                                            } else {
                                                checkoutStringProvider.getString(R.string.id_deliveryFree)
                                            }
                                        }
                                    }
                                },
                                it.shippingFee ?: 0.0
                            )
                        )
                    }
                }

                // The previous couponItem is passed in. The result is added only when it is
                // non-null, but it replaces couponItem even when null.
                val discountItem = d_2.c(couponItem, data, checkoutStringProvider, this)
                if (discountItem != null) {
                    items.add(discountItem)
                }
                couponItem = discountItem

                val paymentItem = d_2.d(data, checkoutStringProvider, this)
                items.add(paymentItem)
                paymentMethodItem = paymentItem

                // The flag tells whether the request carries a usable point amount above zero. The
                // row is optional, and pointItem is set even when it is null.
                val amountItem = d_2.g(data, orderValidation.usablePoint > 0L, this)
                if (amountItem != null) {
                    items.add(amountItem)
                }
                pointItem = amountItem

                // Every notice after the first is built with a true flag, so only the first notice
                // differs.
                data.notices?.forEachIndexed { index, it ->
                    items.add(
                        NoticeItemViewModel(
                            it.title.orEmpty(),
                            BulletTextUtils.fromLines(it.lines ?: emptyList()),
                            index != 0,
                            this
                        )

                    )
                }

                // Runs after the payment method row exists, so installment labels reach the
                // methods that support installments.
                selectInstallment(0)
                shippingItem.bind(data.shippingInfo, false)
                setEvent(
                    CheckoutEvent.UpdateItems(
                        items
                    )
                )

                // Copies the user status and the default shipping address into the request only
                // after the first build, so later refetches send them.
                orderValidation.userStatus = data.userInfo?.status.toIntOrZero()
                orderValidation.addressId = shippingItem.address.selected
                        ?.id.orEmpty() // 배송 정보 최초 입력
                // Runs after pointItem and paymentMethodItem are set, because both feed the total
                // and the point estimate.
                updatePriceSummary()

                bindings.isLoaded.set(true)
                setEvent(
                    CheckoutEvent.ShowTotalPrice(
                        priceInfo?.finalAmount ?: 0.0
                    )
                )
            } else if (checkoutResult is UseCaseResult.Failure) {
                // A Failure is reported with true, while the failure paths of the payment and
                // refresh flows report with false.
                networkStatus.set(NetworkStatus.FAILURE)
                baseEvent.throwableEvent().report(checkoutResult.throwable to true)
            } else if (checkoutResult is UseCaseResult.ApiError) {
                // An API error only switches the screen to FAILURE, without reporting anything.
                networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }

    /**
     * Starts payment. It reuses an order key saved in preferences when one exists; otherwise it
     * requests a new key first, then builds and sends the payment request.
     */
    fun requestPayment() {
        fun requestOrderPayment(orderKey: String) {
            networkStatus.set(NetworkStatus.LOADING)
            // Payment fields are set on the value returned by copy(), and that value is what gets
            // sent.
            val info = orderValidation.copy()
            val payment = paymentMethodItem?.selectedMethod()
            // Only the first card flagged as selected is used; with no selected card, cardId and
            // installment stay null.
            val selectCard = payment?.cards?.firstOrNull { it.isSelected }
            // The payable amount comes from the point row and is truncated to Long. A value of
            // 15800.9 becomes 15800 and goes into both paymentAmount and the payment entry.
            val amount = getPointAmount().toLong()
            info.paymentAmount = amount
            info.payment = ValidationPayment(
                payment?.code.orEmpty(),
                selectCard?.id,
                if (selectCard != null) {
                    // Installment months go out only when a card is selected. An index outside the
                    // list gives null.
                    installmentMonths.getOrNull(installmentIndex)
                } else {
                    null
                },
                payment?.paymentInfo?.paymentCode.orEmpty(),
                amount
            )
            sendOrderPayment(orderKey, info)
        }

        // Reads the stored order key. An empty or missing key falls through to getOrderKay.
        val savedOrderKey = orderKeyManager.preferences.getString("idus_configuration_order_key", null)
        if (!savedOrderKey.isNullOrEmpty()) {
            requestOrderPayment(
                orderKeyManager.preferences.getString("idus_configuration_order_key", null) ?: ""
            )
        } else {
            getOrderKay {
                requestOrderPayment(it)
            }
        }
    }

    /**
     * Requests an order key for the args version. On success it ignores the result value and reads
     * the key back from preferences, passing an empty string if none is stored.
     */
    private fun getOrderKay(onSuccess: (String) -> Unit) {
        networkStatus.set(NetworkStatus.LOADING)
        checkoutUseCase.getOrderKey.execute(
            orderInfo?.version ?: "",
            compositeDisposable
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is UseCaseResult.Success -> {
                    onSuccess(
                        orderKeyManager.preferences.getString("idus_configuration_order_key", null) ?: ""
                    )
                }
                is UseCaseResult.ApiError -> {
                    // An API error reports a generic payment failure message and leaves the status
                    // at SUCCESS.
                    baseEvent.throwableEvent().report(
                        AppException(
                            checkoutStringProvider.getMessage(CheckoutStringProvider.Code.FAIL_PAYMENT)
                        ) to false
                    )
                }
                is UseCaseResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                    baseEvent.throwableEvent().report(result.throwable to false)
                }
            }
        }
    }

    /**
     * Sends the payment request under the order key. On success it decrypts the response, extracts
     * the order number, builds the payment page query and hands everything on to moveToPayment.
     */
    private fun sendOrderPayment(orderKey: String, info: ValidationOrderInfo) {
        checkoutUseCase.sendOrderPayment.execute(
            info,
            orderKey
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is UseCaseResult.Success -> {
                    val paymentResponse = result.data
                    var orderNumber = ""

                    // 응답 데이터는 주문 키로 AES 암호화되어 있다
                    val encrypted = Base64.decode(paymentResponse.encryptedData ?: "", Base64.DEFAULT)
                    // The same order key string, as UTF-8 bytes, is the AES key. cipher.init
                    // throws when that byte length is not a valid AES key size of 16, 24 or 32
                    // bytes, and doFinal throws on data that does not decrypt and unpad.
                    val ivSpec = IvParameterSpec(AesUtils.iv)
                    val keySpec = SecretKeySpec(orderKey.toByteArray(charset("UTF-8")), "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                    // The plaintext must be a JSON object, or the JSONObject constructor throws.
                    val decrypted = String(cipher.doFinal(encrypted), charset("UTF-8"))
                    val json = JSONObject(decrypted)

                    // Joins every top-level JSON entry as key=value with "&", URL-encoding each
                    // value's string form. For example, {"a":1,"b":"x y"} becomes a=1&b= followed
                    // by the encoded "x y". Nested objects are encoded as their JSON text.
                    val params = buildString {
                        for (key in json.keys()) {
                            if (isNotEmpty()) {
                                append("&")
                            }
                            append(key)
                            append("=")
                            append(UrlUtils.encode(json.get(key).toString()))

                            // The order number is taken from the first key whose value is a JSON
                            // object. Values that are not objects make getJSONObject throw; that
                            // exception is logged and the loop moves on. Once a non-empty number
                            // is found, the check stops.
                            if (orderNumber.isEmpty()) {
                                var orderJson: JSONObject? = null
                                try {
                                    if (!key.isNullOrEmpty() && json.has(key)) {
                                        orderJson = json.getJSONObject(key)
                                    }
                                } catch (e: Exception) {
                                    ErrorLogger.log(e)
                                }
                                if (orderJson != null) {
                                    orderNumber = JsonUtils.getString(orderJson, "o_ordernumber")
                                }
                            }
                        }
                    }

                    // Fixed platform flags are always appended. Only a paid amount above zero with
                    // the matching PaymentType code wraps the whole parameter string, AES-encoded
                    // with the order key and URL-encoded, into a single orders parameter.
                    val query = if ((info.payment?.amount ?: 0L) > 0L) {
                        if (PaymentType.NAVER_PAY.codeName == (info.payment?.methodCode ?: "")) {
                            val encoded = AesUtils.AES_Encode(params, orderKey)
                            val orders = buildString {
                                append("orders=")
                                append(UrlUtils.encode(encoded))
                                append("&platform=android&ad_visible=1")
                            }
                            String(orders.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                        } else {
                            params + "&platform=android&ad_visible=1"
                        }
                    } else {
                        params + "&platform=android&ad_visible=1"
                    }

                    // The original response is passed along because its payment URL is what the
                    // screen finally opens.
                    moveToPayment(paymentResponse, orderNumber, query, info)
                }
                is UseCaseResult.ApiError -> {
                    baseEvent.throwableEvent().report(
                        AppException(
                            checkoutStringProvider.getMessage(CheckoutStringProvider.Code.FAIL_PAYMENT)
                        ) to false
                    )
                }
                is UseCaseResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                    baseEvent.throwableEvent().report(result.throwable to false)
                }
            }
        }
    }

    /**
     * Asks for the payment page with the order number and query. On success it builds two
     * analytics records from the current product list and price info, then emits MoveToPayment;
     * only a Failure result is reported.
     */
    private fun moveToPayment(
        paymentResponse: PaymentResponse,
        orderNumber: String,
        query: String,
        info: ValidationOrderInfo
    ) {
        checkoutUseCase.requestPaymentPage.execute(
            orderNumber,
            query
        ) { useCaseResponse ->
            when (useCaseResponse) {
                is UseCaseResult.Success -> {
                    // The URL comes from the earlier payment response, not from this call's
                    // result.
                    val paymentUrl = paymentResponse.payment?.url.orEmpty()
                    val priceInfo = pointItem?.priceInfo

                    // LinkedHashSet drops duplicate cart uuids and keeps first-seen order; they
                    // are joined with commas.
                    val cartUuids = LinkedHashSet<String>()
                    val artistLogs = orderedProductsItem.products?.map { product ->
                        PaymentArtistLog(
                            product.cartProducts?.map { cartProduct ->
                                cartUuids.add(cartProduct.uuid.orEmpty())
                                val options = cartProduct.options
                                // Quantity and price are sums over the cart product's options, and
                                // the option prices are added as they are. Prices 12000.0 and
                                // 3500.5 give 15500.5, stored as 15500.
                                PaymentProductLog(
                                    options?.sumOf { it.quantity ?: 0 } ?: 0,
                                    (options?.sumOf { it.price ?: 0.0 } ?: 0.0).toLong(),
                                    cartProduct.productUuid.orEmpty(),
                                    cartProduct.title.orEmpty()
                                )
                            }.orEmpty()
                        )
                    }.orEmpty()

                    // The first amount is the amount actually sent with the payment; the others
                    // come from the point row's price info, defaulting to 0.
                    val paymentLog = PaymentLog(
                        info.paymentAmount,
                        (priceInfo?.productAmount ?: 0.0).toLong(),
                        (priceInfo?.paymentAmount ?: 0.0).toLong(),
                        (priceInfo?.shippingAmount ?: 0.0).toLong(),
                        orderNumber,
                        cartUuids.joinToString(","),
                        artistLogs
                    )

                    val orderPriceInfo = pointItem?.priceInfo
                    val logCartUuids = LinkedHashSet<String>()
                    // Flattens all cart products across artists into one list, using the same
                    // quantity and price sums as above but truncated to Int.
                    val productLogs = orderedProductsItem.products?.flatMap { product ->
                        product.cartProducts?.map { cartProduct ->
                            logCartUuids.add(cartProduct.uuid.orEmpty())
                            val options = cartProduct.options
                            OrderProductLogInfo(
                                cartProduct.productUuid.orEmpty(),
                                options?.sumOf { it.quantity ?: 0 } ?: 0,
                                (options?.sumOf { it.price ?: 0.0 } ?: 0.0).toInt()
                            )
                        }.orEmpty()
                    }.orEmpty()

                    // Combines the previous page and section from the tracking args with the card,
                    // coupon, amount and point values from the sent request; a missing card id
                    // becomes 0.
                    val orderLog = OrderLog(
                        checkoutInfo?.prevPage.orEmpty(),
                        checkoutInfo?.prevSection.orEmpty(),
                        productLogs,
                        orderNumber,
                        info.payment?.cardId.toIntOrZero(),
                        info.paymentAmount.toInt(),
                        info.idusCoupon?.id.orEmpty(),
                        (orderPriceInfo?.paymentAmount ?: 0.0).toInt(),
                        info.idusPoint,
                        null
                    )

                    setEvent(
                        CheckoutEvent.MoveToPayment(
                            paymentUrl,
                            paymentLog,
                            orderLog
                        )
                    )
                }
                is UseCaseResult.Failure -> {
                    baseEvent.throwableEvent().report(useCaseResponse.throwable to false)
                }
            }
        }
    }

    /**
     * The payable amount shown by the point row, or 0.0 when there is no point row or no value.
     */
    fun getPointAmount() : Double =
        pointItem?.amount?.get() ?: 0.0

    /**
     * Stores the index and sets the matching label on every method that supports installments. An
     * index outside the labels gives an empty label.
     */
    fun selectInstallment(index: Int) {
        installmentIndex = index

        paymentMethodItem?.methods?.forEach { model ->
            if (model.supportsInstallment) {
                model.installmentText.set(
                    installmentOptions.getOrNull(index) ?: ""
                )
            }
        }
    }

    /**
     * Changes the card, then on success refetches order info to rebuild the payment method and
     * point rows.
     */
    fun updateCard(cardId: String) {
        networkStatus.set(NetworkStatus.LOADING)
        checkoutUseCase.updateCard.execute(
            cardId
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is UseCaseResult.Success -> {
                    getPaymentMethodInfo()
                }
                is UseCaseResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                    baseEvent.throwableEvent().report(result.throwable to false)
                }
            }
        }
    }

    /**
     * Replaces the payment method row in place. The old row is always removed, and a new one is
     * inserted at the same position only when that position is above 0; the current installment is
     * then applied to it again.
     */
    private fun refreshPaymentMethodItem(response: OrderInfoResponse) {
        paymentMethodItem?.let {
            val i = items.indexOf(it)
            items.remove(it)

            if (i > 0) {
                val item = d_2.d(response, checkoutStringProvider, this)

                items.add(i, item)

                paymentMethodItem = item

                selectInstallment(installmentIndex)
            }
        }
    }

    /**
     * Replaces the point row at its old position, using the same above-0 rule. A null result
     * leaves the row out and clears pointItem. The price summary is updated even when there was no
     * point row.
     */
    private fun refreshPointItem(response: OrderInfoResponse) {
        pointItem?.let {
            val i = items.indexOf(it)
            items.remove(it)

            if (i > 0) {
                val item = d_2.g(response, orderValidation.usablePoint > 0L, this)

                if (item != null) {
                    items.add(i, item)
                }

                pointItem = item
            }
        }

        updatePriceSummary()
    }

    /**
     * Recomputes the bottom total text and the point estimate from the point row and the selected
     * payment method.
     */
    fun updatePriceSummary() {
        bindings.totalPaymentText.set(
            getPointAmount().run {
                when {
                    // A payable amount of exactly 0.0 shows the free text; any other value is
                    // formatted into the total template.
                    this == 0.0 -> checkoutStringProvider.getString(R.string.id_PayAccountFree)
                    else -> {
                        checkoutStringProvider.context.getString(R.string.format_total_price_and_payment, this)
                    }
                }
            }
        )

        // The estimate row is flagged visible only when the selected method's estimate is above
        // 0.0, but its text is still formatted with 0.0 otherwise.
        bindings.hasPointEstimate.set((paymentMethodItem?.selectedMethod()?.pointEstimate ?: 0.0) > 0.0)
        bindings.pointEstimateText.set(
            checkoutStringProvider.context.getString(
                R.string.format_point_estimate,
                paymentMethodItem?.selectedMethod()?.pointEstimate ?: 0.0
            )
        )
    }

    /**
     * Does nothing until loadData has created a payment method row.
     */
    private fun getPaymentMethodInfo() {
        if (paymentMethodItem != null) {
            getCommonOrderInfo { response ->
                refreshPaymentMethodItem(response)
                refreshPointItem(response)
                setEvent(
                    CheckoutEvent.UpdateItems(
                        items
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the discount row from a response and syncs the request's point and coupon with it.
     * It then places the new row where the old one was, or right after the price summary or
     * section header, whichever comes later in the list.
     */
    private fun refreshDiscountItem(response: OrderInfoResponse) {
        val discountItem =
            d_2.c(
                couponItem,
                response,
                checkoutStringProvider,
                this
            )

        // The request's point is overwritten with the amount the server reports as used,
        // defaulting to 0.
        orderValidation.idusPoint = response.discountInfo?.point?.usedAmount ?: 0
        orderValidation.idusCoupon = discountItem?.coupon?.let { coupon ->
            ValidationIdusCoupon(
                coupon.id.orEmpty(),
                coupon.code.orEmpty()
            )
        }

        val currentItem = couponItem
        // When no discount row comes back, the old one is removed, the list is published, and the
        // method returns early, leaving couponItem pointing at the removed row.
        val index = if (discountItem == null) {
            if (currentItem != null) {
                items.remove(currentItem)
                setEvent(
                    CheckoutEvent.UpdateItems(
                        items
                    )
                )
            }
            return
        } else if (currentItem != null) {
            val i = items.indexOf(currentItem)
            items.remove(currentItem)
            i
        } else {
            -1
        }.let { i ->
            if (i != -1) {
                i
            } else {
                // Example: section header at 3 and no price summary gives max(-1, 3) + 1 = 4. When
                // neither row is in the list, the result is 0, which the check below rejects.
                max(
                    items.indexOf(priceSummaryItem),
                    items.indexOf(sectionHeaderItem)
                ) + 1
            }
        }

        // Index 0 is never used, so the new row is only stored and inserted at a position after
        // the first row.
        if (index > 0) {
            couponItem = discountItem
            items.add(index, discountItem)
        }
    }

    /**
     * Sends the reformatted phone number for the session user. On success it emits the caller's
     * success text and writes the server's phone number into the session and the orderer row.
     */
    fun updateUserPhoneNumber(phoneNumber: String, success: String) {
        networkStatus.set(NetworkStatus.LOADING)
        // Creates and stores an empty session when none exists; the request then uses an empty
        // user id.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        checkoutUseCase.updateUserPhone.execute(
            session.userInfo?.id.orEmpty(),
            PhoneUtils.strPhoneNumber(phoneNumber)
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)

            if (result is UseCaseResult.Success) {
                setEvent(
                    CheckoutEvent.PhoneNumberUpdated(
                        success
                    )
                )

                // The success data is cast to SignInResponse, and the cast throws for any other
                // type. A null phone number is formatted from an empty string.
                val userPhoneNumber = PhoneUtils.strPhoneNumber(
                    (result.data as SignInResponse).phoneNumber ?: ""
                )

                // Updates the cached user info only when it exists.
                UserSession.getUserInfo()?.let {
                    it.phoneNumber = userPhoneNumber
                    UserSession.setUserInfo(it)
                }

                // Keeps the existing name and rebuilds the orderer text with the new number.
                ordererItem.apply {
                    ordererText.set("${ordererName.get()}($userPhoneNumber)")
                    ordererPhone.set(userPhoneNumber)
                }
            } else if (result is UseCaseResult.ApiError) {
                // An API error shows the wrong-number message, while a Failure prefers the
                // throwable's own message.
                setEvent(
                    CheckoutEvent.ShowMessage(
                        checkoutStringProvider.getMessage(CheckoutStringProvider.Code.WRONG_PHONE_NUMBER)
                    )
                )
            } else if (result is UseCaseResult.Failure) {
                setEvent(
                    CheckoutEvent.ShowMessage(
                        result.throwable?.message
                            ?: checkoutStringProvider.getMessage(CheckoutStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER)
                    )
                )
            }
        }
    }

    /**
     * Refetches order info with the current request and passes only successful data on. An
     * ApiError result matches no branch, so the status stays at SUCCESS and onSuccess is not
     * called.
     */
    private fun getCommonOrderInfo(onSuccess: (OrderInfoResponse) -> Unit) {
        networkStatus.set(NetworkStatus.LOADING)
        checkoutUseCase.getOrderInfo.execute(
            orderValidation
        ) { result ->
            networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is UseCaseResult.Success -> {
                    onSuccess(result.data)
                }
                is UseCaseResult.Failure -> {
                    networkStatus.set(NetworkStatus.FAILURE)
                    baseEvent.throwableEvent().report(result.throwable to false)
                }
            }
        }
    }

    /**
     * Handles the price detail toggle. Expanding fills the summary row and inserts it right after
     * the section header; collapsing removes it. Private carts ignore the toggle.
     */
    private fun onUiEvent(entity: EventEntity) {
        when (entity) {
            is CheckoutEvent.TogglePriceDetail -> {
                if (cartListType != CartListType.Private) {
                    if (entity.isExpanded) {
                        // Nothing is inserted when the section header is not in the list.
                        val i = items.indexOf(sectionHeaderItem)
                        if (i >= 0) {
                            priceSummaryItem.run {
                                showDivider.set(false) // 구분선 X
                                // One artist name per product group, one per line, so each line
                                // matches the shipping fee on the same line below.
                                artistNames.set(
                                    buildString {
                                        orderedProductsItem.products?.mapIndexed { index, dataObject ->
                                            if (index != 0) {
                                                append("\n")
                                            }

                                            append(dataObject.artist?.name.orEmpty())
                                        }
                                    }
                                )
                                shippingFees.set(
                                    buildString {
                                        orderedProductsItem.products?.mapIndexed { index, productArtist ->
                                            if (index != 0) {
                                                append("\n")
                                            }

                                            append(checkoutStringProvider.formatPrice(productArtist.artist?.totalShippingFee))
                                        }
                                    }
                                )
                                totalShippingFee.set(
                                    checkoutStringProvider.formatPrice(
                                        orderedProductsItem.products?.sumOf { dataObject ->
                                            dataObject.artist?.totalShippingFee ?: 0.0
                                        } ?: 0.0
                                    )
                                )
                            }

                            // The contains check prevents inserting the summary twice when expand
                            // is sent repeatedly.
                            if (!items.contains(priceSummaryItem)) {
                                items.add(
                                    i + 1,
                                    priceSummaryItem
                                )
                            }
                        }
                    } else {
                        items.remove(priceSummaryItem)
                    }

                    setEvent(
                        CheckoutEvent.UpdateItems(
                            items
                        )
                    )
                }
            }
        }
    }

    /**
     * Routes row actions. onUiEvent runs first for every entity, then each action updates the
     * request or the list and usually triggers a refresh or a summary update.
     */
    override fun onBeforeEntityUpdated(entity: ActionEntity) {
        onUiEvent(entity)
        when (entity) {
            is CheckoutAction.ConfirmOrderer -> {
                // Confirming the orderer marks the user status as 1 in the request sent with later
                // fetches.
                orderValidation.userStatus = 1
            }
            is CheckoutAction.ToggleProducts -> {
                // Expanding inserts all per-product rows right after the ordered products row;
                // collapsing removes them by identity.
                if (entity.isExpanded) {
                    val i = items.indexOf(orderedProductsItem)
                    if (i >= 0) {
                        items.addAll(
                            i + 1,
                            productItems
                        )
                    }
                } else {
                    items.removeAll(productItems)
                }
                setEvent(
                    CheckoutEvent.UpdateItems(
                        items
                    )
                )
            }
            is CheckoutAction.SelectCoupon -> {
                applyCoupon(entity.coupon)
            }
            is CheckoutAction.UsePoint -> {
                // IDUS points go to idusPoint, and every other point type goes to artistPoint
                // before the refetch.
                when (entity.pointType) {
                    PointType.IDUS -> {
                        orderValidation.idusPoint = entity.amount
                    }
                    else -> {
                        orderValidation.artistPoint = entity.amount
                    }
                }

                // A refetch rebuilds the discount, payment method and point rows from the server's
                // answer.
                getCommonOrderInfo { response ->
                    getDiscountInfo(response)
                }
            }
            is CheckoutAction.SelectPaymentMethod -> {
                // Exactly the methods whose code matches are marked selected, and all others are
                // cleared.
                paymentMethodItem?.methods?.forEach { model ->
                    model.isSelected.set(model.code == entity.code)
                }
                updatePriceSummary()
            }
            is CheckoutAction.UpdateUsablePoint -> {
                // Only the request field and the summary change here; no refetch happens.
                val usablePoint = entity.point
                orderValidation.usablePoint = usablePoint.toLong()
                updatePriceSummary()
            }
        }
    }

    /**
     * Refreshes in this order: discount first, because it writes the point and coupon into the
     * request, then payment method, then the point row with its summary, and finally publishes the
     * list.
     */
    private fun getDiscountInfo(response: OrderInfoResponse) {
        refreshDiscountItem(response)
        refreshPaymentMethodItem(response)
        refreshPointItem(response)
        setEvent(
            CheckoutEvent.UpdateItems(
                items
            )
        )
    }

    /**
     * Sets or clears the request coupon. A null coupon clears it.
     */
    fun applyCoupon(coupon: Coupon?) {
        orderValidation.idusCoupon = coupon?.let { coupon ->
            ValidationIdusCoupon(
                coupon.id.orEmpty(),
                coupon.code.orEmpty()
            )
        }
        // When any points are in use, both are zeroed and the point inputs are cleared. A
        // CouponReset event is emitted instead of refetching, so the server is not asked again on
        // this path.
        if (orderValidation.idusPoint > 0 || orderValidation.artistPoint > 0) {
            orderValidation.idusPoint = 0
            orderValidation.artistPoint = 0

            couponItem?.apply {
                idusPointItem.inputValue = ""
                artistPointItem.inputValue = ""
            }

            setEvent(
                CheckoutEvent.CouponReset(
                    coupon
                )
            )
        } else {
            getCommonOrderInfo { response ->
                getDiscountInfo(response)
            }
        }
    }

    /**
     * Disposes the subscriptions added by the order key request.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

}
