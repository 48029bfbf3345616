package app.home.survey

import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.session.a_2
import androidx.databinding.ObservableBoolean
import app.ads.AdFlags
import app.ads.AdLog
import app.ads.AdRuntime
import app.ads.RemoteResult
import app.ads.RemoteResultListener
import app.apis.holder.ApisHolderCopy as GetCategoryList
import app.flow.StateFlowFactory
import app.gift.point.GetMyBrireToInfo
import app.home.discovery.GetNewDiscoveryList
import product.holder.ProductApisHolder as GetShortcutItems
import app.measurement.EventRecorder
import app.order.refund.GetOrderRefundList
import app.order.refund.OrderRefund
import app.reporting.ReportSink
import app.user.phone.UpdateUserPhoneNumber
import app.wiring2.WishlistController
import com.google.android.gms.internal.ads.ao_2
import com.google.android.gms.internal.ads.c60_2
import com.google.android.gms.internal.ads.ka0_2
import com.google.android.gms.internal.ads.ll1
import com.google.android.gms.internal.ads.oi1
import com.google.android.gms.internal.ads.qn_2
import com.google.android.gms.internal.ads.xy_2
import com.google.android.gms.internal.ads.zzdre
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.o_2
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections
import java.util.HashMap

// Shared holder: what each slot contains depends on the constructor used.
class ObjectHolder : RemoteResultListener, ka0_2, i0_2 {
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

    override fun B0(description: String?, errorCode: Int, failingUrl: String?, loaded: Boolean) {
        val listener = second as c60_2
        // A finished load reports success with null. A failed load reports an exception with the
        // error code, description and failing url.
        if (loaded) {
            val flag: qn_2 = ao_2.d2
            // The timing extras are recorded only while this flag reads true.
            if (AdFlags.instance.store.read(flag) as Boolean) {
                val extras = first as Bundle
                val eventName = zzdre.RENDERING_WEBVIEW_LOAD_HTML_END.zza()
                a_2.s(AdRuntime.current.clock, extras, eventName)
            }
            listener.b(null)
            return
        }
        listener.c(
            Exception(
                "Ad Web View failed to load. Error code: $errorCode, Description: $description, Failing URL: $failingUrl"
            )
        )
    }

    override fun a(o_: o_2): EventRecorder {
        val recorder = first as EventRecorder
        recorder.record(second as String, o_)
        return recorder
    }

    fun emit(data: Any) {
        val stateFlow = first as MutableStateFlow<Pair<Int, Any?>>
        // The counter goes up on every emit, so equal data still produce a new state value. The
        // first emit after construction gives Int.MIN_VALUE + 1.
        stateFlow.value = Pair((stateFlow.value.first as Number).toInt() + 1, data)
    }

    override fun onResult(result: RemoteResult) {
        // A RemoteException is logged and swallowed. Other exceptions propagate to the caller.
        try {
            (first as xy_2).s(result.unwrap())
        } catch (e: RemoteException) {
            AdLog.error("", e)
        }
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(scope: com.google.android.gms.measurement.internal.d_2, name: String) {
        // The name goes into the first slot and the scope into the second, the reverse of the
        // parameter order.
        this.first = name
        this.second = scope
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
