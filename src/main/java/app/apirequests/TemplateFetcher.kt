/*
 * Loads a category shop template of one type by adding the type as a query parameter to the given
 * URL. The request runs on the io scheduler and is observed on the Android main thread. Errors
 * reach an ErrorHandlerWrapper around a ResultForwarder, and results reach a ResultCallbackHandler
 * around a ShowroomResultHandler. Both are built on the same callback, and the subscription goes
 * into the caller's CompositeDisposable.
 */
package app.apirequests

import android.net.Uri
import api2.CategoryShopApi
import callbacks.Callback
import app.di.ResultForwarder
import app.callbacks2.ErrorHandlerWrapper
import app.callbacks2.ResultCallbackHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import app.dispatch3.ShowroomResultHandler

class TemplateFetcher(private val apis: CategoryShopApi) {

    fun loadTemplate(
        url: String?,
        type: CategoryShopTemplateType,
        compositeDisposable: CompositeDisposable,
        callback: Callback?,
    ) {
        val builder = Uri.parse(url).buildUpon()
        // type.name is the enum constant's declared name, so the parameter value is exactly that
        // Kotlin constant's spelling.
        builder.appendQueryParameter("type", type.name)
        val fullUrl = builder.build().toString()

        val subscribed = apis.fetchCategoryShopTemplate(fullUrl).subscribeOn(Schedulers.io())
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observed,
            ErrorHandlerWrapper(ResultForwarder(7, callback), 22),
        )

        compositeDisposable.add(
            single.subscribe(
                ResultCallbackHandler(
                    ShowroomResultHandler(2, callback),
                    17
                )
            )
        )
    }
}
