/*
 * Appends optional repeated query values and a keyword to a base URL, fetches that URL on the IO
 * scheduler, and reports the result through KeywordErrorCallback or KeywordSuccessCallback on the
 * main thread.
 */
package kr.zalnobex.me.idus.domain.home

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import qe.Resource
import xd.HomeApi

class GetKeywordRecommendUseCase(val api: HomeApi) {
    fun execute(
        apiUrl: String,
        queries: List<String>?,
        keyword: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<KeywordRecommendResponse>) -> Unit
    ) {
        val uriBuilder = Uri.parse(apiUrl).buildUpon()
        // Each query is added as its own query parameter, in list order: queries [a, b] with
        // keyword k yield query=a&query=b&keyword=k, and a null list adds nothing.
        queries?.let {
            for (query in it) {
                uriBuilder.appendQueryParameter("query", query)
            }
        }
        keyword?.let {
            uriBuilder.appendQueryParameter("keyword", it)
        }
        val url = uriBuilder.build().toString()
        val disposable = api.getKeywordRecommend(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(KeywordErrorCallback(callback))
            .subscribe(KeywordSuccessCallback(callback))
        compositeDisposable.add(disposable)
    }
}
