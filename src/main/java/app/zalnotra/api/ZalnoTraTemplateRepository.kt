/*
 * Fetches a product list for a template type, with the request on io and results on the main
 * thread. Failures reach callback as Result2.Failure; successes pass through a ResultMapper around
 * the same callback. No Disposable is returned, so only the caller's composite can cancel it.
 */
package app.zalnotra.api

import android.net.Uri
import androidx.camera.core.impl.f0_2
import api2.ZalnoTraApi
import app.callbacks.ResultMapper
import app.util.Result2
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType

class ZalnoTraTemplateRepository(val apis: ZalnoTraApi) {

    fun fetchTemplate(apiUrl: String,
                      type: ZalnoTraTemplateType,
                      compositeDisposable: CompositeDisposable,
                      callback: Function1<Any?, Any?>)
    {
        val uriBuilder = Uri.parse(apiUrl).buildUpon()
        // Uses the enum constant's name, so a constant FOO adds type=FOO; query parameters already
        // in apiUrl are kept.
        uriBuilder.appendQueryParameter("type", type.name)
        val url = uriBuilder.build().toString()
        val observed = apis.fetchProductList(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val d = SingleDoOnError(observed, Consumer<Throwable> { callback(Result2.Failure<Any?>(it)) })
            .subscribe(f0_2(25, ResultMapper(2, callback)))
        compositeDisposable.add(d)
    }
}
