package app.callbacks2

import api2.ProductApi
import callback.Callback
import app.di.ResultForwarder
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.product.ProductListRequest

class ProductListLoader(val apis: ProductApi) {

    /**
     * request is passed on as is; the subscription is tied to compositeDisposable,
     * so clearing it cancels delivery.
     */
    fun load(request: ProductListRequest, compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: Callback<Any?, Unit>) {
        // The request runs on scheduler c and results are observed on the main thread, so callback
        // UI work stays on that thread.
        val subscribed = apis.searchProducts(request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = SingleObserveOn(subscribed, mainThread)
        val lambdaDispatcher = ResultForwarder(7, callback)
        // ResultDispatcher(3, ..) / ResultCallbackHandler(0, ..): the merged Rx consumer wrappers, in their public Consumer form.
        val resultDispatcher = io.reactivex.functions.Consumer<Throwable> { lambdaDispatcher.invoke(it) }
        val mapped = io.reactivex.internal.operators.single.SingleDoOnError(observed, resultDispatcher)
        val resultForwarder = ResultForwarder(3, callback)
        // Type 0 makes the handler forward each emission to resultForwarder.
        val disposable = mapped.subscribe(io.reactivex.functions.Consumer { resultForwarder.invoke(it) })
        compositeDisposable.add(disposable)
    }
}
