/*
 * Loads MireTec home data from ProductApi and hands the outcome to an optional callback. It first
 * builds the request path, then runs the call on the io scheduler and observes on the main thread.
 * Errors are routed through a ResultHandler and successes through a ResponseMapper, both built
 * around the same callback.
 */
package app.camera.handlers

import android.net.Uri
import api2.ProductApi
import app.checkout.ResultHandler
import app.order.list.ResponseMapper
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse

class HomeMireTecLoader(val api: ProductApi) {

    fun loadHomeMireTec(
        apiUrl: String,
        lastId: String?,
        compositeDisposable: CompositeDisposable,
        callback: ((Result<HomeMireTecResponse>) -> Unit)?
    ) {
        // A non-null lastId becomes a display_category_id query parameter, so apiUrl "main/home"
        // with lastId "7" gives "main/home?display_category_id=7", while a null lastId leaves
        // apiUrl unchanged.
        val requestPath = lastId?.let {
            Uri.parse(apiUrl).buildUpon()
                .appendQueryParameter("display_category_id", it)
                .build()
                .toString()
        } ?: apiUrl

        val subscribeOn = api.getMireTecHome(requestPath).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            // PagingSupport(0, ..) / CallbackAdapter(28, ..): the merged Rx consumer wrappers, in their public Consumer form.
            Consumer<Throwable> { t -> callback?.let { ResultHandler(2, it as (Result<*>) -> Unit).invoke(t) } }
        )
        // With a null callback both consumers skip the call, so nothing reaches the caller.
        val d = single.subscribe(Consumer { v -> callback?.let { ResponseMapper(5, it as (Any?) -> Any?).invoke(v) } })

        compositeDisposable.add(d)
    }
}
