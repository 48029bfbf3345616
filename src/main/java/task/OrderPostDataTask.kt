package task

import app.logging2.AppLog
import kr.zalnobex.me.idus.activity.PaymentActivity

/**
 * Loads the payment parameters of an order for the PG payment screen and hands them to [callback] (which posts them
 * to the PG page). The request lives as long as the screen (its compositeDisposable); a failure is logged and
 * nothing is posted.
 */
class OrderPostDataTask(private val activity: PaymentActivity, private val callback: ResultCallback<String>) {

    fun execute(orderNumber: String?) {
        if (orderNumber.isNullOrEmpty()) {
            AppLog.logError(IllegalStateException("payment without an order number"))
            return
        }
        activity.compositeDisposable.add(
            activity.paymentUseCase.getOrderPostData(orderNumber)
                .subscribe({ callback.onResult(it) }, { AppLog.logError(it) })
        )
    }
}
