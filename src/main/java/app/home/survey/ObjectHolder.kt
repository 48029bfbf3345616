package app.home.survey

import androidx.databinding.ObservableBoolean
import app.apis.holder.ApisHolderCopy as GetCategoryList
import app.flow.StateFlowFactory
import app.gift.point.GetMyBrireToInfo
import app.home.discovery.GetNewDiscoveryList
import product.holder.ProductApisHolder as GetShortcutItems
import app.order.refund.GetOrderRefundList
import app.order.refund.OrderRefund
import app.reporting.ReportSink
import app.user.phone.UpdateUserPhoneNumber
import app.wiring2.WishlistController
import com.google.android.gms.internal.ads.ll1
import com.google.android.gms.internal.ads.oi1
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections
import java.util.HashMap

// Shared holder: what each slot contains depends on the constructor used.
class ObjectHolder {
    // Decision (e): play-services-ads / -measurement callbacks R8 merged in here are dropped with the supertypes only they
    // implemented (RemoteResultListener, ka0_2, i0_2): B0 (ad web view load result), a (measurement event recorder), onResult
    // (ad remote result) and the (measurement scope, name) constructor; the served libraries run their own.

    val first: Any?
    val second: Any?

    constructor(type: Int, unused: Boolean) {
        // Type 9 holds two observable flags that start false. Any other type keeps the same
        // registry in the first slot and wraps it in the second.
        when (type) {
            9 -> {
                first = ObservableBoolean(false)
                second = ObservableBoolean(false)
            }
            else -> {
                val registry = oi1()
                first = registry
                second = ll1(11, registry)
            }
        }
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

    constructor(getMyBrireToInfo: GetMyBrireToInfo, updateUserPhoneNumber: UpdateUserPhoneNumber) {
        first = getMyBrireToInfo
        second = updateUserPhoneNumber
    }

    constructor(getOrderRefundListUseCase: GetOrderRefundList, orderRefundUseCase: OrderRefund) {
        first = getOrderRefundListUseCase
        second = orderRefundUseCase
    }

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
        second = androidx.paging.e_2(0, first)
    }

    constructor(reportSink: ReportSink) {
        // The map is synchronized so it can be shared across threads.
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = reportSink
    }
}
