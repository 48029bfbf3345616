package kr.zalnobex.me.idus.v2.domain.search

import api2.SearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.search.TrendingQueryResponse
import result.ApiResult

/**
 * Loads the trending queries: the callback first gets Loading, then Success with a non-empty list,
 * the empty result (GetTrendingQueryUseCaseExecute2) or Failure (GetTrendingQueryUseCaseExecute1),
 * on the main thread. The request is held in the caller's disposables.
 */
class GetTrendingQueryUseCase(private val searchApi: SearchApi) {

    fun load(disposables: CompositeDisposable, callback: (ApiResult<List<TrendingQueryResponse>>) -> Unit) {
        callback(ApiResult.Loading())
        disposables.add(
            searchApi.getTrendingQueries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetTrendingQueryUseCaseExecute2(callback), GetTrendingQueryUseCaseExecute1(callback))
        )
    }
}
