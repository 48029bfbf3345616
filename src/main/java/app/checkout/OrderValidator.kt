/*
 * Serializes an order validation request to JSON with Moshi and sends it through the order API's
 * createOrder call. The call carries the signed-in user's uuid, or an empty string when no user is
 * signed in. The request runs on the io scheduler, and the callback gets a Result on the main
 * thread.
 */
package app.checkout

import api2.OrderApi
import com.squareup.moshi.Moshi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import user.UserSession
import app.util.Result2 as Result

class OrderValidator(
    private val api: OrderApi
) {
    fun submit(orderInfo: ValidationOrderInfo, callback: (Result<OrderInfoResponse>) -> Unit) {
        val adapter = Moshi.Builder().build().adapter(ValidationOrderInfo::class.java)
        val payload = adapter.toJson(orderInfo)
        api.createOrder(
            payload,
            UserSession.getInstance().getUserInfo()?.uuid ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback.invoke(Result.Failure(it))
            }
            .subscribe { result ->
                callback.invoke(
                    result?.item?.let {
                        // A response whose item is null is reported as a Failure holding an empty
                        // Throwable.
                        Result.Success(it)
                    } ?: Result.Failure(Throwable())
                )
            }
    }
}
