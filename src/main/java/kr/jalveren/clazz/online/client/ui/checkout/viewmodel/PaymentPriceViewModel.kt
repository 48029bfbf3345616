package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import android.content.res.Resources
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import checkout.PriceItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The payment price section of the checkout: the price rows, the formatted amount to pay and
 * whether the price is for a dedicated payment.
 */
class PaymentPriceViewModel(val resources: Resources) : ViewModel() {
    val priceItems = ObservableArrayList<PriceItem>()
    val title = MutableLiveData<String>()
    val isDedicatedPayment = MutableLiveData<Boolean>()

    /** The dedicated payment choice the checkout reloads its prices with when it changes. */
    val isPriceLoading = MutableLiveData<Boolean>()

    /** The formatted amount and the dedicated payment flag that [PaymentPriceMapper] makes. */
    class PriceState(
        val title: String,
        val isDedicatedPayment: Boolean
    )

    /**
     * Formats [paymentPrice] and sets it with the rows on the main thread; the returned source
     * completes once they are set.
     */
    fun setData(priceItems: List<PriceItem>, paymentPrice: Double): Completable {
        return Single.just(Pair(priceItems, paymentPrice))
            .map(PaymentPriceMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(PaymentPriceUpdater(this))
            .ignoreElement()
    }
}
