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
        compositeDisposable: io.reactivex.disposables.a_2,
        onResult: (Result2<SalePersonalizedDiscountResponse>) -> Unit
    ) {
        // The subscription is added to the caller's composite disposable, so disposing that
        // composite cancels the request. The request is subscribed on a background scheduler and
        // its result is observed on the Android main thread. Both success and error reach onResult
        // through the two callback wrappers.
        compositeDisposable.b(
            io.reactivex.internal.operators.single.a_2(
                SingleObserveOn(
                    api.getPersonalizedDiscount(apiPath, couponId)
                        .g(io.reactivex.schedulers.a_2.c),
                    io.reactivex.android.schedulers.a_2.a()
                ),
                CallbackConsumer(25, ResultCallbackLambda(3, onResult))
            ).subscribe(CallbackDispatcher(27, TextComponents(4, onResult)))
        )
    }

}
