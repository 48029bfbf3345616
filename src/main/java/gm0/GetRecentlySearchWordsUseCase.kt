package gm0

import api2.SearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.RecentlySearchWord
import result.ApiResult

/** Loads the recent search words: Loading, then Success with the list (empty when none) or Failure. */
class GetRecentlySearchWordsUseCase(private val searchApi: SearchApi) {
    fun load(callback: (ApiResult<List<RecentlySearchWord>>) -> Unit): Disposable {
        callback(ApiResult.Loading())
        return searchApi.getSearchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(it.items.orEmpty())) }, { callback(ApiResult.Failure(it)) })
    }
}
