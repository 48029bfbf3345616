/*
 * This view model drives a checkout screen for an offline class. Setting checkoutInfo fires a
 * callback that builds the header, the booking summary, and the discount, payment-method and price
 * child models. Setting priceOptionInfo refreshes only the last three. postPriceOption builds a
 * request from the current child state and writes the server's answer back into priceOptionInfo,
 * which runs that callback again. postPayment gets a payment URL, posts a form to it, and passes
 * the final URL and class details to the navigator. navigator and fragmentManager are lateinit, so
 * they must be assigned before the first info value arrives or a payment starts.
 */
package kr.jalveren.clazz.offline.client.ui.checkout.viewmodel

import android.app.Application
import android.content.Intent
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutPriceOptionInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.CouponInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.PointInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.PriceInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.PriceOptionRequest
import kr.jalveren.clazz.offline.client.api.model.payment.PaymentInfo
import kr.jalveren.clazz.offline.client.api.model.payment.PaymentRequest
import kr.jalveren.clazz.offline.client.api.model.payment.ReserveInfo
import kr.jalveren.clazz.offline.client.api.model.payment.CouponInfo as PaymentCouponInfo
import kr.jalveren.clazz.offline.client.api.model.payment.PointInfo as PaymentPointInfo
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import checkoutmodel.CheckoutHeader
import checkoutmodel.CheckoutSummary
import checkoutmodel.PaymentMethodList
import coupon.CouponItem
import api.CheckoutApi
import app.util3.ConsumableEvent
import session.UserSession
import offlineclass.OfflineClassLogInfo
import okhttp3.Request
import okhttp3.OkHttpClient
import okhttp3.MultipartBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The application argument is neither a property nor used in the shown body, so only api is kept.
 */
class CheckoutViewModel(val api: CheckoutApi, application: Application) : ViewModel() {

    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    lateinit var fragmentManager: FragmentManager

    /**
     * Holds the payment subscription; postPayment refuses to start another while this one is not
     * disposed.
     */
    private var disposable: Disposable? = null
    /**
     * The same LiveData instance is handed to PaymentMethodList, so the payment-method list emits
     * its events through this view model.
     */
    val events = MutableLiveData<ConsumableEvent<Unit>>()

    // States
    val networkStatus = ObservableField<NetworkStatus>()
    /**
     * Every writer in this class stores the throwable paired with false.
     */
    val error = ObservableField<Pair<Throwable, Boolean>>()

    val checkoutInfo = ObservableField<CheckoutInfo>()
    val priceOptionInfo = ObservableField<CheckoutPriceOptionInfo>()

    val summaryHeader = ObservableField<CheckoutHeader>()
    val checkoutSummary = ObservableField<CheckoutSummary>()
    val couponList = ObservableField<DiscountViewModel>()
    val paymentMethods = ObservableField<PaymentMethodList>()
    val paymentPrice = ObservableField<PaymentPriceViewModel>()

    /**
     * Created once per view model and passed in OfflineClassLogInfo, so every payment attempt from
     * one screen shares one log session.
     */
    val logSessionId = EventTracker.newSessionId()

    /**
     * Ignores sender and propertyId and rebuilds from the current value; a null value stops it
     * before any child model is touched.
     */
    private val checkoutInfoCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val info = checkoutInfo.get() ?: return

            info.run {
                val header = CheckoutHeader(eduTitle, eduDate)
                summaryHeader.set(header)
                // data binding property id
                summaryHeader.notifyPropertyChanged(189)

                // CheckoutInfo holds no end time in any version (the response has no edu_end_time), so it stays unset.
                val summary = CheckoutSummary(eduTitle, eduDate, eduStartTime, null, eduMainImgUrl)
                // The booker that the checkout shows (the user) is the one the payment requests send.
                summary.reserveName.set(userName)
                summary.reserveCellphone.set(userCellphone)
                checkoutSummary.set(summary)
                checkoutSummary.notifyChange()

                // These three updates run in this order on both callbacks.
                updateCoupons(couponInfo, pointInfo)
                updatePaymentMethods(priceInfo, paymentMethod)
                updatePaymentPrice(priceInfo)
            }
        }
    }

    /**
     * Leaves the header and summary untouched, so booker details typed into the summary survive a
     * price-option refresh.
     */
    private val priceOptionCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val optionInfo = priceOptionInfo.get() ?: return

            optionInfo.run {
                updateCoupons(couponInfo, pointInfo)
                updatePaymentMethods(priceInfo, paymentMethod)
                updatePaymentPrice(priceInfo)
            }
        }
    }

    init {
        checkoutInfo.addOnPropertyChangedCallback(checkoutInfoCallback)
        priceOptionInfo.addOnPropertyChangedCallback(priceOptionCallback)
    }

    /**
     * The DiscountViewModel is built only on the first call, so the coupon list and owned points
     * come from that first response. Later calls only update availablePoints. Example: two coupons
     * give three items, an empty-titled item with id -1 at index 0 and then both coupons. A null
     * or empty coupon list adds no items at all.
     */
    private fun CheckoutViewModel.updateCoupons(
        couponInfo: List<CouponInfo>?,
        pointInfo: PointInfo?
    ) {
        val couponOb = couponList
        val coupon = couponOb.get() ?: DiscountViewModel().apply {
            fragmentManager = this@CheckoutViewModel.fragmentManager
            // Completable is cold, so this stores the stream without sending a request; nothing is
            // sent until the discount model subscribes.
            completable = postPriceOption()
            if (!couponInfo.isNullOrEmpty()) {
                couponItems.addAll(
                    couponInfo.map {
                        CouponItem(
                            id = it.id,
                            couponUsageId = it.couponUserId,
                            title = it.title,
                            percentDiscount = it.takeIf {
                                // discountType 1 fills percentDiscount. Example: type 1 with
                                // discount 10 gives percentDiscount 10 and priceDiscount null.
                                it.discountType == 1
                            }?.discount,
                            priceDiscount = it.takeIf {
                                // Any other type puts the same discount, as a Float, into
                                // priceDiscount instead.
                                it.discountType != 1
                            }?.discount?.toFloat(),
                            requirement = it.requirement,
                            maxDiscount = it.maxDiscount,
                            priceDiscountMax = it.priceDiscount,
                            expiryDate = it.toDate,
                            available = it.isAvailable
                        )
                    }.toMutableList().apply {
                        add(
                            0,
                            CouponItem(
                                id = -1,
                                couponUsageId = -1,
                                title = "",
                                percentDiscount = null,
                                priceDiscount = null,
                                requirement = null,
                                maxDiscount = null,
                                priceDiscountMax = null,
                                expiryDate = null,
                                available = true
                            )
                        )
                    }
                )
            }

            // Set only when the model is created, 0 when pointInfo is null.
            ownedPoints.set(pointInfo?.have ?: 0)
        }.also {
            couponOb.set(it)
        }
        // Refreshed on every call, 0 when pointInfo is null.
        coupon.availablePoints.set(pointInfo?.available ?: 0)
        couponOb.notifyChange()
    }

    /**
     * The list object is reused, but its items are replaced on every call; a null method list
     * leaves it empty. events is wired only when the list is first created.
     */
    private fun CheckoutViewModel.updatePaymentMethods(
        priceInfo: PriceInfo,
        paymentMethod: List<PaymentMethod>?
    ) {
        val paymentOb = paymentMethods
        val payment = paymentOb.get() ?: PaymentMethodList().apply {
            events = this@CheckoutViewModel.events
        }
        payment.items.clear()
        paymentMethod?.let { payment.items.addAll(it) }
        payment.paymentPrice.set(priceInfo.paymentPrice)
        payment.paymentPrice.notifyChange()
        paymentOb.set(payment)
        paymentOb.notifyChange()
    }

    private fun CheckoutViewModel.updatePaymentPrice(priceInfo: PriceInfo) {
        // The price model is created only once and receives the postPriceOption stream when it is
        // made.
        paymentPrice.run { if (get() == null) set(PaymentPriceViewModel().apply { disposable = postPriceOption() }) }
        paymentPrice.get()?.priceInfo?.let {
            it.set(priceInfo)
            it.notifyChange()
        }
    }

    /**
     * fromCallable delays building the request until subscription, so it captures the coupon,
     * points and method state at that moment. The result is switched to the main thread before
     * priceOptionInfo is set, because that set runs priceOptionCallback and updates bound fields.
     */
    fun postPriceOption(): Completable {
        return Single.fromCallable {
            buildPriceOptionRequest()
        }.flatMap {
            api.requestPriceOption(it)
        }.observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // Because the child models already exist by now, this refresh does not build new
                // ones.
                priceOptionInfo.set(it.data)
                priceOptionInfo.notifyChange()

                Completable.complete()
            }
            .doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnComplete { networkStatus.set(NetworkStatus.SUCCESS) }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                error.set(Pair(it, false))
            }
    }

    /**
     * Reuses the payment request but keeps only the method, support, bill key, quota and escrow
     * fields of its payment info, dropping the prices.
     */
    private fun buildPriceOptionRequest(): PriceOptionRequest {
        val request = buildPaymentRequest()
        return PriceOptionRequest(
            cartId = request.cartId,
            reserveInfo = request.reserveInfo,
            couponInfo = request.couponInfo,
            pointInfo = request.pointInfo,
            paymentInfo = request.paymentInfo?.run {
                kr.jalveren.clazz.offline.client.api.model.checkout.PaymentInfo(methodId, isSupportArtist, billKeyId, cardQuota, isEscrow)
            }
        )
    }

    /**
     * Reads whatever the child models hold now; absent booker fields become empty strings and
     * absent children give null sections.
     */
    fun buildPaymentRequest(): PaymentRequest = PaymentRequest(
       cartId = checkoutInfo.get()?.cartId,
       reserveInfo = checkoutSummary.get()?.run {
           ReserveInfo(
               reserveName = reserveName.get() ?: "",
               reserveCellphone = reserveCellphone.get() ?: "",
               reserveMessage = reserveMessage.get() ?: "",
               isSafeCellPhone = isSafeCellPhone
           )
       },
       couponInfo = couponList.get()?.selectedCoupon?.get()?.let {
           // The discount sent is the coupon's priceDiscountMax, or 0.0 when it has none.
           PaymentCouponInfo(id = it.id, couponUserId = it.couponUsageId, priceDiscount = it.priceDiscountMax ?: 0.0)
       },
       pointInfo = couponList.get()?.pointsValue!!.get().takeIf { it > 0 }?.let { PaymentPointInfo(it) },
        paymentInfo = paymentMethods.get()?.selected?.let { selected ->
            selected.paymentMethod?.let { method ->
                val isSimpleCard = method.codeName == "simple_card"
                // A card id is sent only for the simple_card method.
                val cardId = if (isSimpleCard) selected.card?.id else null
                val cardQuota = if (isSimpleCard) {
                    // An installment count of 1 becomes "00", and 3 becomes "03"; methods other
                    // than simple_card always send "00".
                    selected.cardInstallment.let { if (it != 1) String.format("%02d", it) else "00" }
                } else "00"
                // without any card, pay with the first method that is not a simple card
                val methodId = if (isSimpleCard && (method.offlineCardList ?: method.onlineCards).isNullOrEmpty()) {
                    // offlineCardList takes precedence. If it is non-null but empty, onlineCards
                    // is not checked and the fallback still applies. The fallback keeps the
                    // method's own id when no other method exists.
                    paymentMethods.get()?.items?.firstOrNull { it.codeName != "simple_card" }?.id ?: method.id
                } else {
                    method.id
                }
                val price = paymentPrice.get()
                // Escrow follows the price model's checked state and is false when there is no
                // price model.
                val isEscrow = price?.checked ?: false
                // With no price info yet, paymentInfo is null; a null method id is sent as 0.
                price?.priceInfo?.get()?.let {
                    PaymentInfo(
                        methodId = methodId ?: 0,
                        totalPrice = it.totalPrice,
                        paymentPrice = it.paymentPrice,
                        discountPrice = it.discountPrice,
                        isEscrow = isEscrow,
                        isSupportArtist = false,
                        billKeyId = cardId,
                        cardQuota = cardQuota
                    )
                }
            }
        }
    )

    /**
     * Chain: fetch the payment URL, post the form, build an Intent, launch the payment page, and
     * cancel the cart if any step fails.
     */
    fun postPayment(request: PaymentRequest) {
        // A second call while the previous subscription is still active does nothing.
        if (disposable?.isDisposed == false) return

        // When data is null the mapper returns null, which RxJava reports as an error, so the
        // chain ends in the cancel branch.
        disposable = api.paymentUrl(request).map {
            return@map it.data?.run {
                val builder = Request.Builder().url(url)

                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        // The form always has five parts, in HashMap iteration order.
                        val params = HashMap<String, String>()
                        params["id"] = id.toString()
                        params["hash"] = hash
                        params["card_quota"] = cardQuota
                        params["is_escrow"] = isEscrow.toString()
                        params["is_mobile_web"] = isMobileWeb.toString()
                        for ((key, value) in params) {
                            addFormDataPart(key, value)
                        }
                    }
                    .build()

                // The Uuid and Email headers fall back to empty strings when no user is logged in.
                builder.method("POST", body)
                    .addHeader("Platform", "android")
                    .addHeader("Uuid", UserSession.getUserInfo()?.id?.toString() ?: "")
                    .addHeader("Email", UserSession.getUserInfo()?.email ?: "")

                val interceptor = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
                val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
                // This call blocks on the thread that delivers the paymentUrl response. The body
                // is closed unread, because only the final request URL is used; OkHttp follows
                // redirects, so this is the last URL reached.
                val response = client.newCall(builder.build()).execute()
                response.close()

                val intent = Intent()
                intent.putExtra("CLASS", true)
                intent.putExtra("URL", response.request.url.toString())
                // PAYMENT_PRICE is null when the request has no payment info.
                intent.putExtra("PAYMENT_PRICE", request.paymentInfo?.paymentPrice)

                // ID, QUANTITY and the log info are added only when checkoutInfo is set; the
                // logged price falls back to 0.
                checkoutInfo.get()?.let {
                    intent.putExtra("ID", it.eduId)
                    intent.putExtra("QUANTITY", it.eduReservePerson)
                    intent.putExtra(
                        "OFFLINE_LOG_INFO",
                        OfflineClassLogInfo(
                            logSessionId,
                            it.eduId,
                            request.paymentInfo?.paymentPrice?.toLong() ?: 0L
                        )
                    )
                }
                intent
            }
        }.doOnSubscribe { networkStatus.set(NetworkStatus.LOADING) }
            .doOnSuccess { networkStatus.set(NetworkStatus.SUCCESS) }
            .doOnError {
                networkStatus.set(NetworkStatus.FAILURE)
                error.set(Pair(it, false))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable { navigator.launchWithIntent(Navigator.Page.PG_PAYMENT, it) }
            .subscribe(
                {},
                {
                    // The cart id falls back to 0. This cancel subscription is not kept, so
                    // onCleared cannot dispose it.
                    api.cancelPayment(request.cartId ?: 0).subscribe()
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending payment chain. The callbacks are removed so the fields no longer call
        // back into this cleared model.
        disposable?.dispose()
        checkoutInfo.removeOnPropertyChangedCallback(checkoutInfoCallback)
        priceOptionInfo.removeOnPropertyChangedCallback(priceOptionCallback)
    }
}
