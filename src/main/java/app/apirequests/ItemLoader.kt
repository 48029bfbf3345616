/*
 * Fetches one category by name through CategoryShopApi. The call runs on the io scheduler and is
 * observed on the Android main thread. A failure passes through a doOnError step to a
 * ResponseMapper, and the success value goes to a CategoryResultMapper. Both mappers are built
 * around the same callback. The subscription is held in the caller's CompositeDisposable.
 */
package app.apirequests

import api2.CategoryShopApi
import callback.Callback
import app.callbacks.CategoryResultMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import app.order.list.ResponseMapper

class ItemLoader(private val apis: CategoryShopApi) {

    fun loadItem(
        category: String,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Any?, Any?>,
    ) {
        val subscribed = apis.fetchCategory(category).subscribeOn(Schedulers.io())
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        // Each mapper is adapted to an RxJava Consumer by a lambda that forwards the value to its
        // invoke.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observed,
            // The error goes to the response mapper (moved here from app.order.list.CallbackAdapter kind 16).
            ResponseMapper(3, callback).let { mapper -> io.reactivex.functions.Consumer<Throwable> { mapper.invoke(it) } },
        )

        compositeDisposable.add(
            single.subscribe(
                // The result goes to the category mapper (moved here from app.zalnotra.api.DelegatingCallback kind 11).
                CategoryResultMapper(4, callback).let { mapper -> io.reactivex.functions.Consumer<Any?> { mapper.invoke(it) } }
            )
        )
    }
}
