package refund

import app.login.holder.ApiHolderLogin
import app.login.holder.ApiHolderLoginCopy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundRequest
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundResponse
import resource.Resource

/**
 * The refund screen's use cases, as OrderRefundActivityInjector groups them (SwitchingProvider kind 1 over
 * ArtistModuleFactory 17 and ServiceFactory 22: two holders of the order API): the refund information of an order and
 * the refund request.
 */
class OrderRefundUseCases(val getOrderRefundList: GetOrderRefund, val orderRefund: RequestOrderRefund) {

    constructor(getHolder: ApiHolderLogin, requestHolder: ApiHolderLoginCopy) :
        this(GetOrderRefund(getHolder), RequestOrderRefund(requestHolder))

    /** api/v1/order/refund/{order_uuid}: the products that can be refunded, the bundle and policy notices. */
    class GetOrderRefund(private val holder: ApiHolderLogin) {
        fun execute(orderUuid: String, disposables: CompositeDisposable, callback: (Resource<OrderRefundResponse>) -> Unit) {
            disposables.add(
                holder.api.getOrderRefund(orderUuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(Resource.Success(it)) }, { callback(Resource.Error(it)) })
            )
        }
    }

    /** POST api/v1/order/refund. */
    class RequestOrderRefund(private val holder: ApiHolderLoginCopy) {
        fun execute(request: OrderRefundRequest, disposables: CompositeDisposable, callback: (Resource<Unit>) -> Unit) {
            disposables.add(
                holder.api.requestOrderRefund(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(Resource.Success(Unit)) }, { callback(Resource.Error(it)) })
            )
        }
    }
}
