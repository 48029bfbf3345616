/*
 * Builds a keyword-recommendation URL from a base address and optional values, then requests it
 * through ProductApi on the IO scheduler and delivers the outcome on the Android main thread.
 * Success and failure both reach the single onComplete callback, as ApiResult.Success or
 * ApiResult.Error. The subscription is added to the caller's CompositeDisposable, so clearing that
 * container cancels a request still in flight.
 */
package app.camera.handlers

import android.net.Uri
import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import result.ApiResult

class KeywordRecommendFetcher(
    val api: ProductApi
) {

    fun fetchKeywordRecommendations(
        apiUrl: String,
        queryTexts: List<String>?,
        keyword: String?,
        compositeDisposable: CompositeDisposable,
        onComplete: (ApiResult<KeywordRecommendResponse>) -> Unit
    ) {
        val uriBuilder = Uri.parse(apiUrl).buildUpon()

        // Each entry becomes its own repeated parameter, e.g. [a, b] yields query=a&query=b; a
        // null list adds none.
        queryTexts?.forEach { query ->
            uriBuilder.appendQueryParameter("query", query)
        }

        // A null keyword leaves the parameter out entirely instead of sending it empty.
        keyword?.let {
            uriBuilder.appendQueryParameter("keyword", it)
        }

        val url = uriBuilder.build().toString()

        val observed = SingleObserveOn(
            api.getKeywordRecommends(url).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        val disposable = observed.subscribe(
            { onComplete(ApiResult.Success(it)) },
            { onComplete(ApiResult.Error(it)) }
        )

        compositeDisposable.add(disposable)
    }
}
