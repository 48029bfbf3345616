package kr.zalnobex.me.idus.v2.domain.search

import api2.SearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.search.PopularQueryResponse
import result.ApiResult

/**
 * Loads the real-time popular queries with the recommended query: Loading first, then Success
 * (GetPopularQueryUseCaseExecute2) or Failure (GetPopularQueryUseCaseExecute1) on the main thread.
 */
class GetPopularQueryUseCase(private val searchApi: SearchApi) {

    fun load(disposables: CompositeDisposable, callback: (ApiResult<PopularQueryResponse>) -> Unit) {
        callback(ApiResult.Loading())
        disposables.add(
            searchApi.getPopularQueries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetPopularQueryUseCaseExecute2(callback), GetPopularQueryUseCaseExecute1(callback))
        )
    }
}
