package sale.discount

import api2.SaleApi
import app.dispatch.CallbackConsumer
import app.dispatch.CallbackDispatcher
import app.util.Result2
import callback.ResultCallbackLambda
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse
import provider.factory.TextComponents

class SaleDiscountRepository(
    val api: SaleApi,
) {

    fun fetchPersonalizedDiscount(
        apiPath: String,
        couponId: String?,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable,
        onResult: (Result2<SalePersonalizedDiscountResponse>) -> Unit
    ) {
        // The subscription is added to the caller's composite disposable, so disposing that
        // composite cancels the request. The request is subscribed on a background scheduler and
        // its result is observed on the Android main thread. Both success and error reach onResult
        // through the two callback wrappers.
        compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                SingleObserveOn(
                    api.getPersonalizedDiscount(apiPath, couponId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ),
                CallbackConsumer(25, ResultCallbackLambda(3, onResult))
            ).subscribe(CallbackDispatcher(27, TextComponents(4, onResult)))
        )
    }

}
