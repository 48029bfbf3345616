/*
 * Drives an online-class checkout screen: it asks the checkout API for the order sheet, pushes
 * each part of the response into child view models, and turns the chosen payment into an intent
 * that opens the payment page. Every request (load, both refreshes, payment) shares the single
 * `disposable`, so only one runs at a time and a call made meanwhile is dropped. Observers on the
 * child view models' coupon, payment method, point, card and price-loading values trigger a
 * refresh or a text update, and `onCleared` detaches them. `load` must run first, because the
 * refreshes and `postPayment` read the saved `checkoutParams`.
 */
package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import api.CheckoutApi
import base.BaseViewModel
import checkout.PriceItem
import checkout.ShippingViewModel
import provider.StringProvider
import com.google.android.gms.internal.measurement.k8_2
import coupon.CouponItem
import viewevent.ViewEvent
import app.util3.orFalse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.Pair
import kotlin.Triple
import kr.jalveren.clazz.online.client.api.model.checkout.CheckoutRequest
import kr.jalveren.clazz.online.client.api.model.checkout.CheckoutResponse
import kr.jalveren.clazz.online.client.api.model.checkout.Prep
import kr.jalveren.clazz.online.client.api.model.payment.PaymentRequest
import kr.jalveren.clazz.online.client.api.model.payment.PaymentResponse
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.jalveren.iduscommon.v2.ui.checkout.viewmodel.CouponViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import app.logging2.AppLog as ErrorLogger
import mapper.toShippingOption
import shipping.ShippingShortAddress
import onlineclass.OnlineClassLogInfo
import checkoutobservers.CheckoutStatus

/**
 * The child view models are assigned from outside; each one left null is skipped when a response
 * is applied and when observers are removed.
 */
class CheckoutViewModel(
        val checkoutApi: CheckoutApi,
        val resources: Resources,
        stringProvider: StringProvider
) : BaseViewModel() {
    //region live data
    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * The Boolean is true only for failures of the first `load`; refresh and payment failures post
     * false.
     */
    val errorEvent = MutableLiveData<Pair<Throwable, Boolean>>()
    /**
     * Always created and given this view model, unlike the nullable children below.
     */
    val shippingViewModel: ShippingViewModel = ShippingViewModel(stringProvider, this)
    var purchaserViewModel: PurchaserViewModel? = null
    var orderInformationViewModel: OrderInformationViewModel? = null
    var couponViewModel: CouponViewModel? = null
    var paymentMethodViewModel: PaymentMethodViewModel? = null
    var paymentPriceViewModel: PaymentPriceViewModel? = null
    var noticeViewModel: NoticeViewModel? = null
    //endregion

    val totalPriceText = MutableLiveData<String>()

    /** The request state and failures that the screen observes (CheckoutStateObserver, CheckoutEventObserver). */
    val status = CheckoutStatus(networkStatus, errorEvent)

    /** A load with the materials the detail's option sheet picked (one of each). */
    fun load(clazzId: Int, ticketId: Int?, preps: ArrayList<kr.jalveren.clazz.online.client.api.model.detail.Prep>?, reverse: Boolean) =
        load(clazzId, ticketId, preps?.mapNotNull { prep -> prep.id?.let { Prep(it, 1) } } as List<Prep>?, reverse)
    /**
     * Written together with `totalPriceText` by `setConfirmationData`.
     */
    val expectedPointText = MutableLiveData<String>()

    //region logging
    val sessionId = EventTracker.getSessionId()
    /**
     * Taken from `response.price.payment` each time a response is applied; the observers use 0.0
     * until then, and the payment intent carries it as PAYMENT_PRICE and, as a Long, in the log
     * info.
     */
    var paymentPrice: Double? = null
    //endregion

    var disposable: Disposable? = null
    /**
     * Must be set before a payment succeeds, since the payment chain calls it to launch the next
     * page.
     */
    lateinit var navigator: Navigator
    /**
     * Set even when `load` returns early because a request is running.
     */
    var clazzId: Int = 0

    //region saved params
    var checkoutParams: Triple<Int, Int?, List<Prep>?>? = null
    //endregion

    val couponObserver = Observer<Pair<CouponItem?, Int?>> { pair ->
        if (pair != null) {
            // The product coupon travels as its `couponUserId` and the system coupon as a plain
            // id; both go into a new checkout request.
            val productCouponId = pair.first?.couponUserId
            val systemCouponId = pair.second
            refresh(productCouponId, systemCouponId)
        }
    }

    /**
     * Only rebuilds the summary texts from the last known price; no request is sent.
     */
    val paymentMethodObserver = Observer<PaymentMethod> { method ->
        if (method != null) {
            setConfirmationData(paymentPrice ?: 0.0, method).subscribe()
        }
    }

    /**
     * A point change recomputes the texts with the currently selected method; with no method
     * selected nothing happens.
     */
    val pointObserver = Observer<Int> { point ->
        if (point != null) {
            paymentMethodViewModel?.selectedPaymentMethod?.value?.let {
                setConfirmationData(paymentPrice ?: 0.0, it).subscribe()
            }
        }
    }

    /** Back from the card form: the order sheet is loaded again with the same choices (its payment methods' cards). */
    val cardRegisteredObserver = Observer<app.util3.ConsumableEvent<Unit>> { event ->
        event?.getContentIfNotHandled()?.let { refresh(paymentPriceViewModel?.isPriceLoading?.value ?: false) }
    }

    /**
     * The flag's new value is passed straight on as the `reverse` argument of the refresh.
     */
    val priceLoadingObserver = Observer<Boolean> { isPriceLoading ->
        if (isPriceLoading != null) {
            refresh(isPriceLoading)
        }
    }

    /**
     * Sends the payment for the saved class and maps the response into an intent for the payment
     * page.
     */
    fun postPayment(request: PaymentRequest) {
        // Dropped while any load, refresh or payment is still running.
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }

        // The `!!` needs a prior `load`, which is the only place `checkoutParams` is set.
        disposable = checkoutApi.requestPayment(checkoutParams!!.first, request)
            .map {
                val response = it.data as PaymentResponse
                Intent().apply {
                    putExtra("CLASS", true)
                    putExtra("ONLINE_CLASS", true)
                    putExtra("URL", response.bookingUrl)
                    putExtra("PAYMENT_PRICE", paymentPrice)
                    putExtra("ID", checkoutParams!!.first)
                    putExtra("QUANTITY", 1)
                    putExtra(
                        "ONLINE_LOG_INFO", OnlineClassLogInfo(
                            checkoutParams!!.first,
                            response.orderId ?: 0,
                            paymentPrice?.toLong() ?: 0L,
                            sessionId
                        )
                    )
                    // ONLINE_TYPE comes from the saved coupon slot and prep list: for example, a
                    // non-null second with a null or empty list gives "online_class", a null
                    // second with two preps gives "online_prep", both present give
                    // "online_class_prep", and neither gives no extra.
                    checkoutParams?.run {
                        third.run {
                            var type: String? = null
                            if (second != null && isNullOrEmpty()) {
                                type = "online_class"
                            } else if (second == null && !isNullOrEmpty()) {
                                type = "online_prep"
                            } else if (second != null && !isNullOrEmpty()) {
                                type = "online_class_prep"
                            }
                            type?.let {
                                putExtra("ONLINE_TYPE", it)
                            }
                        }
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                networkStatus.value = NetworkStatus.LOADING
            }
            .doOnSuccess {
                networkStatus.value = NetworkStatus.SUCCESS
            }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                errorEvent.value = Pair(it, false)
            }
            .flatMapObservable {
                // Runs only after a successful response, on the main thread, with the intent built
                // above.
                navigator.launchWithIntent(Navigator.Page.PG_PAYMENT, it)
            }
            .subscribe({
            }) { t -> ErrorLogger.log(t) }
    }

    /**
     * Stops a running request and removes every observer this class registers on the children, so
     * they do not outlive it.
     */
    public override fun onCleared() {
        disposable?.dispose()
        couponViewModel?.run {
            couponSelection.removeObserver(couponObserver)
        }
        paymentMethodViewModel?.run {
            this.selectedPaymentMethod.removeObserver(paymentMethodObserver)
            this.point.removeObserver(pointObserver)
            this.cardRegistered.removeObserver(cardRegisteredObserver)
        }

        paymentPriceViewModel?.let {
            it.isPriceLoading.removeObserver(priceLoadingObserver)
        }
    }

    /**
     * Saves the class, coupon slot and preps for later refreshes and payment, then fetches the
     * order sheet once.
     */
    fun load(clazzId: Int, productCouponId: Int?, tendencies: List<Prep>?, reverse: Boolean) {
        this.clazzId = clazzId
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        // Saved only past the guard, so a dropped call keeps the previous parameters even though
        // `clazzId` has changed.
        checkoutParams = Triple(clazzId, productCouponId, tendencies)
        // `fromCallable` builds the request only when the chain is subscribed.
        disposable = Single.fromCallable {
            CheckoutRequest(productCouponId, tendencies, reverse)
        }.flatMap {
            checkoutApi.checkout(clazzId, it)
        }.flatMapCompletable {
            // false lets the shipping section be filled on this first load.
            applyCheckoutResponse(it.data as CheckoutResponse, false)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                networkStatus.value = NetworkStatus.LOADING
            }
            .doOnComplete {
                networkStatus.value = NetworkStatus.SUCCESS
            }
            .doOnError {
                networkStatus.value = NetworkStatus.FAILURE
                errorEvent.value = Pair(it, true)
            }
            .subscribe({
            }) { t -> ErrorLogger.log(t) }
    }

    // re-requests checkout data for the saved class; restores the last coupon selection on failure
    private fun refresh(productCouponId: Int?, systemCouponId: Int?) {
        // Same single-request rule as `load`, written as a positive check.
        if (disposable == null || disposable!!.isDisposed) {
            disposable = Single.fromCallable {
                CheckoutRequest(productCouponId, systemCouponId)
            }.flatMap {
                checkoutApi.checkout(checkoutParams!!.first, it)
            }.flatMapCompletable {
                applyCheckoutResponse(it.data as CheckoutResponse, true)
            }.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    networkStatus.value = NetworkStatus.LOADING
                }
                .doOnComplete {
                    networkStatus.value = NetworkStatus.SUCCESS
                }
                .doOnError {
                    // Puts back the previous coupon choice so the screen matches the last order
                    // sheet the server accepted.
                    couponViewModel?.run {
                        lastCouponSelection?.let { selection ->
                            couponSelection.value = selection
                        }
                    }
                    networkStatus.value = NetworkStatus.FAILURE
                    errorEvent.value = Pair(it, false)
                }
                .subscribe({
                }) { t -> ErrorLogger.log(t) }
        }
    }

    // re-requests checkout data for the saved class; flips the price flag back on failure
    private fun refresh(reverse: Boolean) {
        if (disposable == null || disposable!!.isDisposed) {
            disposable = Single.fromCallable {
                // Reuses the saved coupon slot and prep list, changing only `reverse`.
                CheckoutRequest(checkoutParams?.second, checkoutParams?.third, reverse)
            }.flatMap {
                checkoutApi.checkout(checkoutParams!!.first, it)
            }.flatMapCompletable {
                applyCheckoutResponse(it.data as CheckoutResponse, true)
            }.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    networkStatus.value = NetworkStatus.LOADING
                }
                .doOnComplete {
                    networkStatus.value = NetworkStatus.SUCCESS
                }
                .doOnError {
                    // Inverts the price-loading flag to undo the toggle that started this refresh;
                    // the cast requires the flag to hold a value.
                    paymentPriceViewModel?.isPriceLoading?.let { flag ->
                        flag.value = !(flag.value as Boolean)
                    }
                    networkStatus.value = NetworkStatus.FAILURE
                    errorEvent.value = Pair(it, false)
                }
                .subscribe({
                }) { t -> ErrorLogger.log(t) }
        }
    }

    /**
     * A null address clears the shipping option and sets `hasShippingAddress` to false; `isModify`
     * adds a confirmation message first.
     */
    fun setShippingAddress(address: ShippingShortAddress?, isModify: Boolean) {
        shippingViewModel.run {
            if (isModify) {
                messageEvent.value = ViewEvent.ShowMessage(stringProvider.getString(R.string.changed_shipping_address))
            }

            val option = address?.let { toShippingOption(it, stringProvider) }
            shippingAddress.set(option)
            hasShippingAddress.set(option != null)
        }
    }

    /**
     * Called inside `flatMapCompletable`, so its direct writes happen when the response arrives,
     * before `observeOn`; the returned Completable merges the children's `setData` results and the
     * summary update.
     */
    fun applyCheckoutResponse(response: CheckoutResponse, isRefresh: Boolean): Completable {
        paymentPrice = response.price.payment

        // shipping
        if (!isRefresh) {
            // Only on the first load, so a refresh does not replace the address shown.
            setShippingAddress(response.deliveryAddress?.let { k8_2.e(it, true) }, false)
            shippingViewModel.isDeliveryInfoVisible.set(response.isVisibleDeliveryInfo.orFalse())
        }

        // purchaser
        val purchaser = purchaserViewModel?.setData(response.userName, response.userPhone)

        // order
        val order = orderInformationViewModel?.setData(response.lecture?.title, response.products)

        // coupon
        val coupon = couponViewModel?.run {
            // A null or empty coupon list stays null; otherwise an entry with id -1 is inserted
            // first, so two server coupons become three items with the added one at index 0.
            val list = response.coupons?.takeIf { it.isNotEmpty() }?.let {
                ArrayList(it.map { item ->
                    CouponItem(
                        item.id,
                        item.couponUserId,
                        item.title,
                        item.price,
                        item.rate,
                        item.requirement,
                        item.maxDiscount,
                        item.priceDiscount,
                        item.toDate,
                        item.isAvailable
                    )
                }).apply {
                    // placeholder entry with id -1 at the top of the list
                    (this as ArrayList<CouponItem>).add(
                        0,
                        CouponItem(
                            -1,
                            -1,
                            "",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            true
                        )
                    )
                }
            }
            // The coupon view model also receives the points held and usable.
            setData(list, response.point?.have, response.point?.available)
        }

        // payment method
        val paymentMethod = paymentMethodViewModel?.setData(response.paymentMethods, response.price.payment)

        // payment price
        val paymentPrice = paymentPriceViewModel?.setData(
            ArrayList<PriceItem>(1).apply {
                // A single line showing the sales price label with the total; the payment amount
                // is passed separately as the second argument.
                add(PriceItem().apply {
                    label.setValue(resources.getString(R.string.sales_price))
                    amount.setValue(response.price.total)
                })
            }, response.price.payment
        )

        // notice
        val notice = noticeViewModel?.setData(response.notice.title, response.notice.contents)

        // Prefers the method already selected; without one it takes the response's first method,
        // which needs a non-empty `paymentMethods` list.
        val confirmationData = setConfirmationData(
            response.price.payment,
            paymentMethodViewModel?.selectedPaymentMethod?.value ?: response.paymentMethods[0]
        )

        return Completable.mergeArray(
            purchaser,
            order,
            coupon,
            paymentMethod,
            paymentPrice,
            notice,
            confirmationData
        )
    }


    fun setConfirmationData(
        totalPrice: Double,
        paymentMethod: PaymentMethod
    ): Completable {
        // Nothing runs until subscribed; `observeOn` moves the LiveData writes to the main thread,
        // and `totalPrice` is read from the parameter rather than the emitted value.
        return Single.just(totalPrice)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                totalPriceText.value = String.format(
                    resources.getString(R.string.format_total_price_and_payment),
                    totalPrice
                )
                // `expectedPoint` comes from the given method, so switching methods changes this
                // text without a new request.
                expectedPointText.value = String.format(
                    resources.getString(R.string.format_expected_point),
                    paymentMethod.expectedPoint
                )
                Completable.complete()
            }
    }
}
