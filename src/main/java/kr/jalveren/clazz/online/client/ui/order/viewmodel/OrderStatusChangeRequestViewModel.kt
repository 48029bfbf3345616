package kr.jalveren.clazz.online.client.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.jalveren.clazz.online.client.api.enums.OrderStatusChangeRequestType
import kr.jalveren.clazz.online.client.ui.order.views.OrderStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * State of the dialog that asks for a cancel, exchange or refund of an ordered class: the texts and
 * reason choices set for the request type, and the network state and error of the request.
 */
class OrderStatusChangeRequestViewModel(
    val stringProvider: OrderStringProvider
) : ViewModel() {

    /** Kind of change asked for; the dialog sets it before it reads the texts below. */
    lateinit var requestType: OrderStatusChangeRequestType

    val requestLabel = MutableLiveData<String>()
    val requestReason = MutableLiveData<String>()
    val selectRequestReason = MutableLiveData<String>()

    /** Reason choices shown for [requestType]. */
    lateinit var reasonItems: Array<CharSequence>

    val networkStatus = MutableLiveData<NetworkStatus>()

    /** The failure and whether it came from loading the detail (true) or from the request (false). */
    val error = MutableLiveData<Pair<Throwable, Boolean>>()
}
