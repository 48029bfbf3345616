/*
 * Sends an order change request, reports its outcome through a callback, and builds the request
 * map it needs. execute runs api.changeOrder as a Single where OrderChangeErrorHandler sees errors
 * and OrderChangeResponseHandler sees the response, both feeding the same callback. The disposable
 * goes into the caller's CompositeDisposable, so clearing that container stops the call.
 * RequestFactory.buildRequestMap prepares the LinkedHashMap that execute takes.
 */
package kr.zalnobex.me.idus.v2.domain.order

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.presentation.order.common.model.InfoOrderSummary
import app.logging2.AppLog as ErrorLogger
import org.json.JSONObject
import result.ApiResult
import service.ApiService

/**
 * 주문 변경을 담당하는 UseCase
 */
class OrderChangeUseCase(
    private val api: ApiService
) {

    /**
     * Carries a numeric error code next to the message; the order change handlers create it with 0
     * when no code is present.
     */
    class OrderChangeException(
        val code: Int,
        message: String
    ) : Exception(message)

    /**
     * 주문 변경 API를 호출하고 결과를 callback으로 전달
     */
    fun execute(param: LinkedHashMap<String, String>, compositeDisposable: CompositeDisposable, callback: (ApiResult<Unit>) -> Unit) {
        val disposable = api.changeOrder(param)
            .h(Schedulers.io())
            .e(AndroidSchedulers.mainThread())
            .let { SingleDoOnError(it, OrderChangeErrorHandler(callback)) }
            .subscribe(OrderChangeResponseHandler(callback))

        /**
         * Registered so the caller can dispose the pending request together with its other
         * subscriptions.
         */
        compositeDisposable.add(disposable)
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
                // With org.json, putting a null value drops that key, so a null causeCode or
                // causeMessage is left out of oh_info.
                info.put("ohinfo_cause", causeCode)
                info.put("ohinfo_causemessage", causeMessage)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            return LinkedHashMap<String, String>().apply {
                // Null UUIDs are skipped, so only present ones are sent; insertion order stays
                // oh_orderuuid, oh_artistuuid, oh_useruuid, platform, oh_info.
                orderSummary.orderUuid?.let { put("oh_orderuuid", it) }
                orderSummary.artistUuid?.let { put("oh_artistuuid", it) }
                orderSummary.userUuid?.let { put("oh_useruuid", it) }
                put("platform", "A")
                put("oh_info", info.toString())
            }
        }
    }
}
