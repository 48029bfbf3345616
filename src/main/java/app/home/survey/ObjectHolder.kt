package app.home.survey

import androidx.databinding.ObservableBoolean
import app.apis.holder.ApisHolderCopy as GetCategoryList
import app.flow.StateFlowFactory
import app.home.discovery.GetNewDiscoveryList
import product.holder.ProductApisHolder as GetShortcutItems
import app.wiring2.WishlistController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

// Shared holder: what each slot contains depends on the constructor used.
class ObjectHolder {
    // Play-services-ads / -measurement callbacks R8 merged in here are dropped with the supertypes only they
    // implemented (RemoteResultListener, ka0_2, i0_2): B0 (ad web view load result), a (measurement event recorder), onResult
    // (ad remote result) and the (measurement scope, name) constructor; the served libraries run their own.

    val first: Any?
    val second: Any?

    constructor(type: Int, unused: Boolean) {
        // Type 9 holds two observable flags that start false. The other types (dropped): play-services-ads'
        // registry oi1 and its ll1 wrapper, merged in by R8; the one builder (PaymentCardListViewModel) passes 9.
        first = ObservableBoolean(false)
        second = ObservableBoolean(false)
    }

    fun emit(data: Any) {
        val stateFlow = first as MutableStateFlow<Pair<Int, Any?>>
        // The counter goes up on every emit, so equal data still produce a new state value. The
        // first emit after construction gives Int.MIN_VALUE + 1.
        stateFlow.value = Pair((stateFlow.value.first as Number).toInt() + 1, data)
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    // (GetMyBrireToInfo, UpdateUserPhoneNumber) and (GetOrderRefundList, OrderRefund) constructors dropped: those
    // use-case types exist in no file, and the (first, second) constructor above holds such a pair the same way.

    constructor(getShortcutItems: GetShortcutItems, getCategoryList: GetCategoryList) {
        first = getShortcutItems
        second = getCategoryList
    }

    constructor(getNewDiscoveryList: GetNewDiscoveryList, updateFavorite: WishlistController) {
        first = getNewDiscoveryList
        second = updateFavorite
    }

    constructor(type: Int) {
        // The counter starts at Int.MIN_VALUE with no data. The second slot wraps this same flow
        // object.
        first = StateFlowFactory.create(Pair<Int, Any?>(Int.MIN_VALUE, null))
        // Was the shrunk wrapper androidx.paging.e_2(0, first) (in no served library under that name): the same flow's
        // read-only view.
        second = (first as MutableStateFlow<Pair<Int, Any?>>).asStateFlow()
    }

    // (ReportSink) constructor dropped: app.reporting.ReportSink exists in no file and nothing builds it.
}
