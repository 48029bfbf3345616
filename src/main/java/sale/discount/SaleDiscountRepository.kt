package sale.discount

import api2.SaleApi
import app.util.Result2
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse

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
        // through the two subscribe callbacks.
        compositeDisposable.add(
            api.getPersonalizedDiscount(apiPath, couponId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onResult(Result2.Success(response)) },
                    { error -> onResult(Result2.Failure(error)) }
                )
        )
    }

}
