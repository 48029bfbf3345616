package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ConsumableEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

/**
 * The payment method section of the checkout: the methods offered, the amount to pay, the chosen
 * method and the points to use.
 */
class PaymentMethodViewModel : ViewModel() {
    val paymentMethods = ObservableArrayList<PaymentMethod>()
    val paymentPrice = MutableLiveData<Double>()
    val selectedPaymentMethod = MutableLiveData<PaymentMethod>()
    val point = MutableLiveData<Int>()

    /** Each event asks the screen to open card registration once. */
    val card = MutableLiveData<ConsumableEvent<Unit>>()

    /** Each event asks the checkout to load its order sheet again (a registered card joins the easy-pay method's cards). */
    val cardRegistered = MutableLiveData<ConsumableEvent<Unit>>()

    /** The easy-pay method's card registration button: the screen opens the card form ([card]). */
    fun openCardRegistration() {
        card.value = ConsumableEvent(Unit)
    }

    /**
     * Back from card registration: the chosen method is handed on again, so the checkout redraws its totals, and the
     * checkout reloads its order sheet ([cardRegistered]) so that the easy-pay method lists the cards as they are now.
     */
    fun registerCard() {
        selectedPaymentMethod.value?.let { selectedPaymentMethod.value = it }
        cardRegistered.value = ConsumableEvent(Unit)
    }

    /**
     * Replaces the offered methods and the amount on the main thread; the returned source
     * completes once they are set.
     */
    fun setData(paymentMethods: List<PaymentMethod>, paymentPrice: Double): Completable {
        return Single.just(Pair(paymentMethods, paymentPrice))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PaymentMethodUpdater(this))
            .ignoreElement()
    }
}
