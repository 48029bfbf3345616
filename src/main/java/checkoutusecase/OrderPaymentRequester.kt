package checkoutusecase

import api2.OrderApi
import com.squareup.moshi.Moshi
import helper.CipherUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.domain.checkout.SendOrderPaymentErrorCallback
import kr.zalnobex.me.idus.domain.checkout.SendOrderPaymentResultCallback
import resource.Resource
import user.session.UserSession

/**
 * Creates the order payment: the order info is sent as JSON encrypted with the order key; the
 * answer carries the order (encrypted with the same key) and the payment page.
 */
class OrderPaymentRequester(private val api: OrderApi) {
    private val disposables = CompositeDisposable()
    private val adapter by lazy { Moshi.Builder().build().adapter(ValidationOrderInfo::class.java) }

    fun request(orderInfo: ValidationOrderInfo, orderKey: String, callback: (Resource<PaymentResponse>) -> Unit) {
        val userUuid = UserSession.getUserInfo()?.uuid.orEmpty()
        val encodedOrderInfo = CipherUtils.AES_Encode(adapter.toJson(orderInfo), orderKey)
        disposables.add(
            api.createOrderPayment(encodedOrderInfo, userUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendOrderPaymentResultCallback(callback), SendOrderPaymentErrorCallback(callback))
        )
    }
}
