package gm0

import api2.SearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import result.ApiResult

/** Deletes every recent search word; the callback runs once, when the request ends (Success or Failure). */
class DeleteAllRecentlySearchWordsUseCase(private val searchApi: SearchApi) {
    fun execute(callback: (ApiResult<Unit>) -> Unit): Disposable {
        return searchApi.deleteSearchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, { callback(ApiResult.Failure(it)) })
    }
}
