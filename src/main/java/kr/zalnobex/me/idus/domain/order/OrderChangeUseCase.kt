/*
 * Sends order-history changes through IdusApi.addOrderHistory. RequestBuilder and RequestFactory
 * build the same parameter map: the order, artist and user UUIDs when present, platform "A", and
 * oh_info holding cause and cause message as a JSON string. requestOrderChange or execute then
 * runs the call on the io scheduler and delivers results on the Android main thread. Each
 * registers its subscription in the caller's CompositeDisposable, so disposing that cancels
 * pending work.
 */
package kr.zalnobex.me.idus.domain.order

import app.callbacks.CategoryResultMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.order.list.ResponseMapper
import kr.zalnobex.me.idus.presentation.order.common.model.InfoOrderSummary
import app.logging2.AppLog
import org.json.JSONObject
import callback.Callback
import app.network.api.IdusApi
import java.util.LinkedHashMap
import app.logging2.AppLog as ErrorLogger
import result.ApiResult
import kr.zalnobex.me.idus.v2.domain.order.OrderChangeErrorHandler
import kr.zalnobex.me.idus.v2.domain.order.OrderChangeResponseHandler

class OrderChangeUseCase(
    private val api: IdusApi
) {
    /**
     * Carries a numeric code beside the message passed to Exception.
     */
    class OrderChangeException(val code: Int, errorMsg: String?) :
            Exception(errorMsg)

    object RequestBuilder {
        fun buildRequest(
            orderInfo: InfoOrderSummary,
            reason: String,
            detailReason: String
        ): LinkedHashMap<String, String> {

            val ohInfo = JSONObject()

            // JSONObject.put declares JSONException; a failure is logged and the map is still
            // returned with whatever oh_info holds.
            try {
                ohInfo.put("ohinfo_cause", reason)
                ohInfo.put("ohinfo_causemessage", detailReason)
            } catch (e: Exception) {
                AppLog.logError(e)
            }
            // LinkedHashMap keeps insertion order: oh_orderuuid, oh_artistuuid, oh_useruuid,
            // platform, oh_info, minus any null UUID.
            val buyerInfo = LinkedHashMap<String, String>()
            orderInfo.orderUuid?.let { buyerInfo.put("oh_orderuuid", it) }
            orderInfo.artistUuid?.let { buyerInfo.put("oh_artistuuid", it)}
            orderInfo.userUuid?.let { buyerInfo.put("oh_useruuid", it) }

            buyerInfo.put("platform", "A")
            // With reason "R1" and detail "text", oh_info becomes
            // {"ohinfo_cause":"R1","ohinfo_causemessage":"text"}.
            buyerInfo.put("oh_info", ohInfo.toString())
            return buyerInfo
        }
    }

    fun requestOrderChange(map: LinkedHashMap<String, String>?, compositeDisposable: CompositeDisposable, callback: Callback<Any?, Any?>) {
        // Success goes to CategoryResultMapper and errors to ResponseMapper, both built around the
        // same callback.
        compositeDisposable.add(
                api.addOrderHistory(map as Map<String, Any>?)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CategoryResultMapper(2, callback)::invoke, ResponseMapper(0, callback)::invoke)
        )
    }

    /**
     * InfoOrderSummary + 사용자 선택값 -> API 파라미터 조립
     */
    object RequestFactory {
        fun buildRequestMap(
            orderSummary: InfoOrderSummary,
            causeCode: String?,
            causeMessage: String?
        ): LinkedHashMap<String, String> {
            val info = JSONObject()
            try {
                // Unlike RequestBuilder, the causes may be null; JSONObject.put with a null value
                // removes the key, so oh_info then omits it.
                info.put("ohinfo_cause", causeCode)
                info.put("ohinfo_causemessage", causeMessage)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            return LinkedHashMap<String, String>().apply {
                orderSummary.orderUuid?.let { put("oh_orderuuid", it) }
                orderSummary.artistUuid?.let { put("oh_artistuuid", it) }
                orderSummary.userUuid?.let { put("oh_useruuid", it) }
                put("platform", "A")
                put("oh_info", info.toString())
            }
        }
    }

    /**
     * 주문 변경 API를 호출하고 결과를 callback으로 전달
     */
    fun execute(param: LinkedHashMap<String, String>, compositeDisposable: CompositeDisposable, callback: (ApiResult<Unit>) -> Unit) {
        // Errors reach OrderChangeErrorHandler through doOnError before the subscriber, while
        // successful responses go to OrderChangeResponseHandler; both are built around callback.
        val disposable = api.addOrderHistory(param as Map<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(OrderChangeErrorHandler(callback))
            .subscribe(OrderChangeResponseHandler(callback))

        compositeDisposable.add(disposable)
    }
}
