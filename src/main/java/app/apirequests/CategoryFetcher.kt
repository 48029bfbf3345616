/*
 * Fetches the category shop products for one display category. The category id is added as a
 * "display_category_id" query parameter to the base URL. The request runs on the io scheduler and
 * its result is delivered on the Android main thread. Errors go to one callback adapter through a
 * doOnError step, and successes go to another; both wrap the same callback. The subscription is
 * added to the caller's CompositeDisposable, so the caller can cancel it.
 */
package app.apirequests

import android.net.Uri
import api2.CategoryShopApi
import app.activity.callback.CallbackDispatcher
import app.feature.ProductResponseCallbackAdapter
import app.feature.ResponseCallbackAdapter
import app.result.handlers.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers

class CategoryFetcher(private val apis: CategoryShopApi) {

    fun loadCategory(
        baseUrl: String?,
        categoryId: String?,
        compositeDisposable: CompositeDisposable,
        callback: ((Any?) -> Unit)?,
    ) {

        val builder = Uri.parse(baseUrl).buildUpon()
        builder.appendQueryParameter("display_category_id", categoryId)
        val url = builder.build().toString()

        val subscribed = apis.fetchCategoryShopProducts(url).subscribeOn(Schedulers.io())
        // Building SingleObserveOn directly works the same as calling observeOn on the Single.
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observed,
            CallbackAdapter(14, ResponseCallbackAdapter(5, callback)),
        )

        compositeDisposable.add(
            single.subscribe(
                CallbackDispatcher(
                    13,
                    ProductResponseCallbackAdapter(4, callback)
                )
            )
        )
    }
}
