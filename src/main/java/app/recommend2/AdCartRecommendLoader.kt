package app.recommend2

import api2.CartApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.ad.cart.AdCartRecommendRequest

class AdCartRecommendLoader(private val apis: CartApi) {

    /**
     * The request runs on Schedulers.io() and results arrive on the main thread. Exactly one callback
     * fires, either a success or a failure.
     */
    fun fetch(body: AdCartRecommendRequest, compositeDisposable: CompositeDisposable, callback: (Result2<*>) -> Unit) {
        val scheduled = SingleObserveOn(apis.fetchCartWeldaTroList(body), AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        val b2 = io.reactivex.internal.operators.single.SingleDoOnError(scheduled) { callback(Result2.Failure<Nothing>(it)) }
            .subscribe { callback(Result2.Success(it)) }
        // Registering the subscription lets the owner cancel it by disposing the composite.
        compositeDisposable.add(b2)
    }
}
