package checkoutusecase

import api2.OrderApi
import com.squareup.moshi.Moshi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationOrderInfo
import kr.zalnobex.me.idus.domain.checkout.GetOrderInfoErrorCallback
import kr.zalnobex.me.idus.domain.checkout.GetOrderInfoResultCallback
import resource.Resource
import user.session.UserSession

/**
 * Validates the order: the order info goes to the server as JSON and comes back priced, with the
 * user, address, products, coupons, points and payment methods of the checkout screen.
 */
class OrderInfoRepository(private val api: OrderApi) {
    private val disposables = CompositeDisposable()
    private val adapter by lazy { Moshi.Builder().build().adapter(ValidationOrderInfo::class.java) }

    fun request(orderInfo: ValidationOrderInfo, callback: (Resource<OrderInfoResponse>) -> Unit) {
        val userUuid = UserSession.getUserInfo()?.uuid.orEmpty()
        disposables.add(
            api.createOrder(adapter.toJson(orderInfo), userUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetOrderInfoResultCallback(callback), GetOrderInfoErrorCallback(callback))
        )
    }
}
