package kr.zalnobex.me.idus.domain.checkout

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import resource.Resource

/**
 * Passes the order payment result on to the callback.
 * A missing response is handed to the empty result helper.
 */
class SendOrderPaymentResultCallback(private val callback: ((Resource<PaymentResponse>) -> Unit)) :
    (Item<PaymentResponse>?) -> Unit {
    /**
     * A null item and a null e inside it are treated the same.
     */
    override fun invoke(item: Item<PaymentResponse>?) {
        val response = item?.item
        if (response != null) {
            callback.invoke(Resource.Success<PaymentResponse>(response))
        } else {
            // Unlike the order info callback, the empty case is left to EmptyResultHelper rather
            // than sent as an error here.
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
