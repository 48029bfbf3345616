package gm0

import api2.SearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Deletes one recent search word: Loading, then Success or Failure. */
class DeleteRecentlySearchWordUseCase(private val searchApi: SearchApi) {
    fun execute(searchWord: String, callback: (ApiResult<Unit>) -> Unit): Disposable {
        callback(ApiResult.Loading())
        return searchApi.deleteSearchHistoryItem(searchWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { callback(ApiResult.Failure(it)) })
    }
}
