/*
 * Fetches custom-engraving products with the given filters and paging, running the request on the
 * io scheduler and delivering results on the Android main thread. Errors go to a
 * ProductResponseCallbackAdapter and successes to a CallbackAdapter around a ReviewResultCallback,
 * both fed the same callback. The subscription joins the caller's CompositeDisposable, so clearing
 * that cancels the request.
 */
package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.functions.Consumer
import app.feature.ProductResponseCallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import app.observer.CallbackAdapter
import app.util.Result2
import app.reviews.ReviewResultCallback

class ZalnoTraCustomEngravingRepository(val apis: ZalnoTraApi) {
    fun fetchCustomEngraving(apiUrl: String,
                             occasionId: Long?,
                             displayCategoryId: Long?,
                             priceId: Long?,
                             keyword: String?,
                             page: Int?,
                             size: Int?,
                             compositeDisposable: CompositeDisposable,
                             callback: ((Result2<ZalnoTraCustomEngravingResponse>) -> Unit)?):Disposable {
        val observed = apis.fetchCustomEngravingProducts(apiUrl, occasionId, displayCategoryId, priceId, keyword, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        @Suppress("UNCHECKED_CAST") val sink = callback as ((Any?) -> Unit)?
        val onError = ProductResponseCallbackAdapter(2, sink)
        // On success a null callback becomes a no-op lambda, while the error adapter receives the
        // null as is.
        val d  = SingleDoOnError(observed, Consumer<Throwable> { onError(it) })
            .subscribe(CallbackAdapter(3, ReviewResultCallback(2, sink ?: {})) as Consumer<Any>)
        compositeDisposable.add(d)
        // Returning the Disposable lets the caller cancel just this request without clearing the
        // whole composite.
        return d
    }
}
