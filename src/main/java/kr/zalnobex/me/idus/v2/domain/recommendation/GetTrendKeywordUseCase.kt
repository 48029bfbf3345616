/*
 * Requests trend keywords for the given recent keywords and optional start date. The request runs
 * on the IO scheduler, and the caller's callback gets the outcome as an ApiResult on the Android
 * main thread.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.RecommendationService
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse

class GetTrendKeywordUseCase constructor(
    private val api: RecommendationService
) {
    fun execute(recentlyKeywords: List<String>, startDate: String?, compositeDisposable: CompositeDisposable, callback: (ApiResult<KeywordRecommendResponse>) -> Unit) {

        // The subscription is added to the caller's CompositeDisposable, so clearing that
        // container cancels a pending request. Errors reach the callback through
        // TrendKeywordExecuteErrorCallback and responses through
        // TrendKeywordExecuteSuccessCallback.
        compositeDisposable.add(
            api.getTrendKeywords(
                recentlyKeywords,
                startDate
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(TrendKeywordExecuteErrorCallback(callback))
                .subscribe(
                    TrendKeywordExecuteSuccessCallback(callback)
                )
        )

    }
}
