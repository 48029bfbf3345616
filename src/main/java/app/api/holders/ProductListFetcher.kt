/*
 * Requests one page of alternative products for a product UUID on the io scheduler and delivers
 * the outcome to a caller-supplied callback on the Android main thread. It returns the
 * subscription's Disposable.
 */
package app.api.holders

import api2.ProductApi
import callbacks.SingleCallbackAdapter
import app.feature.ResponseCallbackAdapter
import app.observer.CallbackAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import mappers.CallbackFunction
import app.util.Result2

class ProductListFetcher(val api: ProductApi) {
    fun fetchProductList(
        productUuid: String,
        page: Int,
        size: Int,
        callback: (Any?) -> Unit,
    ): io.reactivex.disposables.Disposable {
        // The arguments go in the order "NUMBER", UUID, size, then page, so size comes before page
        // here even though the method parameters list them the other way round.
        val subscribeOn = api.getAlternativeProducts("NUMBER", productUuid, size, page).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observeOn = SingleObserveOn(subscribeOn, mainScheduler)
        val function = CallbackFunction(8, callback)
        val singleAdapter = SingleCallbackAdapter(16, function)
        // The same callback is wrapped twice: once in the error hook that SingleDoOnError runs,
        // and once in the subscriber built from CallbackAdapter(2, ...).
        val single = io.reactivex.internal.operators.single.SingleDoOnError(observeOn, singleAdapter)
        val responseAdapter = ResponseCallbackAdapter(4, callback)
        val disposable = single.subscribe(CallbackAdapter(2, responseAdapter))
        return disposable
    }
}
