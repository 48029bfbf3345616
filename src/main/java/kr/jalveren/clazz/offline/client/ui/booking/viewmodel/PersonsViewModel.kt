/*
 * Backs the person-count step of booking: from the bound time table, date and count it creates a
 * checkout on the server, then opens the checkout screen with the result. The request reports its
 * progress through status and error, which the view observes. Its subscription is held in a
 * composite that is cleared when the view model goes away. timeTable and date must be assigned
 * before onClickReservation runs, or the lateinit access throws.
 */
package kr.jalveren.clazz.offline.client.ui.booking.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import api.CheckoutApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo
import kr.jalveren.clazz.offline.client.api.model.reservation.TimeTable
import kr.jalveren.clazz.offline.client.ui.checkout.views.CheckoutActivity
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import image.ImageUrlBuilder

class PersonsViewModel(
    private val api: CheckoutApi,
    private val application: Application
) : ViewModel() {

    val personCount: ObservableInt = ObservableInt(1)
    val status = ObservableField<NetworkStatus>()
    val error = ObservableField<Pair<Throwable, Boolean>>()

    lateinit var timeTable: TimeTable
    lateinit var date: String
    var time: String? = null
    val count = ObservableInt()

    private val disposables = CompositeDisposable()

    fun onClickReservation() {
        // When the time table has no price, the method returns without a request. For example, a
        // price of 20000 with 3 persons gives a total of 60000.
        val total = (timeTable.price ?: return) * personCount.get()

        // A count of zero or less sends nothing.
        if (personCount.get() > 0) {
            disposables.add(api.createCheckout(timeTable.id, date, timeTable.startTime, personCount.get(), total)
                .map {
                    // The response data is cast to CheckoutInfo, and its main image URL is rebuilt
                    // at NORMAL resolution before the screen gets it; a ClassCastException here
                    // flows to doOnError.
                    val checkoutInfo = it.data as CheckoutInfo
                    checkoutInfo.eduMainImgUrl =
                        ImageUrlBuilder.build(
                            checkoutInfo.eduMainImgUrl,
                            ImageResolution.NORMAL
                        )
                    checkoutInfo
                }
                .doOnSubscribe { status.set(NetworkStatus.LOADING) }
                .doOnSuccess { status.set(NetworkStatus.SUCCESS) }
                .doOnError {
                    status.set(NetworkStatus.FAILURE)
                    error.set(Pair(it, true))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { info ->
                    val intent = Intent(application.applicationContext, CheckoutActivity::class.java)
                    // Starting an activity from the application context, which is not an activity,
                    // requires NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("reservationInfo", null as Parcelable?)
                    if (info != null) {
                        intent.putExtra("paymentInfo", info)
                    }
                    application.startActivity(intent)
                }
            )
        }
    }

    override fun onCleared() {
        // Disposing the pending checkout keeps its callback from starting an activity after the
        // view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
