package kr.zalnobex.me.idus.domain.order

import app.ui.callbacks.CallbackDispatcher
import app.order.list.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.order.list.ResponseMapper
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import app.logging2.AppLog
import org.json.JSONObject
import ro.Callback
import app.network.api.IdusApi
import java.util.LinkedHashMap

class OrderChangeUseCase(
    private val api: IdusApi
) {
    class OrderChangeException(val code: Int, errorMsg: String?) :
            Exception(errorMsg)

    object RequestBuilder {
        fun buildRequest(
            orderInfo: InfoOrderSummary,
            reason: String,
            detailReason: String
        ): LinkedHashMap<String, String> {

            // The cause and detail message travel as one nested JSON string under oh_info.
            val ohInfo = JSONObject()

            try {
                ohInfo.put("ohinfo_cause", reason)
                ohInfo.put("ohinfo_causemessage", detailReason)
            } catch (e: Exception) {
                // A failed put is only logged, so oh_info may be sent with fewer fields.
                AppLog.logError(e)
            }
            val buyerInfo = LinkedHashMap<String, String>()
            // Null identifiers are left out entirely instead of being sent as empty values.
            orderInfo.orderUuid?.let { buyerInfo.put("oh_orderuuid", it) }
            orderInfo.artistUuid?.let { buyerInfo.put("oh_artistuuid", it)}
            orderInfo.userUuid?.let { buyerInfo.put("oh_useruuid", it) }

            // LinkedHashMap keeps insertion order, so platform and oh_info always come after the
            // identifiers.
            buyerInfo.put("platform", "A")
            buyerInfo.put("oh_info", ohInfo.toString())
            return buyerInfo
        }
    }

    /**
     * The subscription is added to the caller's container so disposing it cancels the request; the
     * result is delivered on the main thread.
     */
    fun requestOrderChange(map: LinkedHashMap<String, String>?, compositeDisposable: CompositeDisposable, callback: Callback?) {
        compositeDisposable.add(
                api.addOrderHistory(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(ResponseMapper(callback))
                        .subscribe(CallbackAdapter(CallbackDispatcher(callback)))
        )
    }
}
