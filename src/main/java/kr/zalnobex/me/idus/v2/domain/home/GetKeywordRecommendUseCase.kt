/*
 * Builds a keyword-recommendation URL by adding query parameters to apiUrl and fetches it on an io
 * thread. The result is delivered to the callback on the main thread, and the subscription is kept
 * in the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.v2.domain.home

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.KeywordRecommendResponse
import result.ApiResult
import service.ApiService
import util.ErrorHandler

class GetKeywordRecommendUseCase(val api: ApiService) {
    fun execute(apiUrl: String, queries: List<String>?, keyword: String?, compositeDisposable: CompositeDisposable, callback: (ApiResult<KeywordRecommendResponse>) -> Unit) {
        compositeDisposable.add(api.getKeywordRecommend(
            Uri.parse(apiUrl).buildUpon().apply {
                queries?.let {
                    it.forEach { query ->
                        appendQueryParameter("query", query)
                    }
                }
                // A null queries list or null keyword simply leaves those parameters out.
                keyword?.let {
                    appendQueryParameter("keyword", keyword)
                }
            }.build().toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe {
                // A null or empty items list goes to ErrorHandler instead of producing Success.
                if (it.items.isNullOrEmpty()) {
                    ErrorHandler.handle(callback)
                } else {
                    callback(ApiResult.Success(it))
                }
            }
        )
    }
}
