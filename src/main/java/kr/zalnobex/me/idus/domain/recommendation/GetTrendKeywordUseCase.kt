/*
 * Requests trend keywords from HomeApi for the recent keywords and optional keyword, and reports
 * the outcome to a Resource callback on the main thread.
 */
package kr.zalnobex.me.idus.domain.recommendation

import util.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import resource.Resource
import remote.HomeApi

class GetTrendKeywordUseCase(
    val api: HomeApi
) {
    fun execute(
        recentlyKeywords: List<String>,
        keyword: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<KeywordRecommendResponse>) -> Unit
    ) {
        // The request is subscribed on the io scheduler, so the callback runs only after observeOn
        // switches to the main thread.
        val disposable = api.getTrendKeywords(recentlyKeywords, keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback.invoke(Resource.Error(it))
            }
            .subscribe {
                // Null and empty items are treated alike: neither reaches Success, and the
                // callback goes to EmptyResultHelper.notifyEmpty instead.
                if (!it.items.isNullOrEmpty()) {
                    callback.invoke(Resource.Success(it))
                } else {
                    EmptyResultHelper.notifyEmpty(callback)
                }
            }

        // Adding the subscription lets the caller cancel it along with everything else in its
        // CompositeDisposable.
        compositeDisposable.add(disposable)
    }
}
