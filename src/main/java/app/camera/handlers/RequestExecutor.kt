/*
 * Fetches MireTec products for a category, running the call on the io scheduler and observing the
 * result on the main thread. The subscription is tracked in the caller's CompositeDisposable.
 */
package app.camera.handlers

import api2.ProductApi
import app.di.ResultForwarder
import consumerwrap.ConsumerWrapper
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse

class RequestExecutor(
    val api: ProductApi
) {
    /**
     * Loads category best products. The error consumer and the subscriber both get the same
     * callback.
     */
    fun execute(
        productCategoryId: Long?,
        compositeDisposable: CompositeDisposable,
        callback: (Any?) -> Any?
    ) {
        // A null productCategoryId is passed to getMireTecProducts unchanged.
        val subscribeOn = api.getMireTecProducts(productCategoryId).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        // Errors reach the callback as a Result.Failure typed for HomeBestResponse, while
        // successes pass through ResultForwarder before the callback.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            ConsumerWrapper(7) { callback(Result.Failure<HomeBestResponse>(it as Throwable)) }
        )
        val d = single.subscribe(ConsumerWrapper(3, ResultForwarder(10, callback)))

        compositeDisposable.add(d)
    }
}
